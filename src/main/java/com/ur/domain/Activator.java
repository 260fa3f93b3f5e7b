package com.ur.domain;

import com.ur.domain.event.ShutdownListener;
import com.ur.util.event.EventNotificationService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * start does nothing, and nothing here assigns bundleContext. The framework stopping the bundle is
 * the program shutting down, so stop has every registered ShutdownListener clean up.
 */
public class Activator implements BundleActivator
{
  private static BundleContext bundleContext = null;
  
  @Override
  public void start(BundleContext context) throws Exception
  {
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    EventNotificationService.fire(ShutdownListener.class, ShutdownListener::cleanUp);
  }
}

package com.ur.domain;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * start and stop do nothing, and nothing here assigns bundleContext.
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
  }
}

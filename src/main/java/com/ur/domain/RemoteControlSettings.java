/*
 * Declares getters and setters for two separate boolean flags: whether remote control is on, and
 * whether its filtering is on.
 */
package com.ur.domain;

public interface RemoteControlSettings
{
  public boolean isRemoteControlEnabled();
  public void setRemoteControlEnabled(boolean isEnabled);

  public boolean isRemoteControlFilteringEnabled();
  public void setRemoteControlFilteringEnabled(boolean isEnabled);
}

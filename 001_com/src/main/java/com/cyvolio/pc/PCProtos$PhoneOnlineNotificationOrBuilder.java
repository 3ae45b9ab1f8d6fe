/*
 * Declares the read side of the notification: for each of the six fields, a has method for
 * presence and a getter for the value, so any implementing type can be read the same way.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$PhoneOnlineNotificationOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPhonePeerId();

  public abstract String getPhonePeerId();

  public abstract boolean hasPhoneId();

  public abstract String getPhoneId();

  public abstract boolean hasManufacturers();

  public abstract String getManufacturers();

  public abstract boolean hasModel();

  public abstract String getModel();

  public abstract boolean hasAppVersion();

  public abstract String getAppVersion();

  public abstract boolean hasTcpPort();

  public abstract int getTcpPort();
}

/*
 * Read-only view shared by the message and its builder. Each of the seven fields has a has method
 * for presence and a get method for the value, so code can read either object the same way.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$SetPhoneInfoByTwoDimensionOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasTwoDimeId();

  public abstract String getTwoDimeId();

  public abstract boolean hasPhoneId();

  public abstract String getPhoneId();

  public abstract boolean hasManufacturer();

  public abstract String getManufacturer();

  public abstract boolean hasModel();

  public abstract String getModel();

  public abstract boolean hasIsSameWifi();

  public abstract boolean getIsSameWifi();

  public abstract boolean hasPhoneIp();

  public abstract String getPhoneIp();

  public abstract boolean hasPort();

  public abstract int getPort();
}

/*
 * Read-only view of the four fields shared by the message and its builder: each field has a
 * presence check and a getter for its current value.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$QueryPhoneDeviceInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasPcPeerId();

  public abstract String getPcPeerId();

  public abstract boolean hasPcName();

  public abstract String getPcName();

  public abstract boolean hasPcVersion();

  public abstract String getPcVersion();

  public abstract boolean hasTcpPort();

  public abstract int getTcpPort();
}

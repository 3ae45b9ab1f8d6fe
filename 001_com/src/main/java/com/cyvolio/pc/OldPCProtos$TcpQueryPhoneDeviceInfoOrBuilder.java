/*
 * Read access shared by the message and its builder: each has method says whether that string
 * field is set, and each get method returns its value.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$TcpQueryPhoneDeviceInfoOrBuilder extends MessageOrBuilder
{
  public abstract String getPcName();

  public abstract String getPcPeerId();

  public abstract String getPcVersion();

  public abstract boolean hasPcName();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasPcVersion();
}

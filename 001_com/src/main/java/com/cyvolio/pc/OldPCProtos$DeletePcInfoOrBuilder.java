/*
 * Read access shared by the peer-info message and its builder: a getter and a presence check for
 * each field.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$DeletePcInfoOrBuilder extends MessageOrBuilder
{
  public abstract String getIp();

  public abstract String getPcPeerId();

  public abstract int getPort();

  public abstract boolean hasIp();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasPort();
}

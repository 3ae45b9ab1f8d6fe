package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of the peer id, ip and port plus a has flag for each, implemented by
 * PCProtos$InsertPcInfo.
 */
public abstract interface PCProtos$InsertPcInfoOrBuilder extends MessageOrBuilder
{
  public abstract String getIp();

  public abstract String getPcPeerId();

  public abstract int getPort();

  public abstract boolean hasIp();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasPort();
}

package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of the peer id and the boolean result with their has flags, implemented by
 * PCProtos$InsertPcInfoResp.
 */
public abstract interface PCProtos$InsertPcInfoRespOrBuilder extends MessageOrBuilder
{
  public abstract String getPcPeerId();

  public abstract boolean getResult();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasResult();
}

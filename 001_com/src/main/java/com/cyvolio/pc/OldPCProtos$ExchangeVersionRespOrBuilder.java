/*
 * Read-only view of the three reply fields, each paired with a has* method that reports presence.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$ExchangeVersionRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPeerId();

  public abstract String getPeerId();

  public abstract boolean hasDevType();

  public abstract int getDevType();

  public abstract boolean hasVersion();

  public abstract String getVersion();
}

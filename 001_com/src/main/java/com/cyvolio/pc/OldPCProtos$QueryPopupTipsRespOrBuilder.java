/*
 * Read-only accessors for the three response fields, each paired with a presence check to tell
 * unset from default values.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$QueryPopupTipsRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPcPeerId();

  public abstract String getPcPeerId();

  public abstract boolean hasResult();

  public abstract boolean getResult();

  public abstract boolean hasReason();

  public abstract int getReason();
}

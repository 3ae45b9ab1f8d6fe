/*
 * Read-only accessors that both the response message and its builder implement, pairing each
 * has-method with its getter.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPopupTipsRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPcPeerId();

  public abstract String getPcPeerId();

  public abstract boolean hasResult();

  public abstract boolean getResult();

  public abstract boolean hasReason();

  public abstract int getReason();
}

/*
 * Read-only accessors for pcPeerId and its presence bit, shared by the message and its builder.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPopupTipsOrBuilder extends MessageOrBuilder
{
  public abstract String getPcPeerId();

  public abstract boolean hasPcPeerId();
}

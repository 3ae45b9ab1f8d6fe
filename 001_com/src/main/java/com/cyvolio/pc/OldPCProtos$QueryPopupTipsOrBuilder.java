/*
 * Read-only accessors for the peer-id string field and its presence flag.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$QueryPopupTipsOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPcPeerId();

  public abstract String getPcPeerId();
}

/*
 * Declares read access to the phone and PC peer ids, each paired with a has-method telling whether
 * it is set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPcInfoOrBuilder
        extends MessageOrBuilder
{
  public abstract boolean hasPhonePeerId();

  public abstract String getPhonePeerId();

  public abstract boolean hasPcPeerId();

  public abstract String getPcPeerId();
}

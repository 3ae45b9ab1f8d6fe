/*
 * Read access shared by the reply message and its builder: the peer id, the result flag and their
 * presence checks.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$DeletePcInfoRespOrBuilder extends MessageOrBuilder
{
  public abstract String getPcPeerId();

  public abstract boolean getResult();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasResult();
}

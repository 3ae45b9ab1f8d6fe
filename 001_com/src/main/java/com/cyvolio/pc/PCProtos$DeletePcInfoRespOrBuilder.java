/*
 * Read-only contract shared by the reply and its builder: peer id, result and checks for whether
 * each was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$DeletePcInfoRespOrBuilder extends MessageOrBuilder {
  public abstract String getPcPeerId();

  public abstract boolean getResult();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasResult();
}

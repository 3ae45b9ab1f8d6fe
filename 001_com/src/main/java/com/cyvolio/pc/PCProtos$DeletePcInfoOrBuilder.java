/*
 * Read-only contract shared by the message and its builder: getters for the peer id, IP and port,
 * plus checks for whether each field was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$DeletePcInfoOrBuilder extends MessageOrBuilder {
  public abstract String getIp();

  public abstract String getPcPeerId();

  public abstract int getPort();

  public abstract boolean hasIp();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasPort();
}

/*
 * Read-only view of the DeletePhoneInfo fields, shared by the message and its builder so code can
 * read either. Each has method reports presence; each getter returns the value, or its default
 * when absent.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$DeletePhoneInfoOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPhonePeerId();

  public abstract String getPhonePeerId();

  public abstract boolean hasPhoneId();

  public abstract String getPhoneId();

  public abstract boolean hasNetType();

  public abstract OldPCProtos$NetType getNetType();

  public abstract boolean hasIp();

  public abstract String getIp();

  public abstract boolean hasPort();

  public abstract int getPort();

  public abstract boolean hasTcpPort();

  public abstract int getTcpPort();
}

/*
 * Read-only view of the five ExchangeVersion fields. Each has* method reports presence, and each
 * getter returns the stored value or its default when the field is absent.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$ExchangeVersionOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasPeerId();

  public abstract String getPeerId();

  public abstract boolean hasDevType();

  public abstract int getDevType();

  public abstract boolean hasVersion();

  public abstract String getVersion();

  public abstract boolean hasManualFire();

  public abstract boolean getManualFire();

  public abstract boolean hasPhoneId();

  public abstract String getPhoneId();
}

/*
 * Declares read access to the four optional fields, pairing each getter with a has-method so a
 * false or 0 can be told apart from an unset field.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPcInfoRespOrBuilder
        extends MessageOrBuilder
{
  public abstract boolean hasPhonePeerId();

  public abstract String getPhonePeerId();

  public abstract boolean hasResult();

  public abstract boolean getResult();

  public abstract boolean hasPcIp();

  public abstract String getPcIp();

  public abstract boolean hasPcPort();

  public abstract int getPcPort();
}

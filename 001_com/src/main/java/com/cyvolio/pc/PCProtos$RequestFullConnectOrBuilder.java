/*
 * Read-only view shared by the connect request message and its builder: has-methods report whether
 * a field is present, and getters return its value or default.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$RequestFullConnectOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasDevPeerId();

  public abstract String getDevPeerId();

  public abstract boolean hasDevType();

  public abstract int getDevType();

  public abstract boolean hasPhoneidPcname();

  public abstract String getPhoneidPcname();
}

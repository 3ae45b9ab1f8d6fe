/*
 * Read-only accessors for the reply's result flag and its presence, shared with the builder.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$SetPhoneInfoByTwoDimensionRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasResult();

  public abstract boolean getResult();
}

/*
 * Read-only view of the result field, shared by the message and its builder.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$DeletePhoneInfoRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasResult();

  public abstract boolean getResult();
}

/*
 * Read view of the reply's one optional boolean and its presence check.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface OldPCProtos$InsertPhoneInfoRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasResult();

  public abstract boolean getResult();
}

/*
 * Read-only accessors for the result flag and the PhoneInfo list. The message and its builder
 * share them, so code can read either one.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface PCProtos$QueryPhoneInfoRespOrBuilder extends MessageOrBuilder
{
  public abstract PCProtos$QueryPhoneInfoResp$PhoneInfo getPhoneInfos(int index);

  public abstract int getPhoneInfosCount();

  public abstract List getPhoneInfosList();

  public abstract PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder getPhoneInfosOrBuilder(int index);

  public abstract List getPhoneInfosOrBuilderList();

  public abstract boolean getResult();

  public abstract boolean hasResult();
}

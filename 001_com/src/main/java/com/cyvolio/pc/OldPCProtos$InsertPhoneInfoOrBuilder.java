/*
 * Read-only view of a phone record's six fields, implemented by the message class; each has method
 * reports whether its field was set, apart from the value itself.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public  interface OldPCProtos$InsertPhoneInfoOrBuilder extends MessageOrBuilder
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

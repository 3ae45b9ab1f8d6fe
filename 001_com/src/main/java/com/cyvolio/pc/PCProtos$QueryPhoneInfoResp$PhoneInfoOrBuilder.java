/*
 * Read interface for one phone endpoint entry: peer id, phone id, network type, IP, port and TCP
 * port, each with a has-check that tells whether it was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder
		extends MessageOrBuilder {
	public abstract boolean hasPhonePeerId();

	public abstract String getPhonePeerId();

	public abstract boolean hasPhoneId();

	public abstract String getPhoneId();

	public abstract boolean hasNetType();

	public abstract PCProtos$NetType getNetType();

	public abstract boolean hasIp();

	public abstract String getIp();

	public abstract boolean hasPort();

	public abstract int getPort();

	public abstract boolean hasTcpPort();

	public abstract int getTcpPort();
}

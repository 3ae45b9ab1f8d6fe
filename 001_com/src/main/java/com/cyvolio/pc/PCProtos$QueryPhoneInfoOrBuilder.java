/*
 * Read interface for the peer id query: a has-check and a getter for one string.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPhoneInfoOrBuilder extends
		MessageOrBuilder {
	public abstract boolean hasPeerId();

	public abstract String getPeerId();
}

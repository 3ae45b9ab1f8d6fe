/*
 * Read interface for a phone device-info query reply: a boolean result plus peer id, phone id,
 * model, manufacturer and app version strings, each paired with a has-method that tells whether it
 * was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$QueryPhoneDeviceInfoRespOrBuilder extends
		MessageOrBuilder {
	public abstract boolean hasResult();

	public abstract boolean getResult();

	public abstract boolean hasPhonePeerId();

	public abstract String getPhonePeerId();

	public abstract boolean hasPhoneId();

	public abstract String getPhoneId();

	public abstract boolean hasModel();

	public abstract String getModel();

	public abstract boolean hasManufacturer();

	public abstract String getManufacturer();

	public abstract boolean hasAppVersion();

	public abstract String getAppVersion();
}

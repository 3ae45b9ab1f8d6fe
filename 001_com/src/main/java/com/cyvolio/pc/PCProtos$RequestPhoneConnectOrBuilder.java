/*
 * Read-only view of the five phone-connect fields, each with a has* presence check and a get*
 * value accessor.
 */
package com.cyvolio.pc;

public  interface PCProtos$RequestPhoneConnectOrBuilder extends com.google.protobuf.MessageOrBuilder {

	public boolean hasPcPeerId();
	public String getPcPeerId();

	public boolean hasPcName();
	public String getPcName();

	public boolean hasIp();
	public String getIp();

	public boolean hasPort();
	public int getPort();

	public boolean hasIsCredible();
	public boolean getIsCredible();
}

/*
 * Read contract the message class implements: a has/get pair for each field, has* reporting
 * presence and get* returning the stored or default value.
 */
package com.cyvolio.pc;

public  interface PCProtos$RequestHalfConnectRespOrBuilder extends com.google.protobuf.MessageOrBuilder {

	public boolean hasDevPeerId();
	public String getDevPeerId();

	public boolean hasDevType();
	public int getDevType();

	public boolean hasPhoneidPcname();
	public String getPhoneidPcname();

	public boolean hasResult();
	public int getResult();
}

/*
 * Read-only accessors for the peer id and version, each with a has method; the message class
 * implements them.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$QueryPhoneConnectInfoOrBuilder extends MessageOrBuilder {
   String getPcPeerId();

   String getPcVersion();

   boolean hasPcPeerId();

   boolean hasPcVersion();
}

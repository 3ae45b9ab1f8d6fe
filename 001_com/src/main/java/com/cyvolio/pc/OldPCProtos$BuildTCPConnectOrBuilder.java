/*
 * Read-only view shared by the message and its builder: a presence check and a getter for each of
 * four fields.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$BuildTCPConnectOrBuilder extends MessageOrBuilder {
    int getDevType();

    String getPeerId();

    String getPhoneId();

    int getResult();

    boolean hasDevType();

    boolean hasPeerId();

    boolean hasPhoneId();

    boolean hasResult();
}

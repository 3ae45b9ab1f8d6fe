/*
 * Read-only view shared by the response message and its builder: presence checks and getters for
 * three fields.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$BuildTCPConnectRespOrBuilder extends MessageOrBuilder {
    int getDevType();

    String getPeerId();

    int getResult();

    boolean hasDevType();

    boolean hasPeerId();

    boolean hasResult();
}

package com.cyvolio.pc;

/**
 * Read-only view shared by the message and its builder. Each getter returns the field default when
 * the matching has method is false.
 */
public interface OldPCProtos$InsertPcInfoOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

    // optional string pc_peer_id = 1;
    boolean hasPcPeerId();

    String getPcPeerId();

    // optional string ip = 2;
    boolean hasIp();

    String getIp();

    // optional sint32 port = 3;
    boolean hasPort();

    int getPort();
}

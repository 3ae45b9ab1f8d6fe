package com.cyvolio.pc;

/**
 * Read-only view shared by the response message and its builder. Getters return the field defaults
 * when the field is absent.
 */
public interface OldPCProtos$InsertPcInfoRespOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

    // optional string pc_peer_id = 1;
    boolean hasPcPeerId();

    String getPcPeerId();

    // optional bool result = 2;
    boolean hasResult();

    boolean getResult();
}

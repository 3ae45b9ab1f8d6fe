package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$QueryPcInfoRespOrBuilder extends
        MessageOrBuilder {

    // optional string phone_peer_id = 1;
    boolean hasPhonePeerId();

    /**
     * Returns "" when hasPhonePeerId() is false.
     */
    String getPhonePeerId();

    // optional bool result = 2;
    boolean hasResult();

    /**
     * Returns false when absent; use hasResult() to tell an absent value from an explicit false.
     */
    boolean getResult();

    // optional string pc_ip = 3;
    boolean hasPcIp();

    String getPcIp();

    // optional sint32 pc_port = 4;
    boolean hasPcPort();

    /**
     * Returns 0 when absent; check hasPcPort() first.
     */
    int getPcPort();
}

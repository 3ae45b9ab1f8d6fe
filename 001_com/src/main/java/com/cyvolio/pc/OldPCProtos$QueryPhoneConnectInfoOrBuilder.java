/*
 * Read access to the pc_peer_id and pc_version strings, each paired with a has-method reporting
 * whether it was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$QueryPhoneConnectInfoOrBuilder extends
        MessageOrBuilder {

    // optional string pc_peer_id = 1;
    boolean hasPcPeerId();

    String getPcPeerId();

    // optional string pc_version = 2;
    boolean hasPcVersion();

    String getPcVersion();
}

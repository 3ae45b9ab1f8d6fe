/*
 * Read-only view of the pcPeerId value and its presence flag.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$QueryPhoneDetailOrBuilder extends MessageOrBuilder {
    String getPcPeerId();

    boolean hasPcPeerId();
}

/*
 * Declares the peerId read accessors shared by the message and its Builder.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$QueryPhoneInfoOrBuilder extends MessageOrBuilder {
    String getPeerId();

    boolean hasPeerId();
}

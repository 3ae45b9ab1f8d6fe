/*
 * Read-only accessors for connectTime and twoDimeId, each paired with a has-check reporting
 * whether it was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$WaitPhoneInfoByTwoDimensionOrBuilder extends MessageOrBuilder {
    int getConnectTime();

    String getTwoDimeId();

    boolean hasConnectTime();

    boolean hasTwoDimeId();
}

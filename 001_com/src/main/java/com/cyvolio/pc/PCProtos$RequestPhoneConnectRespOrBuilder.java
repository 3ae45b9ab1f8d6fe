/*
 * Read access shared by the message and its builder: both ids, the state, and their presence
 * checks.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$RequestPhoneConnectRespOrBuilder extends MessageOrBuilder {
    String
            getPhoneId();

    String getPhonePeerId();

    PCProtos$PhoneConnectState getState();

    boolean hasPhoneId();

    boolean hasPhonePeerId();

    boolean hasState();
}

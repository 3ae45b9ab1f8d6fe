/*
 * Read access to the reply's peer id, phone id and connection state, each paired with a has
 * method.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$RequestPhoneConnectRespOrBuilder extends MessageOrBuilder {
    String getPhoneId();

    String getPhonePeerId();

    OldPCProtos$PhoneConnectState getState();

    boolean hasPhoneId();

    boolean hasPhonePeerId();

    boolean hasState();
}

/*
 * Read access to the five request fields: a value getter plus a has method for each; the request
 * message implements it.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$RequestPhoneConnectOrBuilder extends MessageOrBuilder {
    String getIp();

    boolean getIsCredible();

    String getPcName();

    String getPcPeerId();

    int getPort();

    boolean hasIp();

    boolean hasIsCredible();

    boolean hasPcName();

    boolean hasPcPeerId();

    boolean hasPort();
}

/*
 * Read-only view of the five fields and their presence flags, implemented by the message and its
 * builder.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$RequestHalfConnectOrBuilder extends MessageOrBuilder
{
    String getClientVersion();

    String getDevPeerId();

    int getDevType();

    String getPhoneidPcname();

    int getTcpPort();

    boolean hasClientVersion();

    boolean hasDevPeerId();

    boolean hasDevType();

    boolean hasPhoneidPcname();

    boolean hasTcpPort();
}

/*
 * Read-only view of the four fields and their presence flags, shared by the message and its
 * builder.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$RequestFullConnectRespOrBuilder extends MessageOrBuilder
{
    String getDevPeerId();

    int getDevType();

    String getPhoneidPcname();

    int getResult();

    boolean hasDevPeerId();

    boolean hasDevType();

    boolean hasPhoneidPcname();

    boolean hasResult();
}

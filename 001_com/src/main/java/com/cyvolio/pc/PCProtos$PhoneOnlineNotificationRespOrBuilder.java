/*
 * Read accessors shared by the response message and its builder: peer ID, result and version, each
 * with a presence check.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$PhoneOnlineNotificationRespOrBuilder extends MessageOrBuilder {
    String getPcPeerId();

    String getPcVersion();

    boolean getResult();

    boolean hasPcPeerId();

    boolean hasPcVersion();

    boolean hasResult();
}

/*
 * Read access the query message implements: four field getters, each with a presence check.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$QueryPhoneDeviceInfoOrBuilder
    extends MessageOrBuilder
{
    String getPcName();

    String getPcPeerId();

    String getPcVersion();

    int getTcpPort();

    boolean hasPcName();

    boolean hasPcPeerId();

    boolean hasPcVersion();

    boolean hasTcpPort();
}

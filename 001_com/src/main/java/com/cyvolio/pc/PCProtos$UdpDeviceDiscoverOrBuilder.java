/*
 * Read access shared by UdpDeviceDiscover and its builder. It provides a has/get pair for each of
 * the five discovery fields. The has method tells whether the field was set, and the get method
 * returns its value.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$UdpDeviceDiscoverOrBuilder
        extends MessageOrBuilder {

    public abstract boolean hasDevPeerId();

    public abstract String getDevPeerId();

    public abstract boolean hasDevType();

    public abstract int getDevType();

    public abstract boolean hasPhoneidPcname();

    public abstract String getPhoneidPcname();

    public abstract boolean hasTcpPort();

    public abstract int getTcpPort();

    public abstract boolean hasClientVersion();

    public abstract String getClientVersion();
}

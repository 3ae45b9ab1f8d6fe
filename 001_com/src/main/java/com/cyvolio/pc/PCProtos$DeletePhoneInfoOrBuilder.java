/*
 * Read interface for `DeletePhoneInfo`: each `get` method returns a field's current value and each
 * `has` method reports whether that field was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$DeletePhoneInfoOrBuilder
        extends MessageOrBuilder {
    public abstract String getIp();

    public abstract PCProtos$NetType getNetType();

    public abstract String getPhoneId();

    public abstract String getPhonePeerId();

    public abstract int getPort();

    public abstract int getTcpPort();

    public abstract boolean hasIp();

    public abstract boolean hasNetType();

    public abstract boolean hasPhoneId();

    public abstract boolean hasPhonePeerId();

    public abstract boolean hasPort();

    public abstract boolean hasTcpPort();
}

/*
 * Read interface for the reply's single field: its value and whether it was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$DeletePhoneInfoRespOrBuilder
        extends MessageOrBuilder {
    public abstract boolean getResult();

    public abstract boolean hasResult();
}

/*
 * Read access shared by WaitPhoneInfoByTwoDimension and its builder. It provides a has/get pair
 * for the code id and for the connect time.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$WaitPhoneInfoByTwoDimensionOrBuilder
        extends MessageOrBuilder {

    public abstract boolean hasTwoDimeId();

    public abstract String getTwoDimeId();

    public abstract boolean hasConnectTime();

    public abstract int getConnectTime();
}

package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

/**
 * The getters of WaitPhoneInfoByTwoDimensionResp, shared by the message and its builder.
 */
public interface OldPCProtos$WaitPhoneInfoByTwoDimensionRespOrBuilder extends MessageOrBuilder {
    boolean hasResult();

    OldPCProtos$TwoDimensionalCodeState getResult();

    boolean hasTwoDimeId();

    String getTwoDimeId();

    boolean hasPhoneId();

    String getPhoneId();

    boolean hasManufacturer();

    String getManufacturer();

    boolean hasModel();

    String getModel();

    boolean hasIsSameWifi();

    boolean getIsSameWifi();

    boolean hasPhoneIp();

    String getPhoneIp();

    boolean hasPort();

    int getPort();
}

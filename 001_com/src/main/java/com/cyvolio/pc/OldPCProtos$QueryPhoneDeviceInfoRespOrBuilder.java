/*
 * Declares the read accessors shared by the message and its Builder: a String getter and a
 * has-check for each string field, plus getResult and hasResult for the boolean.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$QueryPhoneDeviceInfoRespOrBuilder extends MessageOrBuilder {
    String getAppVersion();

    String getManufacturer();

    String getModel();

    String getPhoneId();

    String getPhonePeerId();

    boolean getResult();

    boolean hasAppVersion();

    boolean hasManufacturer();

    boolean hasModel();

    boolean hasPhoneId();

    boolean hasPhonePeerId();

    boolean hasResult();
}

/*
 * Read-only view shared by the TcpQueryPhoneDeviceInfoResp message and its builder. It exposes a
 * result flag and five strings: phone id, phone peer id, manufacturer, model and app version. Each
 * getter is paired with a has method that tells whether that field was set.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PCProtos$TcpQueryPhoneDeviceInfoRespOrBuilder
        extends MessageOrBuilder {

    public abstract boolean hasResult();

    public abstract boolean getResult();

    public abstract boolean hasPhoneId();

    public abstract String getPhoneId();

    public abstract boolean hasPhonePeerId();

    public abstract String getPhonePeerId();

    public abstract boolean hasManufacturer();

    public abstract String getManufacturer();

    public abstract boolean hasModel();

    public abstract String getModel();

    public abstract boolean hasAppVersion();

    public abstract String getAppVersion();
}

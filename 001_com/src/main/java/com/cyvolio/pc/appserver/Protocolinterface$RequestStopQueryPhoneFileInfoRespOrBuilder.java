/*
 * Read-only view shared by the message and its Builder, with a getter and a presence check for
 * each of the four fields, so callers can read either one the same way.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public abstract interface Protocolinterface$RequestStopQueryPhoneFileInfoRespOrBuilder extends MessageOrBuilder{
    public abstract int getCookie();

    public abstract String getPhoneId();

    public abstract String getPhonePeerId();

    public abstract boolean getResult();

    public abstract boolean hasCookie();

    public abstract boolean hasPhoneId();

    public abstract boolean hasPhonePeerId();

    public abstract boolean hasResult();
}

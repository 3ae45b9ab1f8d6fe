/*
 * Declares the read accessors shared by Protocolinterface$RequestDeletePhoneFileResp and its
 * builder: presence checks for the cookie and two strings, and list, count and indexed access for
 * the repeated result field.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Protocolinterface$RequestDeletePhoneFileRespOrBuilder
    extends MessageOrBuilder
{

    public abstract boolean hasCookie();

    public abstract int getCookie();

    public abstract boolean hasPhonePeerId();

    public abstract String getPhonePeerId();

    public abstract boolean hasPhoneId();

    public abstract String getPhoneId();

    public abstract List getResultList();

    public abstract int getResultCount();

    public abstract String getResult(int i);
}

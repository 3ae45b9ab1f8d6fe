/*
 * Declares the read accessors shared by Protocolinterface$RequestInstallAPP and its builder: a
 * presence check and a getter for the cookie and each of the three string fields.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public interface Protocolinterface$RequestInstallAPPOrBuilder
    extends MessageOrBuilder
{

    public abstract boolean hasCookie();

    public abstract int getCookie();

    public abstract boolean hasPcPeerId();

    public abstract String getPcPeerId();

    public abstract boolean hasPcClientVersion();

    public abstract String getPcClientVersion();

    public abstract boolean hasApkPath();

    public abstract String getApkPath();
}

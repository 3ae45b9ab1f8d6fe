/*
 * Common read interface of this message and its Builder, with getters and presence checks for its
 * three fields.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public abstract interface Protocolinterface$StopSearchPhoneFilesOrBuilder extends MessageOrBuilder {
    public abstract int getCookie();

    public abstract String getPcClientVersion();

    public abstract String getPcPeerId();

    public abstract boolean hasCookie();

    public abstract boolean hasPcClientVersion();

    public abstract boolean hasPcPeerId();
}

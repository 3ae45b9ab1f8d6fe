package com.cyvolio.downloadprovider.model.protocol.notification;

/** Told of a control the server's protocol sends (type 2: the user's group list changed). */
public interface ProtocolListener {
    void onProtocolCtrl(int ctrlType);
}

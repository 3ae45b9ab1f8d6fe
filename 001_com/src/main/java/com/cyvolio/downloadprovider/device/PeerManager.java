package com.cyvolio.downloadprovider.device;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** This device as a peer of the download network. */
public class PeerManager {

    public static class PeerInfo {
        public String getPeerId() {
            return AndroidConfig.getPeerid();
        }
    }

    private static PeerManager sInstance;

    public final PeerInfo peerInfo = new PeerInfo();

    public static synchronized PeerManager getInstance() {
        if (sInstance == null) {
            sInstance = new PeerManager();
        }
        return sInstance;
    }
}

package com.cyvolio.downloadprovider.util;

import android.content.Context;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** This installation's peer id. */
public class PeerIdUtil {

    /** Told the peer id (null when it can't be had), on the main thread. */
    public interface Callback {
        void onPeerId(String peerId);
    }

    private final Context context;
    private final Callback callback;

    /** owner: the screen's worker owner (its local manager); the peer id is read for context. */
    public PeerIdUtil(Context context, Object owner, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /** Reads the peer id off the main thread and tells the callback. */
    public void execute() {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread("peer-id") {
            @Override
            public void run() {
                final String peerId = getPeerId(context);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPeerId(peerId);
                    }
                });
            }
        }.start();
    }

    public static String getPeerId(Context context) {
        return AndroidConfig.getPeerid(context);
    }
}

package com.cyvolio.downloadprovider.frame.advertisement;

import android.os.Handler;

/**
 * Asks for the own ads of a position and tells the handler (message {@code what} = the position
 * id) once the ad cache holds them. No ad server is set up for this build, so the cache keeps what
 * it has and the handler is told at once.
 */
public class AdRequestLoader {
    private final Handler handler;

    public AdRequestLoader(Handler handler, Object data) {
        this.handler = handler;
    }

    public void load(String position, int positionId) {
        if (handler != null) {
            handler.sendEmptyMessage(positionId);
        }
    }
}

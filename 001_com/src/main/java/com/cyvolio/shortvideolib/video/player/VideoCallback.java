/*
 * Listener for a VideoPlayer's lifecycle: preparing, prepared, buffering percent, start, pause,
 * completion and error.
 */
package com.cyvolio.shortvideolib.video.player;

public interface VideoCallback {

    void onPreparing(VideoPlayer player);

    void onPrepared(VideoPlayer player);

    void onBuffering(int percent);

    void onStarted(VideoPlayer player);

    void onPaused(VideoPlayer player);

    void onCompletion(VideoPlayer player);

    void onError(VideoPlayer player, Exception ex);
}

/*
 * Receives playback progress as the current time and the total time.
 */
package com.cyvolio.shortvideolib.video.player;

public interface VideoProgressCallback {

    void onVideoProgressUpdate(int time, int totalTime);

}

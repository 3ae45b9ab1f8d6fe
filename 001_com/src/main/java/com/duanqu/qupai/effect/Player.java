/*
 * Playback control for a preview drawn to a SurfaceHolder. It offers start, stop, seeking, and
 * start and stop positions given either as float times or as nanosecond longs, along with duration
 * and audio mix weight. It also defines listener interfaces for progress, reported as a long time,
 * and for play-state changes. The overlay manager stops it before an overlay enters time editing.
 */
package com.duanqu.qupai.effect;

import android.view.SurfaceHolder;

public interface Player {
    void setSurfaceHolder(SurfaceHolder holder);
    void updatePlayer();

    void startAt(float time);
    void stopAt(float time);

    /**
     * @param timeNano  unit is Nanosecond
     */
    void startAtNano(long timeNano);
    /**
     * @param timeNano  unit is Nanosecond
     */
    void stopAtNano(long timeNano);
    void seek(float time);
    void seekNano(long timeNano);

    void start();
    boolean isVideoPlayStopped();
    void stop();
    float getDuration();
    void setAudioMixWeight(float weight);

    void setOnProgressCallback(OnProgressChangeListener listener);
    void setOnPlayStateChangeListener(OnPlayStateChangeListener listener);


    interface OnProgressChangeListener{
        void onProgressChanged(long time);
    }
    interface OnPlayStateChangeListener{
        void onPPlayStateChanged(boolean isPlaying);
    }
}

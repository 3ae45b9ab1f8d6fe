/*
 * Event object carrying the new mute state as one volumeOff flag.
 */
package com.cyvolio.shortvideolib.video.event;

/**
 * 功能：静音状态变化事件
 */

public class VolumeChangeEvent {
    public boolean volumeOff;

    public VolumeChangeEvent(boolean volumeOff) {
        this.volumeOff = volumeOff;
    }

}

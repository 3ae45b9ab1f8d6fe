// Stand-in for the Qupai video SDK's microphone capture (a device; outside code that no registry
// serves): it keeps its state and writer; no sound is captured.
package com.duanqu.qupai.media;

import com.duanqu.qupai.recorder.AudioWriter;

public class AudioCapture extends ACaptureDevice {
    private AudioWriter writer;
    private long startTime;
    private boolean created, started;

    public AudioCapture(Object a, Object b, Object c) {
    }

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
    }

    public void release() {
        created = false;
        writer = null;
    }

    public void setStartTime(long timeUs) {
        startTime = timeUs;
    }

    public void start() {
        started = created;
    }

    public void stop() {
        started = false;
    }

    public AudioWriter getAudioWriter() {
        return writer;
    }

    public void setAudioWriter(AudioWriter writer) {
        this.writer = writer;
    }

    public int getSampleRate() {
        return 44100;
    }

    public int getChannelCount() {
        return 1;
    }
}

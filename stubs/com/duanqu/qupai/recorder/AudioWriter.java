// Stand-in for the Qupai video SDK's native audio encoder (outside code that no registry serves):
// no sound is captured here, so it writes nothing and its duration stays 0.
package com.duanqu.qupai.recorder;

public class AudioWriter {
    public AudioWriter(String encoder) {
    }

    public void configure(int sampleRate, int channels) {
    }

    public void writeEOS() {
    }

    public long getDurationMilli() {
        return 0;
    }
}

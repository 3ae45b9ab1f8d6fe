// Stand-in for the Qupai video SDK (outside code that no registry serves): the recording limits: frame rate, key frame interval, length range and size.
package com.duanqu.qupai.engine.session;

public class ProjectOptions {
    public int videoFrameRate = 30;
    public int iFrameInterval = 1;
    public float durationMin;
    public float durationMax;
    public int videoWidth = 480;
    public int videoHeight = 480;

    public static class Builder {
        private final ProjectOptions options = new ProjectOptions();

        public Builder setVideoFrameRate(int fps) {
            options.videoFrameRate = fps;
            return this;
        }

        public Builder setIFrameInterval(int seconds) {
            options.iFrameInterval = seconds;
            return this;
        }

        public Builder setDurationRange(float minMillis, float maxMillis) {
            options.durationMin = minMillis;
            options.durationMax = maxMillis;
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            options.videoWidth = width;
            options.videoHeight = height;
            return this;
        }

        public ProjectOptions get() {
            return options;
        }
    }
}

// Stand-in for the Qupai video SDK (outside code that no registry serves): how an edited movie is encoded: the encoder's and the muxer's options and the file format.
package com.duanqu.qupai.engine.session;

import java.util.LinkedHashMap;
import java.util.Map;

public class MovieExportOptions {
    private final Map<String, String> videoEncoderOptions = new LinkedHashMap<String, String>();
    private final Map<String, String> muxerOptions = new LinkedHashMap<String, String>();
    private String fileFormat = "mp4";

    public Map<String, String> getVideoEncoderOptions() {
        return videoEncoderOptions;
    }

    public Map<String, String> getMuxerOptions() {
        return muxerOptions;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public static class Builder {
        private final MovieExportOptions options = new MovieExportOptions();

        private Builder video(String key, Object value) {
            options.videoEncoderOptions.put(key, String.valueOf(value));
            return this;
        }

        public Builder setVideoBitrate(int bitsPerSecond) {
            return video("b", bitsPerSecond);
        }

        public Builder setVideoPreset(String preset) {
            return video("preset", preset);
        }

        public Builder setVideoRateCRF(int crf) {
            return video("crf", crf);
        }

        public Builder setOutputVideoLevel(int level) {
            return video("level", level);
        }

        public Builder setOutputVideoTune(String tune) {
            return video("tune", tune);
        }

        public Builder setOutputVideoKeyInt(int frames) {
            return video("g", frames);
        }

        public Builder configureMuxer(String key, String value) {
            options.muxerOptions.put(key, value);
            return this;
        }

        public MovieExportOptions build() {
            return options;
        }
    }
}

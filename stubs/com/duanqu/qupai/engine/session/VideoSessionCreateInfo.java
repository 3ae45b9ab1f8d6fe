// Stand-in for the Qupai video SDK (outside code that no registry serves): what a video session is created with: export options and the watermark.
package com.duanqu.qupai.engine.session;

public class VideoSessionCreateInfo {
    private MovieExportOptions movieExportOptions = new MovieExportOptions();
    private String waterMarkPath;
    private int waterMarkPosition;

    public MovieExportOptions getMovieExportOptions() {
        return movieExportOptions;
    }

    public String getWaterMarkPath() {
        return waterMarkPath;
    }

    public int getWaterMarkPosition() {
        return waterMarkPosition;
    }

    public static class Builder {
        private final VideoSessionCreateInfo info = new VideoSessionCreateInfo();

        public Builder setMovieExportOptions(MovieExportOptions options) {
            info.movieExportOptions = options;
            return this;
        }

        public VideoSessionCreateInfo build() {
            return info;
        }
    }
}

// Stand-in for the Qupai video SDK's native transcoder (outside code that no registry serves; the
// encoder is native and is not rebuilt). The input's size, rotation and duration are read for real
// with Android's MediaMetadataRetriever; the encoding settings are taken and not used. Starting
// it transcodes nothing: it reports an error to its completion listener.
package com.duanqu.qupai.trim;

import android.media.MediaMetadataRetriever;

public class ImportTask {
    private Transcoder.OnCompletionListener completionListener;
    private Transcoder.OnProgressListener progressListener;
    private String input;
    private int width, height, rotate;
    private long duration;

    public void setCompletionListener(Transcoder.OnCompletionListener l) {
        completionListener = l;
    }

    public void setProgressListener(Transcoder.OnProgressListener l) {
        progressListener = l;
    }

    public void setVideoEncoder(String name) {
    }

    public void setAudioEncoder(String name) {
    }

    public void setInputURL(String url) {
        input = url;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(url);
            width = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotate = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            duration = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
        } catch (RuntimeException e) {
            width = height = rotate = 0;
            duration = 0;
        } finally {
            try {
                r.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getVideoRotate() {
        return rotate;
    }

    /** In microseconds. */
    public long getVideoDuration() {
        return duration;
    }

    public void setTrim(long start, long end) {
    }

    public void setVideoFilterProfile(String profile) {
    }

    public void setAudioFilterProfile(String profile) {
    }

    public void setRotate(int angle) {
    }

    public void setScale(int w, int h) {
    }

    public void setCrop(int x, int y) {
    }

    public void setOutputURL(String url) {
    }

    public void setFps(int v) {
    }

    public void setBps(int v) {
    }

    public void setGop(int v) {
    }

    public void setOutputSize(int w, int h, int mode) {
    }

    public int realize() {
        return input == null ? -1 : 0;
    }

    public void start() {
        if (completionListener != null) {
            completionListener.onError(-1);
        }
    }

    public void cancel() {
    }

    public void stop() {
    }

    public void release() {
    }
}

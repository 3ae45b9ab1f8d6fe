// Stand-in for the Qupai video SDK (outside code that no registry serves): one recorded or imported piece of video: its file, thumbnail, size and length.
package com.duanqu.qupai.project;

import android.graphics.Matrix;

import com.duanqu.qupai.stage.resource.SkinBeatifier;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class Clip {
    public enum State {
        READY,
        SELECTED,
        CAPTURING
    }

    public int width;
    public int height;
    public SkinBeatifier skinBeautifier;
    private String path;
    private String thumbnailPath;
    private long durationMilli;
    private State state = State.READY;
    private Matrix displayMatrix;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public long getDurationMilli() {
        return durationMilli;
    }

    public void setDurationMilli(long durationMilli) {
        this.durationMilli = durationMilli;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @JsonIgnore
    public Matrix getDisplayMatrix() {
        return displayMatrix;
    }

    @JsonIgnore
    public void setDisplayMatrix(Matrix displayMatrix) {
        this.displayMatrix = displayMatrix;
    }
}

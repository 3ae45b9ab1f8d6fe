// Stand-in for the Qupai video SDK (outside code that no registry serves): where the recorder's frames come from.
package com.duanqu.qupai.camera;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.duanqu.qupai.recorder.VideoWriter;
import com.duanqu.qupai.utils.ProgressIndicator;

public interface VideoSource {
    void start(long timeUs);

    void stop();

    void setDurationLimit(long durationLimit);

    long getDuration();

    void setVideoWriter(VideoWriter writer);

    VideoWriter getVideoWriter();

    Matrix getDisplayMatrix(Matrix matrix);

    Rect getDataCrop();

    int getWidth();

    int getHeight();

    boolean isReady();

    void setProgressListener(ProgressIndicator.ProgressListener listener);
}

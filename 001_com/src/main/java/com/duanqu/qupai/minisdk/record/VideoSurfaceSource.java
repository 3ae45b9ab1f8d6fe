/*
 * Acts as a VideoSource fed by a NativeBeautyRenderer. start registers this object as the
 * renderer's frame capture, and each getFrame then goes to the VideoWriter with a timestamp
 * relative to the start time. Along the way it tracks the duration and reports progress and the
 * one-time limit event. The lock on this ties the isStart check to the write, so frames arriving
 * around stop are either written whole or dropped. Call init, setRenderSource and setVideoWriter
 * before start.
 */
package com.duanqu.qupai.minisdk.record;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.duanqu.qupai.camera.VideoSource;
import com.duanqu.qupai.recorder.VideoWriter;
import com.duanqu.qupai.render.NativeBeautyRenderer;
import com.duanqu.qupai.utils.Assert;
import com.duanqu.qupai.utils.ProgressIndicator;

public class VideoSurfaceSource implements VideoSource, NativeBeautyRenderer.NativeFrameCapture {
    /**
     * 0 disables the limit; otherwise it is in milliseconds, since it is compared against
     * microsecond timestamps times 1000.
     */
    private long limit = 0;
    private boolean isStart = false;
    private int width;
    private int height;
    private Rect crop;
    private VideoWriter writer;
    private NativeBeautyRenderer renderSource;
    private boolean mDurationLimitReached = false;
    private long startTimestamp = 0;
    /**
     * A fixed 33 is added to the elapsed milliseconds when the duration is computed.
     */
    private final long mTimeInterval = 33;
    private long mDuration = 0;
    ProgressIndicator.ProgressListener progressListener;
    private final String TAG = "videosurfacesource";

    public void init(int width,int height,Rect crop){
        this.width = width;
        this.height = height;
        this.crop = crop;
    }

    @Override
    public void start(long timeUs) {
        // start and stop must alternate; a second start without a stop fails this assertion.
        Assert.assertFalse(isStart);
        synchronized (this){
            startTimestamp = timeUs;
            isStart = true;
            renderSource.startRecord(this);
            mDuration = 0;
            mDurationLimitReached = false;
        }
    }

    @Override
    public void stop() {
        Assert.assertTrue(isStart);
        synchronized (this) {
            renderSource.stopRecord();
            isStart = false;
        }
    }

    /**
     * Example: start 1_000_000 µs, frame at 3_000_000 µs gives writeTimestamp 2_000_000, progress
     * 2000 ms and mDuration 33+2000=2033. With limit 2000 the limit callback fires on that frame
     * and not again.
     */
    private void writeSample(final long timedata , final long timestamp){
        final long writeTimestamp = timestamp - startTimestamp;
        mDuration = mTimeInterval + (writeTimestamp / 1000);

        writer.write(timedata, writeTimestamp);

        if (progressListener != null) {
            final long timeMills = writeTimestamp / 1000;
            progressListener.onProgress(timeMills);

            if (limit != 0 && !mDurationLimitReached && writeTimestamp >= limit * 1000) {
                progressListener.onLimitReached();
                mDurationLimitReached = true;
            }
        }
    }

    @Override
    public void setDurationLimit(long durationLimit) {
        this.limit = durationLimit;
    }


    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void setVideoWriter(VideoWriter videoWriter) {
        this.writer = videoWriter;
    }

    public void setRenderSource(NativeBeautyRenderer renderSource){
        this.renderSource = renderSource;
    }

    @Override
    public VideoWriter getVideoWriter() {
        return this.writer;
    }

    @Override
    public Matrix getDisplayMatrix(Matrix matrix) {
        return null;
    }

    @Override
    public Rect getDataCrop() {
        return crop;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public boolean isReady() {
        return true;
    }


    @Override
    public void setProgressListener(ProgressIndicator.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Called by the renderer with each frame; frames are dropped while not started, and the width
     * and height arguments are ignored.
     */
    @Override
    public void getFrame(long timeDataPtr, int width, int height, long timestamp) {
        synchronized (this) {
            if (isStart) {
                writeSample(timeDataPtr, timestamp);
            }
        }
    }

}

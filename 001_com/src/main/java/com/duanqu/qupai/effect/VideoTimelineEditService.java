/*
 * Contract for reading the timeline's duration, progress and quantum window, moving its progress,
 * and setting one listener for progress changes and one for overlay segment time-edit changes; all
 * times are long values.
 */
package com.duanqu.qupai.effect;

public interface VideoTimelineEditService {

    public long getTimelineDuration();

    public long getTimelineProgress();

    public void setTimelineProgress(long timePaint);

    public long getTimelineQuantumDuration();

    public long getTimelineQuantumStart();

    public long getTimelineQuantumEnd();

    public void setOnOverlayTimeEditChangeListener(final OverlayTimeEditChange listener);

    public void setVideoProgressChangeListener(ProgressChangeListener listener);

    public interface ProgressChangeListener {

        public void onProgressChangeListener(long progress);
    }

    public interface OverlayTimeEditChange {

        public void onOverlayTimeEditChange(final boolean isOverlaySegmentListger);
    }
}

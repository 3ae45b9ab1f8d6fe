/*
 * Turns touch gestures on the preview into filter changes. A mostly horizontal scroll steps the
 * activity's filter index forward or back with wraparound and applies it, while a single tap calls
 * hideMV. The mReady flag, shared with the activity, allows one filter step per gesture: it is set
 * when a step happens and cleared on the next down event or tap. After each step the new index is
 * also copied into mCommonHelper.filterIndex.
 */
package com.cyvolio.shortvideolib.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FilterSwipeGestureListener
        implements GestureDetector.OnGestureListener
{
    final VideoPublishLocal3Activity activity;

    FilterSwipeGestureListener(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Clearing the flag at the start of each touch lets this new gesture make one filter step.
        this.activity.mReady = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // a mostly horizontal swipe switches to the next or previous filter, wrapping around
        float absDistanceX = Math.abs(distanceX);
        // 0.577 is about tan 30°, so the scroll must lie within roughly 30 degrees of horizontal:
        // distanceX 60 with distanceY 30 gives 0.5 and passes, while distanceY 40 gives 0.67 and
        // is ignored; per-event steps under 50 and MV mode are ignored too.
        if ((absDistanceX < 50.0F) || (this.activity.isMVMode()) || (Math.abs(distanceY) / absDistanceX >= 0.577F) || (this.activity.mReady)) {
            return false;
        }
        // distanceX is the previous x minus the current x, so a negative value means the finger
        // moved right; with mFilterCount 5, index 4 steps to 0.
        if (distanceX < 0.0F)
        {
            this.activity.mReady = true;
            this.activity.mFilterIndex = (1 + this.activity.mFilterIndex);
            if (this.activity.mFilterIndex >= this.activity.mFilterCount) {
                this.activity.mFilterIndex = 0;
            }
            VideoPublishLocal3Activity.callApplyFilter(this.activity, this.activity.mFilterIndex, 3000L);
        }
        else
        {
            this.activity.mReady = true;
            this.activity.mFilterIndex = (-1 + this.activity.mFilterIndex);
            // Stepping back from 0 wraps to the last filter, index 4 when there are 5.
            if (this.activity.mFilterIndex < 0) {
                this.activity.mFilterIndex = (-1 + this.activity.mFilterCount);
            }
            VideoPublishLocal3Activity.callApplyFilter(this.activity, this.activity.mFilterIndex, 3000L);
        }
        // Reporting and syncing the helper happen only when a step was actually taken.
        this.activity.reportFilterClick();
        this.activity.mCommonHelper.filterIndex = this.activity.mFilterIndex;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        this.activity.hideMV();
        this.activity.mReady = false;
        return true;
    }
}

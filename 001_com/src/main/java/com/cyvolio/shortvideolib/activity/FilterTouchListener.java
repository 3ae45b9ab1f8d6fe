/*
 * Sends every touch on its view to the activity's gesture detector and always consumes the event,
 * so the view's own onTouchEvent never runs.
 */
package com.cyvolio.shortvideolib.activity;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchListener
        implements View.OnTouchListener
{
    final VideoPublishLocal3Activity activity;

    FilterTouchListener(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.activity.mGestureDetector.onTouchEvent(event);
        return true;
    }
}

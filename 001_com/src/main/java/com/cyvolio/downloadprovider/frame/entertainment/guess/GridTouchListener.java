package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.view.MotionEvent;
import android.view.View;

/** Keeps where and when a touch on the guess grid went down and up; a quick sideways swipe elides a cell. */
class GridTouchListener implements View.OnTouchListener {
    private final GuessLikeActivity activity;

    GridTouchListener(GuessLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.touchDownPoint.set((int) event.getX(), (int) event.getY());
            activity.touchDownTime = event.getEventTime();
            break;
        case MotionEvent.ACTION_UP:
            activity.touchUpPoint.set((int) event.getX(), (int) event.getY());
            activity.touchUpTime = event.getEventTime();
            return GuessLikeActivity.handleElide(activity);
        }
        return false;
    }
}

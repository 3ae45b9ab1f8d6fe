package com.cyvolio.tdlive.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that runs its touches through a gesture listener; while a detour is on, every touch
 * goes to the detour view (a side panel that took over the gesture) instead of the children.
 */
public class GestureDetectorFrameLayout extends FrameLayout {

    private GestureDetector detector;
    private View detourView;
    private boolean detourEnabled;

    public GestureDetectorFrameLayout(Context context) {
        super(context);
    }

    public GestureDetectorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener listener) {
        detector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    public void detourView(View view) {
        detourView = view;
    }

    public void enableDetour(boolean enable) {
        detourEnabled = enable;
    }

    public boolean isDetourEnabled() {
        return detourEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (detector != null) {
            detector.onTouchEvent(ev);
        }
        if (detourEnabled && detourView != null) {
            return detourView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}

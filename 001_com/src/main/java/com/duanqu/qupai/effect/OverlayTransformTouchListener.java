/*
 * Handles touches on an overlay view by passing each one first to the rotation/scale binding, then
 * telling the displayer's edit action, if set, that the overlay was transformed.
 */
package com.duanqu.qupai.effect;

import android.view.MotionEvent;
import android.view.View;

import com.duanqu.qupai.widget.AbstractEditOverlay;

class OverlayTransformTouchListener implements View.OnTouchListener {

    final OverlayDisplayer overlayDisplayer;
    final AbstractEditOverlay.RotationScaleBinding binding;

    OverlayTransformTouchListener(
            OverlayDisplayer overlayDisplayer,
            AbstractEditOverlay.RotationScaleBinding binding) {

        this.overlayDisplayer = overlayDisplayer;

        this.binding = binding;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The binding's result is returned, so only the binding decides whether the event is
        // consumed, while the callback runs on every touch event.
        boolean res = binding.onTouch(v,event);
        if(overlayDisplayer.overlayEditAction != null) {
            overlayDisplayer.overlayEditAction.onOverlayTransform(overlayDisplayer);
        }
        return res;
    }
}

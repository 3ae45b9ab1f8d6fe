package com.cyvolio.downloadprovider.openwith.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two fingers pinch the shown picture: its scale follows the change of the fingers' distance,
 * around their middle, and the gesture pages no picture.
 */
final class GalleryTouchListener implements View.OnTouchListener {
    private final XLCustomGallery gallery;
    private float startDistance;
    private float startScale;

    GalleryTouchListener(XLCustomGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getPointerCount() < 2 || !(gallery.getSelectedView() instanceof XLCustomImageView)) {
            return false;
        }
        XLCustomImageView image = (XLCustomImageView) gallery.getSelectedView();
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance;
                startScale = image.getSuppScale();
                return XLCustomGallery.markGestureHandled(gallery);
            case MotionEvent.ACTION_MOVE:
                if (startDistance > 10f && distance > 10f) {
                    image.zoomBy(startScale * distance / startDistance,
                            (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                return XLCustomGallery.markGestureHandled(gallery);
            default:
                return XLCustomGallery.markGestureHandled(gallery);
        }
    }
}

package com.cyvolio.downloadprovider.openwith.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap on the shown picture zooms it in twice its fitting scale, or back to fitting; the
 * gesture then pages no picture.
 */
final class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final XLCustomGallery gallery;

    GalleryGestureListener(XLCustomGallery gallery, byte unused) {
        this.gallery = gallery;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!(gallery.getSelectedView() instanceof XLCustomImageView)) {
            return false;
        }
        XLCustomImageView image = (XLCustomImageView) gallery.getSelectedView();
        float fit = image.getFitScale();
        float target = image.getSuppScale() > fit * 1.01f ? fit : Math.min(fit * 2, image.maxScale);
        image.animateZoom(target, e.getX(), e.getY());
        return XLCustomGallery.markGestureHandled(gallery);
    }
}

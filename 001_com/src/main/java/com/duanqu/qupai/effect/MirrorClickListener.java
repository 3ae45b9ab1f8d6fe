/*
 * On click, flips the mirror flag on the overlay's descriptor and passes the new value to
 * whichever of the text and animation views exist.
 */
package com.duanqu.qupai.effect;

import android.view.View;

class MirrorClickListener implements View.OnClickListener {
    long clickTime;
    final OverlayDisplayer overlayDisplayer;

    MirrorClickListener(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
        clickTime = 0;
    }

    @Override
    public void onClick(View v) {
        long sysClickTime = System.currentTimeMillis();
        // Clicks less than 800 ms after the last accepted one are ignored; clickTime starts at 0,
        // so the first click passes.
        if(sysClickTime - clickTime >= 800) {
            clickTime = sysClickTime;
            boolean mirror = overlayDisplayer.descriptor.mirror;
            overlayDisplayer.descriptor.mirror = !mirror;
            // The descriptor flag is flipped even when both views are null, and each view is
            // updated only if present.
            if (overlayDisplayer.text != null) {
                overlayDisplayer.text.setMirror(overlayDisplayer.descriptor.mirror);
            }
            if (overlayDisplayer.animation != null) {
                overlayDisplayer.animation.setMirror(overlayDisplayer.descriptor.mirror);
            }
        }
    }
}

/*
 * Opens the text editing input on click, ignoring clicks that come within 800 ms of the last
 * accepted one.
 */
package com.duanqu.qupai.effect;

import android.view.View;

class TextEditClickListener implements View.OnClickListener {
    long clickTime;
    final OverlayDisplayer overlayDisplayer;

    TextEditClickListener(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
        clickTime = 0;
    }

    @Override
    public void onClick(View v) {
        long sysClickTime = System.currentTimeMillis();
        // clickTime advances only on accepted clicks, so rapid taps do not extend the wait.
        if(sysClickTime - clickTime >= 800) {
            clickTime = sysClickTime;
            overlayDisplayer.showTextEditInput();
        }
    }
}

package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;

/** A click on the float window opens the float content. */
final class FloatViewListener implements View.OnClickListener {
    private final FloatService service;

    FloatViewListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.cancelAutoHide();
        service.showContentLayout();
    }
}

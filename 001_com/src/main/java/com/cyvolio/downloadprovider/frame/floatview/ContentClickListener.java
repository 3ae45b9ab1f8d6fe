package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;

/** A click on the float content outside its page closes the content. */
final class ContentClickListener implements View.OnClickListener {
    private final FloatContentLayout layout;

    ContentClickListener(FloatContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onClose();
        }
    }
}

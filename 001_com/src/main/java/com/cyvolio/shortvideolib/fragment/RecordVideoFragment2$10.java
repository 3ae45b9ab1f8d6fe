package com.cyvolio.shortvideolib.fragment;

import android.view.View;

class RecordVideoFragment2$10 implements View.OnClickListener {
    final RecordVideoFragment2 fragment;

    RecordVideoFragment2$10(RecordVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * The view's activated state and countdown.enabled are always flipped together, so the switch
     * shows whether countdown applies.
     */
    @Override
    public void onClick(View view) {
        if (view.isActivated()) {
            view.setActivated(false);
            this.fragment.countdown.enabled = false;
        } else {
            view.setActivated(true);
            this.fragment.countdown.enabled = true;
        }

    }
}

/*
 * Toggles the countdown switch's activated state on each click and copies it into the fragment's
 * countdown flag, which RecordPermissionCallback reads to choose between a countdown and recording
 * at once.
 */
package com.cyvolio.shortvideolib.fragment;

import android.view.View;

class CountdownSwitchClickListener implements View.OnClickListener {
    final RecordVideoFragment2 fragment;

    CountdownSwitchClickListener(RecordVideoFragment2 fragment) {
        this.fragment = fragment;
    }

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

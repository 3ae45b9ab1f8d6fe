/*
 * Forwards the origin switch's checked changes to VideoEditMiscFragment.onCheckedChanged, which
 * tells the switches apart by view id and writes the value into its config.
 */
package com.cyvolio.shortvideolib.fragment;

import android.widget.CompoundButton;

class OriginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final VideoEditMiscFragment fragment;

    OriginCheckedChangeListener(VideoEditMiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.onCheckedChanged(buttonView, isChecked);
    }
}

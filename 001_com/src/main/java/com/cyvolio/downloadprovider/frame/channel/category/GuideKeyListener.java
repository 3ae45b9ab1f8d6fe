package com.cyvolio.downloadprovider.frame.channel.category;

import android.view.KeyEvent;
import android.view.View;

/** Back on the guide closes it. */
class GuideKeyListener implements View.OnKeyListener {
    private final ChannelCategoryFragment fragment;

    GuideKeyListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        fragment.dismissGuide();
        return true;
    }
}

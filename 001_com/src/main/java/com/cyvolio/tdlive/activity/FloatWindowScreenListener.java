/*
 * Ties the floating window to the device listener: onRestored shows it for the given activity,
 * ignoring the code, and onLost hides it.
 */
package com.cyvolio.tdlive.activity;

import com.cyvolio.tdlive.util.DeviceUtil;
import com.cyvolio.tdlive.window.FloatWindow;

class FloatWindowScreenListener extends DeviceUtil.Listener {
    final LivePlayActivity activity;

    FloatWindowScreenListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestored(int code) {
        FloatWindow.show(this.activity);
    }

    @Override
    public void onLost() {
        FloatWindow.hide();
    }
}

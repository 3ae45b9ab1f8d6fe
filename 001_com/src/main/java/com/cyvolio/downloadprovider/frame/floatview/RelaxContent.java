/*
 * Holds a full-screen float window; clearing the flags makes it focusable, so it receives key
 * events.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;
import android.view.WindowManager;

public class RelaxContent extends FloatHolder {
    public RelaxContent(View view) {
        super(view);

        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        winParams.flags = 0;
    }
}

package com.cyvolio.fileexplorer;

import android.app.Activity;
import android.os.Bundle;

/** The base of the file explorer's screens: each names its layout, which is set when it starts (0: none). */
public abstract class BaseActivity extends Activity {

    protected abstract int getLayoutId();

    /** A screen that hides the status bar (the picture viewer). */
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}

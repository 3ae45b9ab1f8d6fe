package com.cyvolio.fileexplorer;

import android.app.Activity;
import android.os.Bundle;

/** The base of the file explorer's screens: each names its layout, which is set when it starts (0: none). */
public abstract class BaseActivity extends Activity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}

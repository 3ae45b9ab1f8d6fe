package com.cyvolio.tdlive.base;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;

/** The voice screens' activity: an AppCompatActivity whose status bar can take the page colour. */
public class BaseCompatActivity extends AppCompatActivity {

    public void setImmersiveStatusBar(boolean immersive, int color) {
        if (immersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}

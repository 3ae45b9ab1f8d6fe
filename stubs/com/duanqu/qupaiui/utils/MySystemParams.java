// Stand-in for the Qupai video SDK (outside code that no registry serves): the screen's size, read once from the display.
package com.duanqu.qupaiui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class MySystemParams {
    private static final MySystemParams INSTANCE = new MySystemParams();

    public int screenWidth;
    public int screenHeight;
    public float density = 1f;

    public static MySystemParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}

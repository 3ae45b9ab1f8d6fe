package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The soft keyboard and the screen facts the search screens read. */
public class InputMethodUtil {

    public static void hideSoftInput(Context context, View view) {
        DensityUtil.hideSoftInput(context, view);
    }

    public static int getScreenWidth() {
        return AndroidConfig.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AndroidConfig.getScreenHeight();
    }

    public static String getPeerId() {
        return AndroidConfig.getPeerid();
    }

    /** Whether the keyboard is shown for the app's window ("active" / "inactive"), for the log. */
    public static String getState() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                BrothersApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive() ? "active" : "inactive";
    }
}

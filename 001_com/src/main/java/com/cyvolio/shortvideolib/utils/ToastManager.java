package com.cyvolio.shortvideolib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows the short-video SDK's toasts: at the bottom (Android's default place) or in the centre.
 */
public class ToastManager {

    public enum XLToastType {
        XLTOAST_TYPE_NONE,
        XLTOAST_TYPE_NORMAL
    }

    public static void showToast(Context context, XLToastType type, String text) {
        showBottomToast(context, type, text);
    }

    public static void showBottomToast(Context context, XLToastType type, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterToast(Context context, XLToastType type, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showNoNetworkToast(Context context) {
        showBottomToast(context, XLToastType.XLTOAST_TYPE_NONE, "无网络连接");
    }
}

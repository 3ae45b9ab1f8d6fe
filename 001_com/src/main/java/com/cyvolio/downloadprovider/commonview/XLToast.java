package com.cyvolio.downloadprovider.commonview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast. A kind (normal, alarm, smile, ...) puts its mark before the text; a new toast
 * replaces the one still shown. Safe to call from any thread.
 */
public class XLToast {

    /** The kinds of toast, as XLToast names them. */
    public enum XLToastType {
        XLTOAST_TYPE_NONE,
        XLTOAST_TYPE_NORMAL,
        XLTOAST_TYPE_ALARM,
        XLTOAST_TYPE_SMILE,
        XLTOAST_TYPE_SUC,
        XLTOAST_TYPE_ACC
    }

    private static Toast sToast;
    private static String sLastText;

    /** The text last shown, for the tests and for the no-repeat rule of the callers. */
    public static String getLastText() {
        return sLastText;
    }

    static String mark(String kind) {
        if (kind == null) {
            return "";
        }
        switch (kind) {
            case "XLTOAST_TYPE_ALARM":
                return "! ";
            case "XLTOAST_TYPE_SMILE":
            case "XLTOAST_TYPE_SUC":
                return "\u2713 ";
            case "XLTOAST_TYPE_ACC":
                return "\u2191 ";
            default:
                return "";
        }
    }

    static void showText(final Context context, final String kind, final String text, final int duration,
            final float textSizeSp) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showText(context, kind, text, duration, textSizeSp);
                }
            });
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sToast != null) {
            sToast.cancel();
        }
        String shown = mark(kind) + text;
        sLastText = shown;
        Toast toast = Toast.makeText(app, shown, duration);
        if (textSizeSp > 0) {
            TextView tv = new TextView(app);
            tv.setText(shown);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tv.setPadding(24, 16, 24, 16);
            tv.setBackgroundColor(0xCC000000);
            tv.setTextColor(0xFFFFFFFF);
            toast.setView(tv);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        sToast = toast;
        toast.show();
    }

    static void showText(Context context, String kind, String text) {
        showText(context, kind, text, Toast.LENGTH_SHORT, 0f);
    }

    public static void show(Context context, String text) {
        showText(context, "XLTOAST_TYPE_NORMAL", text);
    }

    public static void show(Context context, XLToastType type, String text) {
        showText(context, type == null ? null : type.name(), text);
    }

    public static void show(Context context, com.cyvolio.downloadprovider.commonview.XLToastType type, String text) {
        showText(context, type == null ? null : type.name(), text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, XLToastType type, String text) {
        show(context, type, text);
    }

    public static void showToast(Context context, com.cyvolio.downloadprovider.commonview.XLToastType type, String text) {
        show(context, type, text);
    }

    public static void showToast(Context context, ToastType type, String text) {
        showText(context, type == null ? null : type.name(), text);
    }

    public static void showToastDefault(Context context, String text) {
        show(context, text);
    }

    public static void showToastDefault(Context context, com.cyvolio.downloadprovider.commonview.XLToastType type,
            String text) {
        show(context, type, text);
    }

    public static void showToast(Context context, com.cyvolio.downloadprovider.commonview.XLToastType type,
            String text, int duration) {
        showText(context, type == null ? null : type.name(), text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, 0f);
    }

    public static void showNormalToast(Context context, String text) {
        showText(context, "XLTOAST_TYPE_NORMAL", text);
    }

    public static void showAlarmToast(Context context, String text) {
        showText(context, "XLTOAST_TYPE_ALARM", text);
    }

    public static void showErrorToast(Context context, String text) {
        showText(context, "XLTOAST_TYPE_ALARM", text);
    }

    /** The toast for a request that failed because there is no network. */
    public static void showNoNetworkToast(Context context) {
        showText(context, "XLTOAST_TYPE_ALARM", "\u65e0\u7f51\u7edc\u8fde\u63a5");
    }

    /** The toast for a request that failed for another reason. */
    public static void showDefaultToast(Context context) {
        showText(context, "XLTOAST_TYPE_ALARM", "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u8bd5");
    }

    public static void showSizedToast(Context context, String text, int duration, float textSizeSp) {
        showText(context, "XLTOAST_TYPE_NORMAL", text, duration, textSizeSp);
    }
}

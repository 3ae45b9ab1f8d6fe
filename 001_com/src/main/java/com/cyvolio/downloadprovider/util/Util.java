package com.cyvolio.downloadprovider.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

import java.io.File;
import java.net.URLDecoder;

/** The helpers of the older screens: log, toast, storage, file names and kinds, network. */
public class Util {

    private static final String PREFS = "util_prefs";
    private static final String KEY_FIRST_DOWNLOAD = "first_download";

    public static void log(String tag, String msg) {
        if (Config.CONFIG_UTIL_PRINT_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void showToast(Context context, String text, int duration) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return isSDCardExist();
    }

    public static String getSDCardDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.delete();
    }

    /** The file name a URL names: its last path part, decoded, without the query. */
    public static String parseFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String s = url;
        int q = s.indexOf('?');
        if (q >= 0) {
            s = s.substring(0, q);
        }
        int hash = s.indexOf('#');
        if (hash >= 0) {
            s = s.substring(0, hash);
        }
        int slash = s.lastIndexOf('/');
        String name = slash >= 0 ? s.substring(slash + 1) : s;
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            // keep the raw name
        }
        return name;
    }

    public static FileCategory getFileCategory(String name) {
        XLFileTypeUtil.EFileCategoryType t = XLFileTypeUtil.getFileCategoryTypeByName(name);
        try {
            return FileCategory.valueOf(t.name());
        } catch (IllegalArgumentException e) {
            return FileCategory.E_OTHER_CATEGORY;
        }
    }

    public static String convertFileSize(long bytes, int scale) {
        return ConvertUtil.convertFileSize(bytes, scale);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetHelper.isNetworkAvailable(context);
    }

    public static boolean isWifiNet(Context context) {
        return NetHelper.isWifi(context);
    }

    /** True until the first download was started; that start clears it. */
    public static boolean isFirstDownload(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean first = sp.getBoolean(KEY_FIRST_DOWNLOAD, true);
        if (first) {
            sp.edit().putBoolean(KEY_FIRST_DOWNLOAD, false).apply();
        }
        return first;
    }

    public static void showDialog(Dialog dialog, String message) {
        if (dialog == null) {
            return;
        }
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

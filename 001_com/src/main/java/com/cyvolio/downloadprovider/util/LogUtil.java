package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.androidutil.SDCardUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.common.DrawableUtil;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The helpers of the older screens, under the name they call: the debug log, sizes, speeds and
 * durations as text, file names and kinds, the storage roots and their room, the soft keyboard,
 * one-time flags, and the parsing of the numbers the resource pages send.
 */
public class LogUtil {

    private static final String FLAG_PREFS = "log_util_flags";

    public static void log(String tag, String msg) {
        if (Config.CONFIG_UTIL_PRINT_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    // ---- sizes, speeds, durations ----

    public static String formatSize(long bytes) {
        return ConvertUtil.byteConvert(bytes);
    }

    /** The size with the given number of decimals ("1.5MB" for scale 1). */
    public static String formatSize(long bytes, int scale) {
        return ConvertUtil.convertFileSize(bytes, scale);
    }

    /** The speed as {value, unit}: {"1.5", "MB/s"}; B/s below 1000 bytes. */
    public static String[] formatSpeed(long bytesPerSecond, int scale) {
        String[] result = new String[2];
        double v = bytesPerSecond;
        String unit;
        if (v / (1024d * 1024d * 1000d) >= 1) {
            v /= 1024d * 1024d * 1024d;
            unit = "GB/s";
        } else if (v / (1024d * 1000d) >= 1) {
            v /= 1024d * 1024d;
            unit = "MB/s";
        } else if (v / 1000d >= 1) {
            v /= 1024d;
            unit = "KB/s";
        } else {
            result[0] = String.valueOf(bytesPerSecond);
            result[1] = "B/s";
            return result;
        }
        result[0] = new BigDecimal(v).setScale(Math.max(scale, 0), BigDecimal.ROUND_DOWN).toPlainString();
        result[1] = unit;
        return result;
    }

    /** Seconds as {hours, "小时", minutes, "分钟"}. */
    public static String[] formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return new String[] {String.valueOf(seconds / 3600), "\u5c0f\u65f6",
                String.valueOf((seconds % 3600) / 60), "\u5206\u949f"};
    }

    public static String formatDecimal(float value, int scale, String pattern) {
        return new DecimalFormat(pattern).format(new BigDecimal(value).setScale(Math.max(scale, 0),
                BigDecimal.ROUND_HALF_UP));
    }

    /** Today as "yyyy.MM.dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
    }

    // ---- numbers of the resource pages ----

    public static long parseSize(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int parseCount(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseTime(String s) {
        return parseSize(s);
    }

    // ---- file names and kinds ----

    public static String getFileName(String url) {
        return Util.parseFileName(url);
    }

    /** The extension of the name, or def when it has none. */
    public static String getFileExtension(String name, String def) {
        String ext = XLFileTypeUtil.extractFileExt(name);
        return ext.length() == 0 ? def : ext;
    }

    /** The lower-case extension of the name ("" when it has none). */
    public static String getFileType(String name) {
        return XLFileTypeUtil.extractFileExt(name).toLowerCase(Locale.US);
    }

    public static FileCategory getFileCategory(String name) {
        return Util.getFileCategory(name);
    }

    /** The icon of a file of this extension, 0 when the app has none. */
    public static int getFileTypeIcon(String extension) {
        return XLFileTypeUtil.getIconRes(extension);
    }

    /** The url as it is reported: without its query. */
    public static String getReportUrl(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    // ---- storage ----

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    public static String getPrimarySdcardPath() {
        return SDCardUtil.getPrimarySDCard();
    }

    public static String getSecondarySdcardPath() {
        return SDCardUtil.getSlaveSDCard();
    }

    public static String getInnerStoragePath() {
        return getPrimarySdcardPath();
    }

    public static String getOuterStoragePath() {
        return getSecondarySdcardPath();
    }

    public static String getInternalStoragePath() {
        return getPrimarySdcardPath();
    }

    public static String getExternalStoragePath() {
        return getSecondarySdcardPath();
    }

    public static String getInternalSdcardPath() {
        return getPrimarySdcardPath();
    }

    public static String getExternalSdcardPath() {
        return getSecondarySdcardPath();
    }

    public static String getExtraSdcard() {
        return getSecondarySdcardPath();
    }

    public static long getTotalSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            return fs.getBlockCountLong() * fs.getBlockSizeLong();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static long getAvailableSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** Whether the two paths name the same directory (trailing slashes and links aside). */
    public static boolean isSamePath(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            return new File(a).getCanonicalPath().equals(new File(b).getCanonicalPath());
        } catch (IOException e) {
            return new File(a).getAbsolutePath().equals(new File(b).getAbsolutePath());
        }
    }

    // ---- the screen ----

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideSoftInput(Context context, View view) {
        DensityUtil.hideSoftInput(context, view);
    }

    public static void showSoftInput(Context context) {
        DensityUtil.showSoftInput(context);
    }

    public static void showToast(Context context, String text, int duration) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, duration).show();
        }
    }

    // ---- one-time flags ----

    public static boolean isFlagSet(Context context, String key) {
        return context.getSharedPreferences(FLAG_PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FLAG_PREFS, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, true).apply();
    }

    /** Whether a PC-assisted task can be helped now: the PC is reached over the Wi-Fi LAN. */
    public static boolean isPcAssistAvailable(Context context) {
        return NetHelper.isWifi(context);
    }

    // ---- member marks ----

    public static int getVipIconForType1(int level) {
        return DrawableUtil.getNormalVipIcon(level);
    }

    public static int getVipIconForType2(int level) {
        return DrawableUtil.getSuperVipIcon(level);
    }

    public static int getVipIconForType3(int level) {
        return DrawableUtil.getPlatinumVipIcon(level);
    }
}

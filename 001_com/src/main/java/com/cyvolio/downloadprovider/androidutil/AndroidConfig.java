package com.cyvolio.downloadprovider.androidutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.PartnerID;

import java.util.Locale;
import java.util.UUID;

/**
 * The device and build facts that the requests and reports carry: peer id, IMEI, screen size,
 * version, product and partner ids, phone brand and model.
 */
public class AndroidConfig {

    private static final String PREFS = "android_config";
    private static final String KEY_PEER_ID = "peer_id";

    private static String sPeerId;

    private static Context app() {
        return BrothersApplication.getInstance();
    }

    /** This installation's peer id: 16 upper-case hex digits, made once and kept. */
    public static synchronized String getPeerid(Context context) {
        if (sPeerId != null) {
            return sPeerId;
        }
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_PEER_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.US);
            sp.edit().putString(KEY_PEER_ID, id).apply();
        }
        sPeerId = id;
        return id;
    }

    public static String getPeerid() {
        return getPeerid(app());
    }

    /** The device id: the Android id, or 15 zeros when the device has none. */
    public static String getIMEI(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(id) ? "000000000000000" : id;
    }

    public static String getIMEI() {
        return getIMEI(app());
    }

    private static DisplayMetrics metrics() {
        Context c = app();
        return c != null ? c.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(app());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(app());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The product id of the app's strings (product_id), "" when it has none. */
    public static String getProductId(Context context) {
        if (context == null) {
            return "";
        }
        int id = context.getResources().getIdentifier("product_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String getProductId() {
        return getProductId(app());
    }

    /** The partner (channel) id, in hex as PartnerID makes it. */
    public static String getPartnerId(Context context) {
        return "0x" + Integer.toHexString(PartnerID.getPartnerId());
    }

    public static String getPartnerId() {
        return getPartnerId(app());
    }

    /** The device id the statistics report: this installation's peer id. */
    public static String getHubbleDeviceGUID(Context context) {
        return getPeerid(context);
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}

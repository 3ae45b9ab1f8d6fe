package com.cyvolio.shortvideolib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyvolio.shortvideolib.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs work once the runtime permissions it needs are held, or says which are missing.
 */
public class PermissionHelper {
    /** The request code the recorder's permission result comes back with. */
    public static final int REQUEST_CODE = 182;

    public interface CheckTipCallback {
        void onPermissionGranted();

        void onPermissionDenied(String tip);

        void onUserOnceDenied(String tip);
    }

    public interface CheckTipCallback2 {
        void onPermissionGranted();

        void onPermissionDenied(String[] permissions);

        void onUserOnceDenied(String[] permissions);
    }

    /** Runtime permissions exist from Android 6. */
    public static boolean needCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static String[] missing(Activity activity, String... permissions) {
        List<String> out = new ArrayList<String>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }

    public static void doWithPermissionChecked(Activity activity, String permission, CheckTipCallback callback) {
        if (missing(activity, permission).length == 0) {
            callback.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onUserOnceDenied(permission);
        } else {
            callback.onPermissionDenied(permission);
        }
    }

    /** Asks for the missing ones (result under REQUEST_CODE); runs the callback when none is missing. */
    public static void doWithPermissionChecked(Activity activity, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        }
    }

    /** Tells the user that the permissions are off and offers the app's settings page. */
    public static void showPermSetDialog(final Activity activity, boolean finishOnCancel, String[] permissions) {
        new AlertDialog.Builder(activity)
                .setMessage("请在设置中打开所需权限")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (finishOnCancel) {
                        activity.finish();
                    }
                })
                .show();
    }
}

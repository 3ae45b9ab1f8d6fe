package com.cyvolio.downloadprovider.apk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.cyvolio.common.androidutil.XLFileProvider;

import java.io.File;

/** Hands a downloaded APK to the system installer. */
public final class ApkHelper {
    private ApkHelper() {
    }

    public static void openApk(Context context, String path) {
        if (context == null || path == null || !new File(path).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(context, path) : Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

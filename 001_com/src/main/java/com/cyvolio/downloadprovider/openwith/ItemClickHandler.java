package com.cyvolio.downloadprovider.openwith;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.common.androidutil.XLFileProvider;

import java.io.File;

/**
 * A tap on a row of the open-with list: an installed app opens the file and the screen closes;
 * an offered app that is not installed is downloaded.
 */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
    private final OpenWithActivity activity;

    ItemClickHandler(OpenWithActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.itemList.size()) {
            return;
        }
        OpenWithActivity.AppItem item = activity.itemList.get(position);
        if (item.downloadUrl != null) {
            activity.downloadFile(item);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = OpenWithHelper.mimeTypeOf(activity.path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(activity, activity.path) : Uri.fromFile(new File(activity.path));
        intent.setDataAndType(uri, type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager pm = activity.getPackageManager();
        for (ResolveInfo app : pm.queryIntentActivities(intent, 0)) {
            if (app.activityInfo != null && String.valueOf(app.loadLabel(pm)).equals(item.name)) {
                intent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException | android.os.FileUriExposedException | SecurityException e) {
                    return;
                }
                activity.finish();
                return;
            }
        }
    }
}

package com.cyvolio.downloadprovider.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;

import java.io.File;

/**
 * A row of LocalAppActivity picked: an installed app opens the file (and, with the default box
 * checked, is kept as the file's default app); a recommended app not installed is chosen.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {
    private final LocalAppActivity activity;

    AppItemClickListener(LocalAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = (AppItem) activity.adapterItems.get(position);
        if (item.resolveInfo == null) {
            LocalAppActivity.chooseRecommendedApp(activity, item.recommendApp);
            return;
        }
        ActivityInfo info = item.resolveInfo.activityInfo;
        if (activity.checked) {
            LocalAppActivity.saveDefaultAppOf(activity, activity.path, info.packageName);
        }
        String type = OpenWithHelper.mimeTypeOf(activity.path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(activity, activity.path) : Uri.fromFile(new File(activity.path));
        intent.setDataAndType(uri, type != null ? type : "*/*");
        intent.setClassName(info.packageName, info.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | android.os.FileUriExposedException e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}

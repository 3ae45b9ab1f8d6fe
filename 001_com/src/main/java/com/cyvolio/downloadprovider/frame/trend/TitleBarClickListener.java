package com.cyvolio.downloadprovider.frame.trend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.app.CameraActivity;
import com.cyvolio.downloadprovider.app.ResourceboxHome;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.CommonSearchStyleTitleBar;
import com.cyvolio.downloadprovider.search.SearchIndexActivity;

/** The title bar: the site icon opens the sites, the search box the search, the code button the scanner, the download entrance the download tab. */
public class TitleBarClickListener implements View.OnClickListener {
    private final TrendFragment fragment;

    TitleBarClickListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            open(activity, fragment.titleBar, v);
        }
    }

    /** Opens what the title bar's tapped view opens; false when the view is none of the bar's. */
    public static boolean open(Activity activity, CommonSearchStyleTitleBar titleBar, View v) {
        if (v == titleBar.leftButton) {
            activity.startActivity(new Intent(activity, ResourceboxHome.class));
        } else if (v == titleBar.editButton) {
            SearchIndexActivity.start(activity, titleBar.getSearchText());
        } else if (v == titleBar.qrCodeButton) {
            activity.startActivity(new Intent(activity, CameraActivity.class));
        } else if (v == titleBar.downloadEntrance) {
            MainTabActivity.start(activity, MainTabActivity.TAB_DOWNLOAD, null);
        } else {
            return false;
        }
        return true;
    }
}

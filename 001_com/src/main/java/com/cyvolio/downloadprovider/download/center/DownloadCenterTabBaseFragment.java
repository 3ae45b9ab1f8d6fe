package com.cyvolio.downloadprovider.download.center;

import android.support.v4.app.Fragment;

/**
 * A tab page of the download center: it loads its data each time it comes to the front
 * (refreshData), and goes back to its top on a second tap of its tab (scrollToTop).
 */
public abstract class DownloadCenterTabBaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public abstract void refreshData();

    public abstract void scrollToTop();
}

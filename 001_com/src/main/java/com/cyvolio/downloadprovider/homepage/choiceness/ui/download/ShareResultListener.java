package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.app.Activity;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;

/** Says so when the task was shared. */
final class ShareResultListener implements ShareHelper.ShareListener {
    final ChoicenessDownloadTaskTitleView titleView;

    ShareResultListener(ChoicenessDownloadTaskTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onShareComplete(int resultCode, ShareBean bean) {
        if (resultCode == Activity.RESULT_OK) {
            XLToast.showToast(titleView.getContext(), "分享成功");
        }
    }
}

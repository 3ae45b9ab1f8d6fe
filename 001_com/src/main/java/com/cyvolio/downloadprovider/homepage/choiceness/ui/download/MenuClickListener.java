package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.view.View;

/** The title bar's menu button shows the card's menu (share, close). */
final class MenuClickListener implements View.OnClickListener {
    final ChoicenessDownloadTaskTitleView titleView;

    MenuClickListener(ChoicenessDownloadTaskTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View view) {
        if (titleView.menuPopup == null) {
            titleView.menuPopup = new DownloadMenuPopup(titleView);
        }
        titleView.menuPopup.show();
    }
}

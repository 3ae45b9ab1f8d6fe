package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.view.MenuItem;
import android.widget.PopupMenu;

/** A download card's menu, under its menu button: share the task, or close the card. */
final class DownloadMenuPopup extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    static final int SHARE = 1;
    static final int CLOSE = 2;
    final ChoicenessDownloadTaskTitleView titleView;

    DownloadMenuPopup(ChoicenessDownloadTaskTitleView titleView) {
        super(titleView.getContext(), titleView.menuView);
        this.titleView = titleView;
        getMenu().add(0, SHARE, 0, "分享");
        getMenu().add(0, CLOSE, 1, "关闭");
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == SHARE) {
            ChoicenessDownloadTaskTitleView.shareTask(titleView);
        } else if (titleView.onCloseClickListener != null) {
            titleView.onCloseClickListener.onClick(titleView);
        }
        return true;
    }
}

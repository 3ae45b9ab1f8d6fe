package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;

/** The menu's close: the picture card keeps only its title bar (and the feed keeps it so). */
final class PictureCardCloseListener implements View.OnClickListener {
    final ChoicenessDownloadCardPictureItemView card;

    PictureCardCloseListener(ChoicenessDownloadCardPictureItemView card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        ChoicenessDownloadTaskInfo info = card.getDownloadTaskInfo();
        if (info != null) {
            info.isHidden = true;
            card.setDownloadTaskInfo(info);
        }
    }
}

package com.cyvolio.downloadprovider.download.create;

import android.view.View;

/** The panel's cancel button. */
final class CancelClickListener implements View.OnClickListener {
    final OuterDownloadInteractionActivity.ConfirmDownloadDialog dialog;

    CancelClickListener(OuterDownloadInteractionActivity.ConfirmDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

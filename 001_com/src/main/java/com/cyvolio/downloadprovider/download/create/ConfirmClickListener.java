package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;
import android.view.View;

/** The panel's confirm button: closes the panel and confirms. */
final class ConfirmClickListener implements View.OnClickListener {
    final OuterDownloadInteractionActivity.ConfirmDownloadDialog dialog;

    ConfirmClickListener(OuterDownloadInteractionActivity.ConfirmDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}

package com.cyvolio.shortvideolib.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The progress (0 to 100) of a video being rendered for publishing.
 */
public class VideoPublishProgressDialog extends ProgressDialog {

    public VideoPublishProgressDialog(Context context) {
        super(context);
    }

    public static VideoPublishProgressDialog show(Context context, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        VideoPublishProgressDialog dialog = new VideoPublishProgressDialog(context);
        dialog.setProgressStyle(STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}

package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.widget.ProgressBar;

/** The progress of a batch delete: a title, a line of text and a bar of done out of total. */
public class BatchDeleteDialog extends ConfirmDialog {
    private final ProgressBar progressBar;

    public BatchDeleteDialog(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar, root.indexOfChild(buttonBar));
        root.removeView(buttonBar);
    }

    public void setTotal(int total) {
        progressBar.setMax(total);
    }

    public void setProgress(int done) {
        progressBar.setProgress(done);
    }
}

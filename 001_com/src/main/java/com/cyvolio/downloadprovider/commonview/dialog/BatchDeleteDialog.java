package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** The progress of deleting many tasks: done of total. */
public class BatchDeleteDialog extends ConfirmDialog {

    private final ProgressBar progressBar;

    public BatchDeleteDialog(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar, root.indexOfChild(buttonBar));
        buttonBar.setVisibility(View.GONE);
    }

    public void setTotal(int total) {
        progressBar.setMax(Math.max(total, 0));
    }

    public void setProgress(int done) {
        progressBar.setProgress(done);
    }
}

package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;

/**
 * The progress of a batch delete: a title, a hint text ("deleting n/m") and a progress bar.
 */
public class XLBatchDeleteRPbarDialog extends BatchDeleteDialog {

    public XLBatchDeleteRPbarDialog(Context context) {
        super(context);
    }

    public void setProHintStr(String hint) {
        setMessage(hint);
    }

    public void setMaxProgress(long max) {
        setTotal((int) max);
    }

    public void setProgress(long progress) {
        setProgress((int) progress);
    }
}

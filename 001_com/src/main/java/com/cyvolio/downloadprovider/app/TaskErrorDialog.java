package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.task.DownloadListActivity;

/**
 * Says that the link already has a task; "view" opens the owner's download list. With autoClose
 * the dialog closes by itself after AUTO_CLOSE_MS.
 */
public class TaskErrorDialog extends ConfirmDialog {
    static final long AUTO_CLOSE_MS = 3000L;
    public boolean autoClose = true;
    private final Activity owner;
    private final Runnable closer = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public TaskErrorDialog(android.content.Context context, Activity owner) {
        super(context);
        this.owner = owner;
        setContent("\u4efb\u52a1\u5df2\u5b58\u5728");
        setConfirmText("\u67e5\u770b");
        setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TaskErrorDialog.this.owner.startActivity(new Intent(TaskErrorDialog.this.owner, DownloadListActivity.class));
            }
        });
    }

    @Override
    public void show() {
        super.show();
        root.removeCallbacks(closer);
        if (autoClose) {
            root.postDelayed(closer, AUTO_CLOSE_MS);
        }
    }
}

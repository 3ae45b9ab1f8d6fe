package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.DeleteConfirmDialog;
import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * "Delete" in the delete dialog: in the list, the chosen tasks go (with their files when the box
 * is ticked) under a progress dialog; in a task's details, that task goes and the page closes.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadListFragment fragment;
    private final int count;
    private final TaskDetailActivity detail;

    DeleteConfirmListener(DownloadListFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
        this.detail = null;
    }

    DeleteConfirmListener(TaskDetailActivity detail) {
        this.fragment = null;
        this.count = 1;
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean deleteFile = dialog instanceof DeleteConfirmDialog && ((DeleteConfirmDialog) dialog).isCheckBoxChecked();
        if (fragment != null) {
            fragment.showBatchDelDialog(fragment.getString(R.string.download_list_deleting_tip_title), count);
            fragment.onDeledteTaskItems(deleteFile, count);
        } else if (detail != null && detail.taskInfo != null) {
            DownloadService service = DownloadService.getInstance();
            if (service != null) {
                service.deleteTask((int) detail.taskInfo.taskId, deleteFile);
            }
            detail.exitPage(false);
        }
    }
}

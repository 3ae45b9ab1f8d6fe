package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cyvolio.fileexplorer.model.FileInfo;

import java.util.List;

/** The one progress dialog of the file operations: a spinner, or a bar of bytes done. */
public class LoadingHelper {
    private static final LoadingHelper instance = new LoadingHelper();
    private ProgressDialog dialog;
    private long totalSize;
    private long doneSize;

    public static LoadingHelper getInstance() {
        return instance;
    }

    private void open(String message, Activity activity, boolean bar) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        if (bar) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
        }
        dialog.show();
    }

    public void show(String message, Activity activity) {
        open(message, activity, false);
    }

    public void showLoading(String message, Activity activity) {
        open(message, activity, false);
    }

    public void showProgress(String message, Activity activity) {
        open(message, activity, false);
    }

    public void showProgressDialog(String message, Activity activity) {
        doneSize = 0;
        open(message, activity, true);
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public long calculateTotalSize(List<FileInfo> files) {
        long total = 0;
        for (FileInfo f : files) {
            total += f.fileSize;
        }
        return total;
    }

    public void setTotalSize(long size) {
        totalSize = size;
        doneSize = 0;
    }

    public void updateProgress(long size) {
        doneSize += size;
        if (dialog != null && totalSize > 0) {
            dialog.setProgress((int) (doneSize * 100 / totalSize));
        }
    }
}

package com.cyvolio.fileexplorer.model;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

/** Deletes the files, then reloads the list and tells the callback. */
public class DeleteWithCallbackTask extends AsyncTask<Void, Void, Void> {
    private final FileOperationManager manager;
    private final ArrayList<FileInfo> files;
    private final DeleteCallback callback;

    public DeleteWithCallbackTask(FileOperationManager manager, ArrayList<FileInfo> files, DeleteCallback callback, long from) {
        this.manager = manager;
        this.files = files;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (FileInfo f : files) {
            FileOperationManager.delete(new File(f.filePath));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        manager.callback.onRefresh();
        if (callback != null) {
            callback.onDeleted(files);
        }
    }
}

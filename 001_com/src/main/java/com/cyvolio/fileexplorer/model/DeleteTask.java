package com.cyvolio.fileexplorer.model;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

/** Deletes the files, then reloads the list and tells the listener. */
public class DeleteTask extends AsyncTask<Void, Void, Void> {
    private final FileOperationManager manager;
    protected final ArrayList<FileInfo> files;
    private final FileCategoryListener listener;

    public DeleteTask(FileOperationManager manager, ArrayList<FileInfo> files, FileCategoryListener listener) {
        this.manager = manager;
        this.files = files;
        this.listener = listener;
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
        if (listener != null) {
            listener.onFilesDeleted(files);
            listener.onDeleteFinished();
        }
    }
}

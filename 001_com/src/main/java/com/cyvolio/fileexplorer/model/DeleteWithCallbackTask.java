package com.cyvolio.fileexplorer.model;

import java.util.ArrayList;

/** A {@link DeleteTask} that tells its callback which files were deleted. */
public class DeleteWithCallbackTask extends DeleteTask {
    private final DeleteCallback callback;

    public DeleteWithCallbackTask(FileOperationManager manager, ArrayList<FileInfo> files, DeleteCallback callback, long from) {
        super(manager, files, null);
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onDeleted(files);
        }
    }
}

package com.cyvolio.fileexplorer.view;

import android.content.Context;

import com.cyvolio.fileexplorer.model.FileInfo;

/** The property dialog under the name the picture viewer gives it. */
public class FileInfoDialog extends FilePropertyDialog {
    public FileInfoDialog(Context context, FileInfo info, String path) {
        super(context, info, path);
    }
}

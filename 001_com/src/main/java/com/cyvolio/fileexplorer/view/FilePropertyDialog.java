package com.cyvolio.fileexplorer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateFormat;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.util.SizeFormatter;

/** A file's name, folder, size and time. */
public class FilePropertyDialog {
    private final AlertDialog dialog;

    public FilePropertyDialog(Context context, FileInfo info, String path) {
        String text = context.getString(R.string.file_property, info.fileName, path,
                SizeFormatter.format(context, info.fileSize),
                DateFormat.getDateFormat(context).format(info.modifiedDate) + " " + DateFormat.getTimeFormat(context).format(info.modifiedDate));
        dialog = new AlertDialog.Builder(context).setTitle(info.fileName).setMessage(text)
                .setPositiveButton(R.string.confirm, null).create();
    }

    public void show() {
        dialog.show();
    }
}

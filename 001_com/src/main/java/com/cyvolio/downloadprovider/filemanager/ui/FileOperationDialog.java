package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.filemanager.model.FileItemInfo;

import java.io.File;

/**
 * Asks whether to delete one file; on confirm the file is deleted and the handler gets
 * MSG_FILE_DELETED (obj the path, arg1 1 when the file is gone, else 0).
 */
public class FileOperationDialog extends ConfirmDialog {
    public static final int MSG_FILE_DELETED = 3001;

    public FileOperationDialog(Context context, final FileItemInfo data, final Handler handler) {
        super(context);
        setContentText("\u786e\u5b9a\u5220\u9664" + data.getFileName() + "?");
        setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(data.path);
                boolean deleted = file.delete() || !file.exists();
                handler.obtainMessage(MSG_FILE_DELETED, deleted ? 1 : 0, 0, data.path).sendToTarget();
            }
        });
    }
}

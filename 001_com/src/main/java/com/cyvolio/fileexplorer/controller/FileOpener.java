package com.cyvolio.fileexplorer.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.FileWithExt;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;

import java.util.List;

/** Opens a file in the app that shows its type. */
public class FileOpener {

    public static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void openFile(Context context, String path, String mimeType, String from) {
        Uri uri = XLFileProvider.getUriFromPath(context, path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri != null ? uri : Uri.parse("file://" + path), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_open_file_failed_no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openFiles(Context context, List<FileWithExt> files, int index, String from,
                                 FileViewInteractionHub hub, String viewRoot) {
        FileWithExt file = files.get(index);
        openFile(context, file.path, MimeTypeUtil.getMimeTypeByExtension(file.extension), from);
    }
}

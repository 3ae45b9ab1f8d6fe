package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/** A file's MIME type from its extension ("*&#47;*" when unknown). */
public class MimeTypeUtil {

    public static String getMimeTypeByExtension(String ext) {
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static String getMimeTypeByPath(Context context, String path) {
        return getMimeTypeByExtension(FileInfoUtils.getFileExtension(path));
    }

    public static String getMimeTypeOfFile(Context context, String path) {
        return getMimeTypeByPath(context, path);
    }
}

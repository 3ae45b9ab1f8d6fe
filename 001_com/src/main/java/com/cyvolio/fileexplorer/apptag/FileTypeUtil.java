package com.cyvolio.fileexplorer.apptag;

import com.cyvolio.fileexplorer.provider.dao.FileItem;

/** Extensions, and which indexed files a search may show. */
public class FileTypeUtil {

    /** The text after the name's last dot ("" when none). */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1);
    }

    /** A file still on the storage and not hidden. */
    public static boolean isSearchable(FileItem item) {
        String path = item.getFileAbsolutePath();
        return path != null && !item.getFileName().startsWith(".") && new java.io.File(path).exists();
    }
}

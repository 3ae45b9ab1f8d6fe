package com.cyvolio.downloadprovider.commonutil;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

import java.io.File;
import java.util.Locale;

/** Paths and file names. */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String joinPath(String dir, String name) {
        if (TextUtils.isEmpty(dir)) {
            return name;
        }
        if (TextUtils.isEmpty(name)) {
            return dir;
        }
        boolean a = dir.endsWith(File.separator);
        boolean b = name.startsWith(File.separator);
        if (a && b) {
            return dir + name.substring(1);
        }
        return a || b ? dir + name : dir + File.separator + name;
    }

    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** The lower-case extension of the name, or def when it has none. */
    public static String getFileTypeByName(String name, String def) {
        String ext = XLFileTypeUtil.extractFileExt(name);
        return ext.length() == 0 ? def : ext.toLowerCase(Locale.US);
    }

    public static String getFileSuffix(String name, String def) {
        return getFileTypeByName(name, def);
    }

    public static String getFileSuffix(String name) {
        return getFileTypeByName(name, "");
    }
}

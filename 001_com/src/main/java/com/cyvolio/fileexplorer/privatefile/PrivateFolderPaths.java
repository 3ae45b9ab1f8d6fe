package com.cyvolio.fileexplorer.privatefile;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;

/**
 * Where the private folder lives: a hidden folder of the storage ("/.safeboxofind"), one
 * sub-folder a device (its Android id), kept out of the media scan.
 */
public class PrivateFolderPaths {
    public static final String SAFE_BOX = ".safeboxofind";

    public static String getSafeBoxRoot() {
        return new File(Environment.getExternalStorageDirectory(), SAFE_BOX).getPath();
    }

    public static String getPath(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new File(getSafeBoxRoot(), id == null ? "0" : id).getPath();
    }

    public static String getPrivateFolderPath(Context context) {
        return getPath(context);
    }

    /** Makes the folder; hidden: with a .nomedia file, so the gallery does not list its pictures. */
    public static void ensureFolder(String path, boolean hidden) {
        File dir = new File(path);
        dir.mkdirs();
        if (hidden) {
            try {
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException ignored) {
            }
        }
    }

    public static void ensureDir(String path) {
        new File(path).mkdirs();
    }

    public static boolean makeFolder(String path, boolean hidden) {
        if (!new File(path).mkdirs()) {
            return false;
        }
        if (hidden) {
            ensureFolder(path, true);
        }
        return true;
    }
}

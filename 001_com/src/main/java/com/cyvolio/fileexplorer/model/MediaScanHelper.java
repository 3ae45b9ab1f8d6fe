package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store about changed files. */
public class MediaScanHelper {

    public static void scanPath(Context context, String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children == null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            return;
        }
        for (File child : children) {
            scanPath(context, child.getPath());
        }
    }

    public static void scanNewPath(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

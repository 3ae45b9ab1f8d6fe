package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps a picture's bytes as a file in the app's cache, to be uploaded like a picked photo. */
public final class ImageDataUtil {
    private ImageDataUtil() {
    }

    /** The new file's path, or null when it could not be written. */
    public static String saveToFile(byte[] data) {
        File dir = new File(BrothersApplication.getApplicationInstance().getCacheDir(), "link_image");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}

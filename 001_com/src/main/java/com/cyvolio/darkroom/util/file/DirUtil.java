package com.cyvolio.darkroom.util.file;

import java.io.File;

/**
 * Folder helpers.
 */
public final class DirUtil {
    private DirUtil() {
    }

    /**
     * Makes the folder and its parents when it is missing; true when it stands afterwards.
     */
    public static boolean ensureDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}

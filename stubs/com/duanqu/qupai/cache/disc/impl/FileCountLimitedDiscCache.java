// Stand-in for the Qupai video SDK (outside code that no registry serves): a cache folder that keeps at most a number of files, the oldest going first.
package com.duanqu.qupai.cache.disc.impl;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileCountLimitedDiscCache {
    private final File dir;
    private final int maxFiles;

    public FileCountLimitedDiscCache(File dir, int maxFiles) {
        this.dir = dir;
        this.maxFiles = maxFiles;
    }

    /** Deletes the oldest files past the limit. */
    public void trim() {
        File[] files = dir.listFiles();
        if (files == null || files.length <= maxFiles) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxFiles; i++) {
            files[i].delete();
        }
    }
}

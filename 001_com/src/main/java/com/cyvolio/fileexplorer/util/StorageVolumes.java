package com.cyvolio.fileexplorer.util;

import android.os.Environment;

import java.io.File;

/** The storage volumes beside the primary one (USB drives, cards). */
public class StorageVolumes {

    public static class StorageVolume {
        public final String path;
        private final boolean removable;

        StorageVolume(String path, boolean removable) {
            this.path = path;
            this.removable = removable;
        }

        public boolean isMounted() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(path)));
        }

        public boolean isRemovable() {
            return removable;
        }
    }

    /** The primary volume at rootPath (not removable), then each folder mounted under /storage. */
    public static StorageVolume[] getVolumes(String rootPath) {
        java.util.List<StorageVolume> volumes = new java.util.ArrayList<StorageVolume>();
        if (rootPath != null) {
            volumes.add(new StorageVolume(rootPath, false));
        }
        File[] mounted = new File("/storage").listFiles();
        for (File f : mounted == null ? new File[0] : mounted) {
            if (f.canRead() && !f.getPath().equals(rootPath) && !"emulated".equals(f.getName()) && !"self".equals(f.getName())) {
                volumes.add(new StorageVolume(f.getPath(), true));
            }
        }
        return volumes.toArray(new StorageVolume[0]);
    }
}

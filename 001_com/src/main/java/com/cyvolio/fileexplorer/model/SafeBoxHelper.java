package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.os.StatFs;

import com.cyvolio.fileexplorer.storage.StorageHelper;
import com.cyvolio.fileexplorer.util.StorageVolumes;

import java.util.ArrayList;
import java.util.List;

/** The storage root that the safe box (the private folder) lives on, its volumes and room. */
public class SafeBoxHelper {
    public static final int UNLOCKED = 0;
    public static final int LOCKED = 1;

    private static SafeBoxHelper instance;
    public String rootPath;
    /** The safe box opens only through its pattern screen, which leaves it unlocked behind it. */
    public int lockState = UNLOCKED;
    public final List<StorageHelper.Volume> volumes = new ArrayList<StorageHelper.Volume>();

    /** A volume's room. */
    public static final class StorageEntry {
        public long size;
        public long free;
    }

    public static synchronized SafeBoxHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SafeBoxHelper();
        }
        return instance;
    }

    public void setRootPath(String path) {
        rootPath = path;
        volumes.clear();
        for (StorageVolumes.StorageVolume v : StorageVolumes.getVolumes(path)) {
            volumes.add(new StorageHelper.Volume(v.path));
        }
    }

    public static boolean isUnlocked(int lockState) {
        return lockState == UNLOCKED;
    }

    /** The volume that holds the path (the longest matching root), or null. */
    public static StorageHelper.Volume findVolume(List<StorageHelper.Volume> volumes, String path) {
        StorageHelper.Volume found = null;
        for (StorageHelper.Volume v : volumes) {
            if (path.startsWith(v.path) && (found == null || v.path.length() > found.path.length())) {
                found = v;
            }
        }
        return found;
    }

    public long getAvailableBytes(String path) {
        StorageHelper.Volume volume = findVolume(volumes, path);
        try {
            return new StatFs(volume != null ? volume.path : rootPath).getAvailableBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static StorageEntry findEntry(StorageVolumes.StorageVolume volume) {
        if (volume == null) {
            return null;
        }
        try {
            StatFs fs = new StatFs(volume.path);
            StorageEntry entry = new StorageEntry();
            entry.size = fs.getTotalBytes();
            entry.free = fs.getAvailableBytes();
            return entry;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

package com.cyvolio.fileexplorer.model;

import java.util.ArrayList;

/** An archive waiting to be unpacked, and the names archives get. */
public class DecompressState {
    private static final DecompressState instance = new DecompressState();
    /** The archive chosen to unpack (its path), until unpacked or dropped. */
    public String pendingArchive;
    public String archiveInfo;

    public static DecompressState getInstance() {
        return instance;
    }

    public boolean isActive() {
        return pendingArchive != null || archiveInfo != null;
    }

    public static boolean isArchive(String path) {
        return "zip".equalsIgnoreCase(FileInfoUtils.getFileExtension(path));
    }

    /** The first file's name without its extension. */
    public static String getDefaultName(ArrayList<FileInfo> files) {
        String name = files.isEmpty() ? "archive" : files.get(0).fileName;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getArchiveName(String name) {
        return isArchive(name) ? name : name + ".zip";
    }
}

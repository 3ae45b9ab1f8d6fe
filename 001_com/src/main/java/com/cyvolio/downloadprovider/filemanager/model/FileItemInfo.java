package com.cyvolio.downloadprovider.filemanager.model;

import java.io.File;

/** One file of a file list: its path, size and when it was last changed. */
public class FileItemInfo {
    public String path;
    public long size;
    public long lastModified;

    public String getFileName() {
        return path == null ? null : new File(path).getName();
    }
}

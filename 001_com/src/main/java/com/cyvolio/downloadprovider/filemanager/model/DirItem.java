package com.cyvolio.downloadprovider.filemanager.model;

import java.io.File;

/** A folder that holds files of one category (the photo folders), with how many it holds. */
public class DirItem extends SelectableItem {

    /** Folders whose names start so are listed first (the camera's and screenshots). */
    public static final String[] topDirPrefixes = {"camera", "dcim", "screenshots"};

    public int fileCount;
    /** The first file of the folder; its thumbnail stands for the folder. */
    public String coverPath;

    public DirItem(File dir) {
        this.path = dir.getAbsolutePath();
        this.lastModified = dir.lastModified();
    }

    public String getDirPath() {
        return path;
    }

    @Override
    public String toString() {
        return path + " (" + fileCount + ")";
    }
}

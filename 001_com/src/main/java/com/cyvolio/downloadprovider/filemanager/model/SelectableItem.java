package com.cyvolio.downloadprovider.filemanager.model;

import java.io.File;

/** A file or folder of the file manager's lists: its path, whether it is selected, and the lists' sort order. */
public abstract class SelectableItem {

    public enum SortBy {
        SORT_BY_NAME_ASC, SORT_BY_NAME_DES, SORT_BY_DATE_ASC, SORT_BY_DATE_DES, SORT_BY_SIZE_ASC, SORT_BY_SIZE_DES
    }

    /** The order the lists were last sorted in. */
    public static SortBy currentSortBy = SortBy.SORT_BY_NAME_ASC;

    public String path;
    public boolean selected;
    public long size;
    public long lastModified;

    public String getPath() {
        return path;
    }

    public String getName() {
        return path == null ? null : new File(path).getName();
    }
}

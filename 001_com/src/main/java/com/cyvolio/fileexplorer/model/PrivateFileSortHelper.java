package com.cyvolio.fileexplorer.model;

import com.cyvolio.fileexplorer.privatefile.PrivateFileItem;

import java.util.Comparator;

/** How the private folder's entries are ordered: folders first, then by the chosen method. */
public class PrivateFileSortHelper {
    public enum SortMethod {
        name, size, time, type
    }

    public SortMethod sortMethod = SortMethod.name;

    public Comparator<PrivateFileItem> getComparator() {
        return new Comparator<PrivateFileItem>() {
            @Override
            public int compare(PrivateFileItem a, PrivateFileItem b) {
                if (a.isDirectory != b.isDirectory) {
                    return a.isDirectory ? -1 : 1;
                }
                switch (sortMethod) {
                    case size:
                        return Long.compare(b.size, a.size);
                    case time:
                        return Long.compare(b.modifiedDate, a.modifiedDate);
                    case type:
                        int byExt = a.extension.compareToIgnoreCase(b.extension);
                        if (byExt != 0) {
                            return byExt;
                        }
                    default:
                        return a.fileName.compareToIgnoreCase(b.fileName);
                }
            }
        };
    }
}

package com.cyvolio.fileexplorer.model;

import android.content.Context;

import java.util.Comparator;

/** How a list of files is ordered: folders first, then by the chosen method. */
public class FileSortHelper {
    public enum SortMethod {
        name, size, date, type
    }

    public SortMethod sortMethod = SortMethod.name;

    public FileSortHelper(Context context, int viewType) {
    }

    public void setSortMethod(SortMethod method) {
        sortMethod = method;
    }

    public Comparator<FileInfo> getComparator() {
        return new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo a, FileInfo b) {
                if (a.isDir != b.isDir) {
                    return a.isDir ? -1 : 1;
                }
                switch (sortMethod) {
                    case size:
                        return Long.compare(b.fileSize, a.fileSize);
                    case date:
                        return Long.compare(b.modifiedDate, a.modifiedDate);
                    case type:
                        int byExt = FileInfoUtils.getFileExtension(a.fileName).compareToIgnoreCase(FileInfoUtils.getFileExtension(b.fileName));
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

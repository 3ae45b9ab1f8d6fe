package com.cyvolio.downloadprovider.filemanager.model;

import java.util.List;

/** Told the file counts of each category after a scan. */
public interface FileTypeObserver {

    void onTypeCountsChanged(List<FileTypeItem> types);
}

package com.cyvolio.fileexplorer.model;

/** Told that files were deleted. */
public interface DeleteCallback {
    void onDeleted(java.util.List<FileInfo> files);
}

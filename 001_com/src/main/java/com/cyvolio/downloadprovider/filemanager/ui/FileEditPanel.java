package com.cyvolio.downloadprovider.filemanager.ui;

/** The edit state of a file list. */
public class FileEditPanel {

    /** Told when the selection of the list changes. */
    public interface EditCallback {
        void onSelectionChanged();
    }
}

package com.cyvolio.downloadprovider.app;

/** NavigateGridView left its edit mode. */
public interface EditModeCallback {
    void onEditModeExit();
}

package com.cyvolio.downloadprovider.filemanager.ui;

/** What a file's menu (FileMenuDialog) does with its two options. */
public interface OnFileMenuClickListener {
    /** The top option: delete the file. */
    void onTopOptionClick();

    /** The bottom option: show the file's properties. */
    void onBottomOptionClick();
}

package com.cyvolio.downloadprovider.common;

/** The kinds of file the file lists sort into. */
public enum FileCategory {
    E_VIDEO_CATEGORY,
    E_MUSIC_CATEGORY,
    E_BOOK_CATEGORY,
    E_SOFTWARE_CATEGORY,
    E_PICTURE_CATEGORY,
    E_ZIP_CATEGORY,
    E_TORRENT_CATEGORY,
    E_OTHER_CATEGORY,
    E_APPLICATION_CATEGORY,
    E_EXE_CATEGORY,
    E_XLDIR_CATEGORY,
    E_XLFILE_UPPER,
    E_XLFILES_DOWNLOAD_CATEGORY,
    E_XLFILES_ADHOC_RECEIVE_CATEGORY
}

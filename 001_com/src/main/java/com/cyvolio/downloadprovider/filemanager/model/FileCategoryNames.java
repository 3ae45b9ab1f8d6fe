package com.cyvolio.downloadprovider.filemanager.model;

import com.cyvolio.downloadprovider.common.FileCategory;

/** The name the file lists show for a category, by the ordinal of common.FileCategory. */
public final class FileCategoryNames {
    private static final String[] NAMES = {
            "\u89c6\u9891", // E_VIDEO_CATEGORY
            "\u97f3\u4e50", // E_MUSIC_CATEGORY
            "\u6587\u6863", // E_BOOK_CATEGORY
            "\u8f6f\u4ef6", // E_SOFTWARE_CATEGORY
            "\u56fe\u7247", // E_PICTURE_CATEGORY
            "\u538b\u7f29\u5305", // E_ZIP_CATEGORY
            "\u79cd\u5b50", // E_TORRENT_CATEGORY
            "\u5176\u4ed6", // E_OTHER_CATEGORY
            "\u5e94\u7528", // E_APPLICATION_CATEGORY
            "\u7a0b\u5e8f", // E_EXE_CATEGORY
            "\u6587\u4ef6\u5939", // E_XLDIR_CATEGORY
    };

    private FileCategoryNames() {
    }

    public static String getName(int ordinal) {
        if (ordinal >= 0 && ordinal < NAMES.length) {
            return NAMES[ordinal];
        }
        return NAMES[FileCategory.E_OTHER_CATEGORY.ordinal()];
    }
}

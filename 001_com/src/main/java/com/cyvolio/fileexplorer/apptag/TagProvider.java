package com.cyvolio.fileexplorer.apptag;

import android.content.ContentResolver;
import android.net.Uri;

import com.cyvolio.fileexplorer.AppContextHolder;

/** The explorer's content provider tables that the tag engine reads and writes. */
final class TagProvider {
    static final String BASE = "content://com.cyvolio.thunder.fileexplorer.dao.filecontent.provider/";
    static final Uri FILE_ITEMS = Uri.parse(BASE + "fileitem");
    static final Uri APP_TAGS = Uri.parse(BASE + "apptag");
    static final Uri SCAN_CONFIGS = Uri.parse(BASE + "appscanconfig");

    static ContentResolver resolver() {
        AppContextHolder.init();
        return AppContextHolder.getContext().getContentResolver();
    }

    private TagProvider() {
    }
}

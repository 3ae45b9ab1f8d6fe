package com.cyvolio.fileexplorer.apptag;

import android.net.Uri;

/** The explorer's content provider tables that the tag engine reads and writes. */
final class TagProvider {
    static final String BASE = "content://com.cyvolio.thunder.fileexplorer.dao.filecontent.provider/";
    static final Uri FILE_ITEMS = Uri.parse(BASE + "fileitem");
    static final Uri APP_TAGS = Uri.parse(BASE + "apptag");
    static final Uri SCAN_CONFIGS = Uri.parse(BASE + "appscanconfig");

    private TagProvider() {
    }
}

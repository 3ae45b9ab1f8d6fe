package com.cyvolio.downloadprovider.reader.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Opens a local book's file at a page of it, through the reader's engine. */
public class PageLoader {
    public int viewWidth;
    public int viewHeight;
    private final ReaderCore core;

    public PageLoader(Context context, ReaderCore core) {
        this.core = core;
    }

    /** content: the book's file; startPage: the page to show. */
    public void load(long startPage, String content) {
        if (content == null || !new File(content).isFile()) {
            return;
        }
        try {
            core.viewWidth = viewWidth;
            core.viewHeight = viewHeight;
            core.open(content, (int) startPage, "UTF-8", 0, 0, null);
            core.layoutPages();
        } catch (IOException e) {
            core.pageList.clear();
        }
    }
}

package com.cyvolio.fileexplorer.controller;

import android.content.Context;

import com.cyvolio.fileexplorer.model.FileDataManager;

/** A row of one video of a group. */
public class VideoRowViewHandler extends FileRowViewHandler {

    public VideoRowViewHandler(Context context, FileGroupAdapter adapter, FileGroupAdapter.Page page,
                               FileDataManager iconLoader, FileViewInteractionHub hub) {
        super(context, adapter, page, iconLoader, hub);
    }
}

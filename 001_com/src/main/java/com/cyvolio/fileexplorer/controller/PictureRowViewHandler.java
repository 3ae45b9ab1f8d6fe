package com.cyvolio.fileexplorer.controller;

import android.content.Context;

import com.cyvolio.fileexplorer.model.FileDataManager;

/** A row of up to three pictures of a group, each a thumbnail. */
public class PictureRowViewHandler extends FileRowViewHandler {

    public PictureRowViewHandler(Context context, FileGroupAdapter adapter, FileGroupAdapter.Page page, FileViewInteractionHub hub) {
        super(context, adapter, page, FileDataManager.getInstance(context), hub);
    }
}

package com.cyvolio.fileexplorer.model;

import android.content.Context;

/** The explorer's icon loader is its {@link FileDataManager}. */
public class IconLoader {
    public static FileDataManager getInstance(Context context) {
        return FileDataManager.getInstance(context);
    }
}

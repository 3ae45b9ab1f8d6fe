package com.cyvolio.fileexplorer.widget.toolbar;

import android.content.Context;
import android.widget.ImageView;

/** The split bar's overflow button. */
public class SmbFileData extends ImageView {

    public SmbFileData(Context context) {
        super(context);
    }
}

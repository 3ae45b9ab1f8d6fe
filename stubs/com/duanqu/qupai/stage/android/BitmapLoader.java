// Stand-in for the Qupai video SDK (outside code that no registry serves): loads the bitmaps a scene names from files.
package com.duanqu.qupai.stage.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    private final Context context;

    public BitmapLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Bitmap load(String path) {
        return BitmapFactory.decodeFile(path);
    }
}

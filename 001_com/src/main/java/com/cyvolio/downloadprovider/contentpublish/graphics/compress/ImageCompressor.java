package com.cyvolio.downloadprovider.contentpublish.graphics.compress;

import android.content.Context;
import android.graphics.Bitmap;

/** The options of one compression: the largest size, the format and quality, and where it goes. */
public class ImageCompressor {
    public int maxWidth = 1080;
    public int maxHeight = 1920;
    public int quality = 80;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public String destinationDirectoryPath;

    public ImageCompressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getAbsolutePath();
    }
}

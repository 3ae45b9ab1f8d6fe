package com.cyvolio.downloadprovider.util;

import android.graphics.Bitmap;

/** An image that a loader brought: its url and the bitmap. */
public class BtImageLoader$LoaderImageRet {
    public String mUrl;
    public Bitmap mImage;
}

package com.cyvolio.downloadprovider.plugins.resourcehelper;

import android.graphics.Bitmap;

/** The text and picture an opened resource help entry shows. */
public class ResourceDetail {
    public final String text;
    public final Bitmap image;

    public ResourceDetail(String text, Bitmap image) {
        this.text = text;
        this.image = image;
    }
}

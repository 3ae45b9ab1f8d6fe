package com.cyvolio.downloadprovider.ad.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/** The ads' pictures, through Glide. */
public class AdImageLoader {

    public static DrawableTypeRequest<String> loadIcon(Context context, String url) {
        return Glide.with(context).load(url);
    }

    public static DrawableTypeRequest<String> loadImage(Context context, String url) {
        return Glide.with(context).load(url);
    }

    public static void displayIcon(Context context, String url, ImageView view) {
        loadIcon(context, url).into(view);
    }
}

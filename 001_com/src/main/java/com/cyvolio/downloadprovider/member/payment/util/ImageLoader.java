package com.cyvolio.downloadprovider.member.payment.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Loads a payment page's picture (Universal Image Loader), showing the placeholder until then and when there is none. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url) || !com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageOnFail(placeholder).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }
}

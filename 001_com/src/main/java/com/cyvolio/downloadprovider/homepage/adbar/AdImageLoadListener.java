package com.cyvolio.downloadprovider.homepage.adbar;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** Shows the ad bar with its picture once the picture has loaded; a picture that fails keeps the bar hidden. */
final class AdImageLoadListener extends SimpleImageLoadingListener {
    private final HomeCardViewAdBar bar;

    AdImageLoadListener(HomeCardViewAdBar bar) {
        this.bar = bar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            bar.leftImage.setImageBitmap(loadedImage);
            bar.contentView.setVisibility(View.VISIBLE);
        }
    }
}

package com.cyvolio.downloadprovider.frame.relax.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;

/** Tells the gif's listener where the loaded gif lies in the disc cache, or that it failed. */
final class GifLoadingListener extends SimpleImageLoadingListener {
    private final ImageLoadCtrl ctrl;

    GifLoadingListener(ImageLoadCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (ctrl.mGifListener != null) {
            String path = ctrl.getFilePathByMd5(imageUri);
            ctrl.mGifListener.gifLoadSuc(imageUri, path, (int) new File(path).length());
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (ctrl.mGifListener != null) {
            ctrl.mGifListener.gifLoadFail(imageUri);
        }
    }
}

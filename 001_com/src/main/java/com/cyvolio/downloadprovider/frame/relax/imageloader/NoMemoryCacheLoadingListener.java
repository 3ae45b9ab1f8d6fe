package com.cyvolio.downloadprovider.frame.relax.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** Counts each picture of an offline download as done, loaded or not, and reports the progress. */
final class NoMemoryCacheLoadingListener extends SimpleImageLoadingListener {
    private final ImageLoadCtrl ctrl;

    NoMemoryCacheLoadingListener(ImageLoadCtrl ctrl) {
        this.ctrl = ctrl;
    }

    private void done() {
        synchronized (ctrl) {
            ctrl.mCurrentDownloadNum++;
            ctrl.notifyProgress();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        done();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        done();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        done();
    }
}

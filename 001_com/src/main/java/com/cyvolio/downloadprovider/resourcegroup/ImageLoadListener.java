package com.cyvolio.downloadprovider.resourcegroup;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** The group's logo, once loaded, is also the header's cover. */
class ImageLoadListener extends SimpleImageLoadingListener {
	private final ResourceGroupActivity activity;

	ImageLoadListener(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ResourceGroupActivity.showCoverBitmap(loadedImage, activity.coverImage);
	}
}

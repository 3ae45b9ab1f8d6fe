package com.cyvolio.downloadprovider.homepage;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A list adapter whose rows show pictures through the given image loader and options. */
public abstract class BaseAdapterWithLoadImg extends BaseAdapter {
	protected DisplayImageOptions imgOptions;
	protected ImageLoader imgLoader;

	public BaseAdapterWithLoadImg(DisplayImageOptions imgOptions, ImageLoader imgLoader) {
		this.imgOptions = imgOptions;
		this.imgLoader = imgLoader;
	}

	protected void loadImg(String url, ImageView view) {
		if (imgLoader != null && view != null) {
			imgLoader.displayImage(url, view, imgOptions);
		}
	}
}

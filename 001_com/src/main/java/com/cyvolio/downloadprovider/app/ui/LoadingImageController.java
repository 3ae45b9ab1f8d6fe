/*
 * Shows a loading image and sends message 205 to a LoadingHandler. Repeated startLoading calls
 * send nothing more until endLoading hides the image and re-arms it.
 */
package com.cyvolio.downloadprovider.app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class LoadingImageController {

	ImageView imageView;
	boolean loading = true;
	Handler handler = new LoadingHandler(this);

	public LoadingImageController(ImageView imageView) {
		this.imageView = imageView;
	}

	public void endLoading() {
		loading = true;
		imageView.setVisibility(View.GONE);
	}

	public void startLoading() {
		if (loading) {
			imageView.setVisibility(View.VISIBLE);
			loading = false;
			handler.sendEmptyMessage(205);
		}
	}
}

/*
 * Per-url image record: url, display size, hits since the last queued load, and an animation flag.
 */
package com.cyvolio.downloadprovider.frame.entertainment;

public class ImageLoader$ImageData {

	public int mHeight;
	public int mLoadedCount = 0;
	public String mImageUrl;
	public boolean mPlayingAnimation = false;
	public int mWidth;

	public ImageLoader$ImageData() {
		mLoadedCount = 0;
	}

	public boolean isFirstLoad() {
		return (mLoadedCount == 1);
	}
}

/*
 * Callback pair that reports either a failure code or the decoded Bitmap of an image load.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;

public interface ImageLoadListener
{

	void onFail(int i);

	void onSuccess(Bitmap bitmap);
}

package com.cyvolio.downloadprovider.task.util;

import android.graphics.Bitmap;

import java.io.IOException;

/** A group's cover scaled to the header's size (base.BitmapUtil's scaling) (none without a picture). */
public class BitmapUtil {
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) throws IOException {
		return com.cyvolio.downloadprovider.base.BitmapUtil.scaleBitmap(bitmap, width, height);
	}
}

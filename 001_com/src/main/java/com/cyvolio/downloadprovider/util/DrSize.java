/*
 * Plain holder for a width and height in public int fields.
 */
package com.cyvolio.downloadprovider.util;

public class DrSize {

	public DrSize(int w , int h){
		mWidth = w;
		mHeight = h;
	}
	public int mWidth;
	public int mHeight;
}

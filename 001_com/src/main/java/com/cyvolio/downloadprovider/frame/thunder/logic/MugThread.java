package com.cyvolio.downloadprovider.frame.thunder.logic;

import android.graphics.Bitmap;
import android.os.Handler;

import com.cyvolio.downloadprovider.task.util.TaskUtil;
import com.cyvolio.downloadprovider.util.BtImageLoader$LoaderImageRet;


//blur the list item image in the background.
public class MugThread extends Thread {

	private boolean isBlur = false;
	private int width = 0;
	private int height = 0;
	private Handler handler;
	private BtImageLoader$LoaderImageRet t;
	private int num = 0;

	public MugThread(int width, int height, BtImageLoader$LoaderImageRet t,
			int what, Handler handler) {
		super("thunderfragmentblur");
		this.width = width;
		this.height = height;
		this.t = t;
		this.handler = handler;
		this.num = what;
	}

	@Override
	public void run() {
		if (t != null) {
			Bitmap b = t.mImage;
			try {
				Bitmap bmp = TaskUtil.createBlurBmpBySrc(b, width, height);
				if (bmp != null) {
					t.mImage = bmp; // set the blur bitmap

					if (isBlur) { //the thread is cancelled
						if (t.mImage != null && !t.mImage.isRecycled()) {
							t.mImage.recycle();
						}
					} else {
						if (t.mImage != null) { //notify to show the image
							handler.obtainMessage(num, t).sendToTarget();
							cancelBlur(); //cancel the thread
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void cancelBlur() { //cancel the thread
		isBlur = true;
	}

	public boolean isCancel() {
		return isBlur;
	}
}

/*
 * Serves thumbnails through BtImageLoader and queues misses to one low-priority background thread.
 * A caller passes its own Handler to getImage. A cache hit returns the bitmap at once; a miss
 * returns null and, unless the url is already pending, posts a message that the loader thread
 * turns into a getThumb call carrying that handler. pendingUrls, locked on itself, is shared by
 * callers and the loader thread, so each url is queued at most once until its load runs. loadImage
 * applies this to an ImageView and plays an animation the first time a cached bitmap is shown.
 */
package com.cyvolio.downloadprovider.frame.entertainment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.BtImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader {
	private static final HandlerThread loaderThread;
	private static Handler handler;

	private final long delayMillis;

	/**
	 * Filled only by the sized getImageData; clear empties it.
	 */
	private HashMap<String, ImageLoader$ImageData> imageDataMap;

	private static final ImageLoader instance;
	private static final String logTag;
	private final String heightKey;
	private final String urlKey;

	private final String widthKey;

	ArrayList<String> pendingUrls;

	// 加载线程须在创建单例之前准备好，构造方法会启动它并创建handler
	static {
		logTag = ImageLoader.class.getSimpleName();
		loaderThread = new HandlerThread(logTag);
		handler = null;
		instance = new ImageLoader();
	}

	BtImageLoader btImageLoader;
	private final int defaultLoadCount = 0;

	private ImageLoader() {
		urlKey = "bundle_url";
		widthKey = "bundle_width";
		heightKey = "bundle_height";
		delayMillis = 150L;
		pendingUrls = new ArrayList<String>();
		imageDataMap = new HashMap<String, ImageLoader$ImageData>();
		btImageLoader = BtImageLoader.getInstance();

		// Priority 2 is below Thread.NORM_PRIORITY (5), so loading yields to normal threads such
		// as the UI thread.
		loaderThread.setPriority(2);
		loaderThread.start();

		// Bound to the loader thread's looper, so handleLoadMessage runs there and not on the
		// caller's thread.
		handler = new ImageLoadHandler(this, loaderThread.getLooper());
	}

	/**
	 * 在加载线程中处理加载消息，结果通过消息中携带的handler回调
	 */
	static void handleLoadMessage(ImageLoader loader, Message msg) {
		Bundle data = msg.getData();
		if (data != null) {
			// These keys must match the ones written in sendLoadMessage.
			String url = data.getString("bundle_url");
			int width = data.getInt("bundle_width");
			int height = data.getInt("bundle_height");
			Handler callback = (Handler) msg.obj;
			loader.btImageLoader.getThumb(url, callback, null);
			// The url is removed from pending only after the load is called, so a new request for
			// the same url is not queued while this one is handled.
			synchronized (loader.pendingUrls) {
				loader.pendingUrls.remove(url);
			}
		}
	}

	private static void sendLoadMessage(String url, Handler callerHandler, int width, int height) {
		// Every load request uses what 0, which is what clear removes.
		Message msg = handler.obtainMessage(0);
		Bundle data = msg.getData();
		data.putString("bundle_url", url);
		data.putInt("bundle_width", width);
		data.putInt("bundle_height", height);
		// The caller's handler travels in obj for handleLoadMessage to pass to getThumb.
		msg.obj = callerHandler;
		msg.sendToTarget();
	}

	public static ImageLoader getInstance() {
		return instance;
	}

	public void clear() {
		imageDataMap.clear();
		synchronized (pendingUrls) {
			pendingUrls.clear();
		}
		// Drops queued requests not yet handled; a load already running on the loader thread still
		// finishes.
		handler.removeMessages(0);
	}

	public Bitmap getImage(ImageLoader$ImageData imageData, Handler handler) {
		Bitmap bitmap = null;
		if (imageData == null || TextUtils.isEmpty(imageData.mImageUrl)) {
			return null;
		} else {
			bitmap = btImageLoader.getImage(imageData.mImageUrl, imageData.mWidth, imageData.mHeight);
		}
		if (bitmap != null) {
			// Counts hits: isFirstLoad is true only on the first hit after the record was created
			// or reset.
			imageData.mLoadedCount++;
		}
		if (bitmap == null && addPending(imageData.mImageUrl)) {
			sendLoadMessage(imageData.mImageUrl, handler, imageData.mWidth, imageData.mHeight);
			// A newly queued miss resets the count. Example: a new record (0) misses and is queued
			// (0), the load fills the cache, the next call hits (1, first load), and the one after
			// (2) does not. A miss while the url is already pending leaves the count as it is.
			imageData.mLoadedCount = defaultLoadCount;
		}
		return bitmap;
	}

	/**
	 * 
	 * @param url
	 *            图片网络地址
	 * @param orientation
	 *            图片方向
	 * @param handler
	 *            加载完成后接收结果的handler
	 * @param imageWidth
	 *            显示图片宽度
	 * @param imageHeight
	 *            显示图片高度
	 * @return 已缓存的图片，尚未加载时返回null
	 */
	public Bitmap getImage(String url, int orientation, Handler handler, int imageWidth, int imageHeight) {
		Bitmap bitmap = null;
		bitmap = btImageLoader.getImage(url, imageWidth, imageHeight);

		// This form keeps no record and counts no hits; it only checks the cache and queues a
		// miss.
		if (bitmap == null && addPending(url)) {
			sendLoadMessage(url, handler, imageWidth, imageHeight);
		}
		return bitmap;
	}

	private boolean addPending(String url) {
		synchronized (pendingUrls) {
			// A url already waiting returns false, so the caller does not queue it twice.
			if (pendingUrls.contains(url)) {
				return false;
			}
			pendingUrls.add(url);
			return true;
		}
	}

	public ImageLoader$ImageData getImageData(String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			// Unlike the sized form, a record built here is not put in the map, so each call for
			// an unknown url returns a fresh one with zero size.
			ImageLoader$ImageData imageData = null;
			if (imageDataMap.containsKey(imageUrl)) {
				imageData = imageDataMap.get(imageUrl);
			} else {
				imageData = new ImageLoader$ImageData();
				imageData.mImageUrl = imageUrl;
			}
			return imageData;
		} else {
			return null;
		}
	}

	public ImageLoader$ImageData getImageData(String imageUrl, int width, int height) {
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader$ImageData imageData = null;
			if (imageDataMap.containsKey(imageUrl)) {
				imageData = imageDataMap.get(imageUrl);
			} else {
				imageData = new ImageLoader$ImageData();
				imageData.mImageUrl = imageUrl;
				imageData.mWidth = width;
				imageData.mHeight = height;
				// Stored only the first time; later calls with other sizes get the first record
				// and its first size.
				imageDataMap.put(imageUrl, imageData);
			}
			return imageData;
		} else {
			return null;
		}
	}

	public void loadImage(ImageView imageView, String imageUrl, int width, int height, Handler hadler) {
		if (imageUrl == null || imageUrl.length() <= 0) {
			return;
		}
		ImageLoader$ImageData imageData = getImageData(imageUrl, width, height);
		Bitmap bitmap = getImage(imageData, hadler);
		// A miss clears the background and leaves the view empty until a later call finds the
		// bitmap.
		if (bitmap == null) {
			imageView.setBackgroundDrawable(null);
			return;
		}

		// Plays only on the first hit and not while mPlayingAnimation is set, so binding again
		// during the animation does not restart it.
		if (imageData.isFirstLoad() && !imageData.mPlayingAnimation) {
			Animation alphaAnimation = AnimationUtils.loadAnimation(BrothersApplication.sApplication, R.anim.bitmap_alpha_show);
			imageView.startAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(new ImageAnimationListener(this, imageData));
		}
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		imageView.setBackgroundDrawable(bitmapDrawable);
	}
}

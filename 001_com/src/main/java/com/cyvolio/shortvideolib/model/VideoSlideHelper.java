/*
 * Loads numbered frame thumbnails of a video into ImageViews and tells registered listeners when
 * each load ends. setIconByQuPai decodes through one cached VideoThumbDecoderQupai that only
 * resetQupai replaces, while setIcon goes through Glide with a custom video decoder. Both paths
 * report through notifySuccess or notifyError, which look listeners up by a path string, so a
 * listener must be registered under the exact string each path uses.
 */
package com.cyvolio.shortvideolib.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.duanqu.qupai.stage.android.Thumbnailer;
import com.cyvolio.shortvideolib.model.thumbnail.VideoResourceDecoder;
import com.cyvolio.shortvideolib.model.thumbnail.VideoThumbDecoder;
import com.cyvolio.shortvideolib.model.thumbnail.VideoThumbDecoderQupai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoSlideHelper {
	public interface OnLoadListener {
		public void onSuccess(int start, int end);

		public void onError(int start, int end);
	}

	private static volatile VideoSlideHelper sInstance;
	/**
	 * Listeners per path string; a key is dropped once its list empties.
	 */
	private HashMap<String, List<OnLoadListener>> listenersByKey;
	private Context appContext;
	VideoThumbDecoderQupai qupaiDecoder;

	private VideoSlideHelper(Context context) {
		appContext = context.getApplicationContext();
		listenersByKey = new HashMap<String, List<OnLoadListener>>();
	}

	/**
	 * Built once under double-checked locking; later context arguments are ignored.
	 */
	public static VideoSlideHelper getInstance(Context context) {
		if (sInstance == null) {
			synchronized (VideoSlideHelper.class) {
				if (sInstance == null) {
					sInstance = new VideoSlideHelper(context);
				}
			}
		}
		return sInstance;
	}

	public void resetQupai(Uri uri) {
		// Replaces the cached decoder so later loads use the new video; the old one is released.
		if (qupaiDecoder != null) {
			qupaiDecoder.release();
		}
		qupaiDecoder = new VideoThumbDecoderQupai(appContext, uri);
	}

	public void setIconByQuPai(final Uri uri, final ImageView view, final int index, final int total,
			final int defaultResId) {
		// The decoder is made only when none exists, so uri is ignored afterwards until resetQupai
		// replaces it.
		if (qupaiDecoder == null) {
			qupaiDecoder = new VideoThumbDecoderQupai(appContext, uri);
		}
		qupaiDecoder.load(index, total, new Thumbnailer.OnBitmapReadyCallback() {

			@Override
			public void onBitmapReady(Thumbnailer t, Bitmap bitmap, int option) {
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
					qupaiDecoder.save(index, bitmap);
				}
				// Keyed by uri.getPath() here; success is reported even when the bitmap is null.
				notifySuccess(uri.getPath(), index, total);
			}
		});

	}

	public void setIcon(final String uri, final ImageView view, final int index, final int total,
			final int defaultResId) {
		// Target is 120x180 dp, for example 240x360 pixels at 320 dpi.
		final int width = (int) Util.convertDpToPixel(appContext, 120);
		final int height = (int) Util.convertDpToPixel(appContext, 180);
		// Glide keys its memory cache by this signature, so each frame index of the same video is
		// cached separately; disk caching is off.
		StringSignature stringSignature = new StringSignature(uri + "index" + index + "total" + total);

		VideoThumbDecoder videoFrameDecoder = new VideoThumbDecoder(index, total, width, height);
		VideoResourceDecoder videoDecoder = new VideoResourceDecoder(videoFrameDecoder,
				Glide.get(appContext).getBitmapPool(), DecodeFormat.PREFER_ARGB_8888);

		Glide.with(appContext).load(uri).asBitmap().videoDecoder(videoDecoder)
				.diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(defaultResId).signature(stringSignature)
				.into(new SimpleTarget<Bitmap>() {

					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
						deliverBitmap(resource, glideAnimation);
					}

					public void deliverBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						if (resource != null) {
							view.setImageBitmap(resource);
						}
						// Keyed by the uri string exactly as passed, not by its path.
						notifySuccess(uri, index, total);
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						super.onLoadFailed(e, errorDrawable);
						notifyError(uri, index, total);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
						super.onLoadCleared(placeholder);
						notifyError(uri, index, total);
					}

				});

	}

	/**
	 * Empty paths are ignored, and a listener already in the list, compared by equals, is not
	 * added twice.
	 */
	public synchronized void addOnLoadListener(OnLoadListener listener, String path) {
		if (!TextUtils.isEmpty(path)) {
			List<OnLoadListener> list = listenersByKey.get(path);
			if (list == null) {
				list = new ArrayList<OnLoadListener>();
				listenersByKey.put(path, list);
			}
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}

	public synchronized void removeOnLoadListener(OnLoadListener listener, String path) {
		if (!TextUtils.isEmpty(path)) {
			List<OnLoadListener> list = listenersByKey.get(path);
			if (list != null) {
				list.remove(listener);
				if (list.isEmpty()) {
					listenersByKey.remove(path);
				}
			}
		}
	}

	final void notifySuccess(String path, int start, int end) {
		// Listeners receive the frame index and total as start and end; nothing happens when the
		// path has no list.
		List<OnLoadListener> list = listenersByKey.get(path);
		if (list != null && !list.isEmpty()) {
			for (OnLoadListener listener : list) {
				listener.onSuccess(start, end);
				new StringBuilder("load end:").append(System.currentTimeMillis());
			}
		}

	}

	final void notifyError(String path, int start, int end) {
		List<OnLoadListener> list = listenersByKey.get(path);
		if (list != null && !list.isEmpty()) {
			for (OnLoadListener listener : list) {
				listener.onError(start, end);
			}
		}
	}

}

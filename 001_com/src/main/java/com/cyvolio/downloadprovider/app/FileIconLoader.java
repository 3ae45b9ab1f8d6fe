package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cyvolio.darkroom.util.apk.ApkInfo;
import com.cyvolio.darkroom.util.apk.ApkParser;

import java.io.File;

/**
 * Loads a file's small icon off the main thread (1 a video's frame, 3 a picture, 5 an apk's own
 * icon) into a list row's image; a row cleared for another file keeps none of the old load.
 */
public class FileIconLoader {
	private final Context context;
	private final SelectionListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public FileIconLoader(Context context, SelectionListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void clearIcon(ImageView iconView) {
		iconView.setTag(null);
		listener.onClearIcon(iconView);
	}

	/** Starts the load; false when the file is not there to load from. */
	public boolean loadAsyncIcon(final ImageView iconView, final String path, long size, final int type) {
		if (path == null || !new File(path).isFile()) {
			return false;
		}
		iconView.setTag(path);
		new Thread("FileIconLoader") {
			@Override
			public void run() {
				final Drawable icon = load(path, type);
				if (icon == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(iconView.getTag())) {
							iconView.setImageDrawable(icon);
						}
					}
				});
			}
		}.start();
		return true;
	}

	private Drawable load(String path, int type) {
		Bitmap bitmap = null;
		if (type == 5) {
			ApkInfo apk = ApkParser.parse(context, path);
			return apk == null ? null : apk.getIcon();
		} else if (type == 1) {
			bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
		} else if (type == 3) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			bitmap = BitmapFactory.decodeFile(path, options);
		}
		return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
	}
}

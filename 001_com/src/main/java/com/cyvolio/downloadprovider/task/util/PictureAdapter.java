package com.cyvolio.downloadprovider.task.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures of a PictureLookDialog, one image a page, each as wide as the gallery and, when the
 * dialog has a ratio, that ratio of its width high.
 */
final class PictureAdapter extends BaseAdapter {
	private final PictureLookDialog dialog;
	private final Context context;

	PictureAdapter(PictureLookDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public int getCount() {
		return dialog.imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int width = parent.getWidth();
		int height = dialog.ratio > 0 && width > 0 ? (int) (width * dialog.ratio) : Gallery.LayoutParams.WRAP_CONTENT;
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, height));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String path = dialog.imagePaths.get(position);
		ImageLoader.getInstance().displayImage(path.startsWith("/") ? "file://" + path : path, image);
		return image;
	}
}

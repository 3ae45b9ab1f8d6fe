package com.cyvolio.downloadprovider.openwith;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.cyvolio.downloadprovider.openwith.view.XLCustomImageView;

/**
 * The photo browser's pages: one picture view per path of the activity's list. A picture is read
 * off the main thread, shrunk to about the screen's size, and handed back through the activity's
 * photoLoader (message obj: a LoadedPhoto).
 */
class PhotoAdapter extends BaseAdapter {
    /** A picture read for a page's view. */
    static final class LoadedPhoto {
        final XLCustomImageView view;
        final String path;
        final Bitmap bitmap;

        LoadedPhoto(XLCustomImageView view, String path, Bitmap bitmap) {
            this.view = view;
            this.path = path;
            this.bitmap = bitmap;
        }
    }

    private final PhotoBrowserActivity activity;
    private final Context context;

    PhotoAdapter(PhotoBrowserActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.photoList == null ? 0 : activity.photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final XLCustomImageView view = convertView instanceof XLCustomImageView
                ? (XLCustomImageView) convertView : new XLCustomImageView(context);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setViewWidth(activity.screenWidth);
        view.setViewHeight(activity.screenHeight);
        final String path = activity.photoList.get(position);
        view.setTag(path);
        new Thread("photo-" + position) {
            @Override
            public void run() {
                activity.photoLoader.obtainMessage(0, new LoadedPhoto(view, path, decode(path))).sendToTarget();
            }
        }.start();
        return view;
    }

    /** The picture at path, halved until it is at most twice the screen's size; null if unreadable. */
    final Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int maxWidth = Math.max(1, activity.screenWidth) * 2;
        int maxHeight = Math.max(1, activity.screenHeight) * 2;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolio.fileexplorer.model.FileInfo;

import java.util.List;

/** The picture viewer's pages: one picture each, fitted to the screen; a tap is told to the viewer. */
public class ImagePagerAdapter extends PagerAdapter {

    /** Told of a tap on a picture. */
    public interface PagerActionListener {
        void onImageTapped();
    }

    private final Activity activity;
    private final List<FileInfo> files;
    private final PagerActionListener listener;

    public ImagePagerAdapter(Activity activity, List<FileInfo> files, PagerActionListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        view.setImageBitmap(BitmapFactory.decodeFile(files.get(position).filePath, options));
        view.setContentDescription(files.get(position).fileName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageTapped();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

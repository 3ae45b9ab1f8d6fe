package com.cyvolio.tdlive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;

import com.cyvolio.tdlive.util.ImageLoader;

/** A frame animation whose frames are pictures at URLs: each frame shows once its picture is loaded. */
public class UrlAnimationDrawable extends AnimationDrawable {

    public void addFrame(Context context, String url, int duration) {
        final LevelListDrawable frame = new LevelListDrawable();
        frame.addLevel(0, 0, new ColorDrawable(0));
        addFrame(frame, duration);
        final Context c = context;
        ImageLoader.with(context).load(url, new ImageLoader.LoadCallback<View>() {
            @Override
            public void onLoadCompleted(View view, String u, Bitmap bitmap, ImageLoader.LoadInfo info) {
                BitmapDrawable picture = new BitmapDrawable(c.getResources(), bitmap);
                frame.addLevel(1, 1, picture);
                frame.setLevel(1);
                invalidateSelf();
            }
        });
    }
}

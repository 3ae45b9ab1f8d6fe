package com.cyvolio.tdlive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * A frame animation whose frames are read from a FrameSource's folder off the main thread (load),
 * then told to the listener (onLoaded); when a one-shot run has shown its last frame, onFinished.
 */
public class FrameAnimator extends AnimationDrawable {

    public interface FrameListener {
        void onLoaded(FrameAnimator drawable);

        void onFinished(FrameAnimator drawable);
    }

    private final Context context;
    private final FrameSource source;
    private FrameListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private long total;

    public FrameAnimator(Context context, FrameSource source) {
        this.context = context;
        this.source = source;
    }

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File[] files = source.getFrames();
                final Bitmap[] frames = new Bitmap[files.length];
                for (int i = 0; i < files.length; i++) {
                    Bitmap b = BitmapFactory.decodeFile(files[i].getPath());
                    frames[i] = b == null || source.width <= 0 || source.height <= 0 ? b
                            : Bitmap.createScaledBitmap(b, source.width, source.height, true);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < frames.length; i++) {
                            if (frames[i] != null) {
                                addFrame(new BitmapDrawable(context.getResources(), frames[i]), source.getDelay(i));
                                total += source.getDelay(i);
                            }
                        }
                        if (listener != null) {
                            listener.onLoaded(getNumberOfFrames() > 0 ? FrameAnimator.this : null);
                        }
                    }
                });
            }
        }, "frame-load").start();
    }

    @Override
    public void start() {
        super.start();
        if (isOneShot()) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinished(FrameAnimator.this);
                    }
                }
            }, total);
        }
    }
}

package com.cyvolio.tdlive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * The live screens' image loader: a view shows its placeholder at once, then the picture at the
 * URL, fetched and cached by the app's image loader (Universal Image Loader, set up by the
 * Application) from the server the "dp.server" setting names. Callbacks hear of the result.
 */
public class ImageLoader {

    /** What a load found: the bitmap's size. */
    public static class LoadInfo {
        public int width;
        public int height;
    }

    public static class ImageLoadInfo extends LoadInfo {
    }

    /** Hears how a load into a view of type V ended; a caller overrides the methods it needs. */
    public static abstract class LoadCallback<V> {
        public void onLoadCompleted(V view, String url, Bitmap bitmap, LoadInfo info) {
        }

        public void onLoadSuccess(V view, String url, Bitmap bitmap, LoadInfo info) {
        }

        public void onSuccess(V view, String url, Bitmap bitmap, LoadInfo info) {
        }

        public void onLoaded(V view, String url, Bitmap bitmap, LoadInfo info) {
        }

        public void onLoadComplete(V view, String url, Bitmap bitmap, LoadInfo info) {
        }

        public void onLoadFailed(V view, String url, Drawable drawable) {
        }

        public void onFailure(V view, String url, Drawable drawable) {
        }
    }

    public static abstract class ImageLoadListener<V> {
        public abstract void onLoadCompleted(V view, String url, Bitmap bitmap, ImageLoadInfo info);

        public void onLoadFailed(V view, String url, Drawable drawable) {
        }
    }

    /** A load's result for a view V as a picture of type R (a Bitmap, or a Drawable). */
    public static abstract class Callback<V, R> {
        protected void onLoaded(V view, R result, int width, int height) {
        }

        public void onLoaded(V view, Drawable drawable) {
        }

        /** 0 shows the picture in the view; 1 also hands it on without touching the view. */
        protected int getLoadMode() {
            return 0;
        }
    }

    /** A load being built: ImageLoader.with(view).load(url).placeholder(id).into(view). */
    public class Request {
        private final String url;
        private int placeholderId;
        private int animationId;

        Request(String url) {
            this.url = url;
        }

        public Request placeholder(int resId) {
            placeholderId = resId;
            return this;
        }

        public Request animation(int resId) {
            animationId = resId;
            return this;
        }

        public Request config(ImageLoadConfig config) {
            return this;
        }

        public void into(ImageView view) {
            into(view, null);
        }

        public <V extends ImageView> void into(final V view, final Callback<V, Bitmap> callback) {
            Drawable placeholder = placeholderId == 0 ? null : ViewUtils.getDrawable(context, placeholderId);
            start(view, url, placeholder, new Result() {
                @Override
                public void done(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (animationId != 0) {
                            view.startAnimation(AnimationUtils.loadAnimation(context, animationId));
                        }
                        if (callback != null) {
                            callback.onLoaded(view, bitmap, bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                }
            });
        }
    }

    interface Result {
        void done(Bitmap bitmap);
    }

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(view.getContext());
    }

    public static ImageLoader get(Context context) {
        return with(context);
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public static Drawable placeholder(Context context, int resId) {
        return ViewUtils.getDrawable(context, resId);
    }

    public static Drawable getPlaceholder(Context context, int resId) {
        return placeholder(context, resId);
    }

    public static Drawable defaultImage(Context context, int resId) {
        return placeholder(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return placeholder(context, resId);
    }

    public static Drawable createOptions(Context context, int resId) {
        return placeholder(context, resId);
    }

    public static Drawable createDisplayConfig(Context context, int resId) {
        return placeholder(context, resId);
    }

    public Request load(String url) {
        return new Request(url);
    }

    public void load(View view, String url) {
        start(view, url, null, null);
    }

    public void load(View view, String url, Drawable placeholder) {
        start(view, url, placeholder, null);
    }

    public <V extends View> void load(final V view, final String url, final LoadCallback<V> callback) {
        start(view, url, null, new Result() {
            @Override
            public void done(Bitmap bitmap) {
                report(callback, view, url, bitmap);
            }
        });
    }

    public <V extends View> void load(final V view, String url, final Callback<V, Drawable> callback) {
        start(view, url, null, new Result() {
            @Override
            public void done(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    callback.onLoaded(view, drawable);
                    callback.onLoaded(view, drawable, bitmap.getWidth(), bitmap.getHeight());
                }
            }
        });
    }

    /** Fetches a picture with no view to show it in. */
    public void load(final String url, final LoadCallback<View> callback) {
        start(null, url, null, new Result() {
            @Override
            public void done(Bitmap bitmap) {
                report(callback, null, url, bitmap);
            }
        });
    }

    public void load(final String url, final ImageLoadListener<View> listener) {
        start(null, url, null, new Result() {
            @Override
            public void done(Bitmap bitmap) {
                if (bitmap != null) {
                    ImageLoadInfo info = new ImageLoadInfo();
                    info.width = bitmap.getWidth();
                    info.height = bitmap.getHeight();
                    listener.onLoadCompleted(null, url, bitmap, info);
                } else {
                    listener.onLoadFailed(null, url, null);
                }
            }
        });
    }

    public void display(View view, String url) {
        load(view, url);
    }

    public void display(View view, String url, Drawable placeholder) {
        load(view, url, placeholder);
    }

    public <V extends View> void display(V view, String url, LoadCallback<V> callback) {
        load(view, url, callback);
    }

    public <V extends View> void displayWithCallback(V view, String url, LoadCallback<V> callback) {
        load(view, url, callback);
    }

    public void displayWithConfig(View view, String url, Drawable placeholder) {
        load(view, url, placeholder);
    }

    public void loadWithDefault(View view, String url, Drawable placeholder) {
        load(view, url, placeholder);
    }

    public void loadWithOptions(View view, String url, Drawable placeholder) {
        load(view, url, placeholder);
    }

    /** A picture put to the left of a text. */
    public void loadDrawable(final TextView view, String url) {
        start(null, url, null, new Result() {
            @Override
            public void done(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
                    d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    view.setCompoundDrawables(d, null, null, null);
                }
            }
        });
    }

    private static <V> void report(LoadCallback<V> callback, V view, String url, Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        if (bitmap == null) {
            callback.onLoadFailed(view, url, null);
            callback.onFailure(view, url, null);
            return;
        }
        LoadInfo info = new LoadInfo();
        info.width = bitmap.getWidth();
        info.height = bitmap.getHeight();
        callback.onLoadCompleted(view, url, bitmap, info);
        callback.onLoadSuccess(view, url, bitmap, info);
        callback.onSuccess(view, url, bitmap, info);
        callback.onLoaded(view, url, bitmap, info);
        callback.onLoadComplete(view, url, bitmap, info);
    }

    private void start(final View view, String url, Drawable placeholder, final Result result) {
        if (placeholder != null) {
            show(view, placeholder);
        }
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (TextUtils.isEmpty(url) || !uil.isInited()) {
            if (result != null) {
                result.done(null);
            }
            return;
        }
        uil.loadImage(BpUrlLoader.toServerUrl(url), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                if (view != null && bitmap != null) {
                    show(view, new BitmapDrawable(context.getResources(), bitmap));
                }
                if (result != null) {
                    result.done(bitmap);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                if (result != null) {
                    result.done(null);
                }
            }
        });
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view != null) {
            view.setBackground(drawable);
        }
    }
}

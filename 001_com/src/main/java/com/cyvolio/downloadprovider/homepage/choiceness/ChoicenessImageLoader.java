package com.cyvolio.downloadprovider.homepage.choiceness;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.downloadprovider.R;

/** Loads the feed's pictures into their views: posters and pictures with the feed's placeholder, avatars with the default face. */
public final class ChoicenessImageLoader {
    private static ChoicenessImageLoader instance;

    private ChoicenessImageLoader() {
    }

    public static synchronized ChoicenessImageLoader getInstance() {
        if (instance == null) {
            instance = new ChoicenessImageLoader();
        }
        return instance;
    }

    /** The same loader; the feed's voice card asks for it before each load. */
    public static ChoicenessImageLoader prepare() {
        return getInstance();
    }

    public static void loadImage(String url, ImageView view) {
        show(url, view, R.drawable.choiceness_icon_default);
    }

    public static void loadAvatar(String url, ImageView view) {
        show(url, view, R.drawable.ic_default_avatar);
    }

    public static void loadPortrait(String url, ImageView view) {
        show(url, view, R.drawable.feedflow_icon_default);
    }

    public static void load(String url, ImageView view) {
        show(url, view, R.drawable.ic_default_avatar);
    }

    private static void show(String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholder);
            return;
        }
        Glide.with(view.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder)
                .error(placeholder).dontAnimate().into(view);
    }
}

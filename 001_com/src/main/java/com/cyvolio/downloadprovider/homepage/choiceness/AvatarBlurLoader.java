package com.cyvolio.downloadprovider.homepage.choiceness;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Blurs a loaded avatar for a page's header background: the picture is shrunk by the blur
 * radius and drawn back at full size, which smooths it out.
 */
public final class AvatarBlurLoader {
    private static AvatarBlurLoader instance;

    /** Where the next loaded avatar goes and how much it is blurred. */
    public static class BlurTarget extends SimpleTarget<Bitmap> {
        public ImageView imageView;
        public float blurRadius = 25f;
        public float blurScale = 300f;

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
            if (imageView == null || resource == null) {
                return;
            }
            int factor = Math.max(1, Math.round(blurRadius));
            Bitmap small = Bitmap.createScaledBitmap(resource, Math.max(1, resource.getWidth() / factor),
                    Math.max(1, resource.getHeight() / factor), true);
            imageView.setImageBitmap(Bitmap.createScaledBitmap(small, Math.max(1, resource.getWidth()),
                    Math.max(1, resource.getHeight()), true));
        }
    }

    public final BlurTarget blurTarget = new BlurTarget();

    public static synchronized AvatarBlurLoader getInstance() {
        if (instance == null) {
            instance = new AvatarBlurLoader();
        }
        return instance;
    }
}

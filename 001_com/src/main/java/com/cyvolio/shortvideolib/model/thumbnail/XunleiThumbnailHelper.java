/*
 * Gets one video thumbnail for a listener by either of two routes. setIconByQuPai renders a
 * project frame through VideoThumbDecoderQupai, and getThumbnail decodes a real video frame
 * through Glide with VideoResourceDecoder and VideoThumbDecoder. Both methods return at once when
 * no listener is set. On the Glide route the listener also receives null when loading fails or the
 * request is cleared.
 */
package com.cyvolio.shortvideolib.model.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.duanqu.qupai.stage.android.Thumbnailer;
import com.cyvolio.shortvideolib.model.Util;

public class XunleiThumbnailHelper {
    private Context context;
    /**
     * When null, both request methods return without doing anything.
     */
    XunleiThumbnailListenter listener;

    public XunleiThumbnailHelper(Context context, XunleiThumbnailListenter listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Gets the thumbnail bitmap, or null from the Glide route on failure or clear.
     */
    public interface XunleiThumbnailListenter {
        void onThumbnailComplete(Bitmap bm);
    }

    public void setIconByQuPai(Uri videoUri, int index, int frameCount) {
        if (listener == null) {
            return;
        }

        // Builds a new decoder and rendering stage on every call, none are reused between
        // requests; each is released once its thumbnail is delivered.
        final VideoThumbDecoderQupai decoder = new VideoThumbDecoderQupai(context, videoUri);
        // If the project could not be read, load returns without calling back, and the listener is
        // never called for this request.
        decoder.load(index, frameCount, new Thumbnailer.OnBitmapReadyCallback() {
                    @Override
                    public void onBitmapReady(Thumbnailer thumbnailer, Bitmap bitmap, int timestamp) {
                        listener.onThumbnailComplete(bitmap);
                        // The bitmap is handed over before the stage is disposed.
                        decoder.release();
                    }
                });
    }

    public void getThumbnail(String videoUri, int index, int frameCount) {
        if (listener == null) {
            return;
        }

        // The target size is fixed at 120 by 180 dp in pixels, and the frame decoder shrinks every
        // frame to this size.
        int tmpIconWidth = (int) Util.convertDpToPixel(context, 120.0F);
        int tmpIconHeight = (int) Util.convertDpToPixel(context, 180.0F);
        VideoThumbDecoder decoder = new VideoThumbDecoder(index, frameCount, tmpIconWidth, tmpIconHeight);
        VideoResourceDecoder resourceDecoder = new VideoResourceDecoder(decoder, Glide.get(context).getBitmapPool(), DecodeFormat.PREFER_ARGB_8888);

        // Gives each (video, index, count) its own cache key, so different frames of one video
        // don't share a cached bitmap. Example: "a.mp4", 2, 10 gives "a.mp4index2total10".
        StringSignature signature = new StringSignature(videoUri + "index" + index +"total" + frameCount);
        Glide.with(context)
                .load(videoUri)
                .asBitmap()
                .videoDecoder(resourceDecoder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(signature)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        deliverBitmap((Bitmap) resource, glideAnimation);
                    }

                    public void deliverBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        listener.onThumbnailComplete(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load reaches the listener as a null bitmap.
                        listener.onThumbnailComplete(null);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // Clearing also reports null, and this can come after the bitmap was
                        // already delivered for the same request.
                        listener.onThumbnailComplete(null);
                    }
                });
    }
}

/*
 * Wraps a VideoThumbDecoder as a Glide ResourceDecoder so that a video file descriptor becomes a
 * pooled Bitmap resource. decode passes the descriptor, the shared bitmap pool and the configured
 * format to the thumb decoder. It then wraps the returned bitmap with the same pool, so Glide can
 * recycle it into that pool later.
 */
package com.cyvolio.shortvideolib.model.thumbnail;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

public class VideoResourceDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private VideoThumbDecoder thumbDecoder;
    private BitmapPool bitmapPool;
    private DecodeFormat decodeFormat;

    public VideoResourceDecoder(VideoThumbDecoder thumbDecoder, BitmapPool bitmapPool,
                                DecodeFormat decodeFormat) {
        this.thumbDecoder = thumbDecoder;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor source, int width, int height) throws IOException {
        // Glide's requested width and height are passed through unchanged, but the thumb decoder
        // shrinks to its own constructor size and ignores these two arguments.
        return BitmapResource.obtain(thumbDecoder.decode(source, bitmapPool, width, height, decodeFormat), bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so changing it separates new results from any
        // cached under the old id.
        return "VideoResourceDecoder.com.shortvideodemo.shortvideo.model.VideoSlideHelper";
    }
}

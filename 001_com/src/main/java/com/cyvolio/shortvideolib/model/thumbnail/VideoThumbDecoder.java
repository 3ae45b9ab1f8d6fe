/*
 * Takes one frame of a video as a bitmap, at frameIndex/frameCount of the video's duration, and
 * can shrink it to a fixed width and height. MediaMetadataRetriever reads the duration and then
 * the frame from the descriptor, and the descriptor is closed once the frame is taken. The clamped
 * index and count are written back into the fields, so a later decode on the same instance starts
 * from the clamped values.
 */
package com.cyvolio.shortvideolib.model.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapDecoder;
import com.cyvolio.shortvideolib.model.Util;

import java.io.FileDescriptor;
import java.io.IOException;

public class VideoThumbDecoder implements BitmapDecoder<ParcelFileDescriptor> {
    private int frameIndex;
    private int frameCount;
    private int width;
    private int height;

    public VideoThumbDecoder(int frameIndex, int frameCount, int width, int height) {
        this.frameIndex = frameIndex;
        this.frameCount = frameCount;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap decode(ParcelFileDescriptor source, BitmapPool bitmapPool, int outWidth, int outHeight, DecodeFormat decodeFormat) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileDescriptor fileDescriptor = source.getFileDescriptor();
        retriever.setDataSource(fileDescriptor);

        String timeTotolStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // duration in milliseconds converted to microseconds
        long timeTotol = Long.valueOf(timeTotolStr) * 1000;

        // An index at or past the count maps to the full duration. A count of zero or less leaves
        // index 0 and then becomes 1, so the division below never divides by zero.
        frameIndex = frameIndex >= frameCount ? frameCount : frameIndex;
        frameIndex = frameIndex < 0 ? 0 : frameIndex;
        frameCount = frameCount <= 0 ? 1 : frameCount;
        // The product is taken in long before dividing. Example: a duration of "10000" ms gives 10
        // 000 000 µs, and index 3 of 10 gives 3 000 000 µs.
        long time = timeTotol * frameIndex / frameCount;

        // OPTION_CLOSEST_SYNC returns the sync frame nearest the time, so neighbouring indexes can
        // give the same picture. The result may be null.
        Bitmap decodeBitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        source.close();

        Bitmap downSampleBitmap = decodeBitmap;
        // Shrinking needs a decoded frame and a positive target size. The full-size frame is
        // recycled only when a separate bitmap came back, so the returned bitmap is never the
        // recycled one.
        if (downSampleBitmap != null && width > 0 && height > 0) {
            downSampleBitmap = Util.downSampleBitmap(decodeBitmap, width, height);
            if (decodeBitmap != downSampleBitmap && !decodeBitmap.isRecycled()) {
                decodeBitmap.recycle();
            }
        }
        return downSampleBitmap;
    }

    @Override
    public String getId() {
        // Part of Glide's cache key, like the resource decoder's id.
        return "VideoThumbDecoder.com.shortvideodemo.shortvideo.model.VideoSlideHelper";
    }
}

/*
 * Works out the scale and scaled size for drawing a video inside a container.
 */
package com.cyvolio.tdlive.video;

import android.content.Context;

class VideoRenderSize {
    public float scale = 1;
    public int width;
    public int height;

    VideoRenderSize(Context context, boolean coverWithZoom, int videoWidth, int videoHeight, int containerWidth, int containerHeight) {
        // Portrait video: fit the container width if only the width falls short, the height if
        // only the height falls short, otherwise take the larger ratio to cover it; 720x1280 in
        // 1080x1920 gives 1.5 either way, so 1080x1920.
        if (videoWidth < videoHeight) {
            if (videoWidth < containerWidth && videoHeight >= containerHeight) {
                scale = (float) (containerWidth * 1.d / videoWidth);
            } else if (videoHeight < containerHeight && videoWidth >= containerWidth) {
                scale = (float) (containerHeight * 1.d / videoHeight);
            } else {
                float widthScale = (float) (containerWidth * 1.d / videoWidth);
                float heightScale = (float) (containerHeight * 1.d / videoHeight);
                if (widthScale > heightScale) {
                    scale = widthScale;
                } else {
                    scale = heightScale;
                }
            }
        } else {
            // Landscape or square video fits the width; with coverWithZoom it takes the larger
            // ratio, so 1280x720 in 1080x1920 gives 0.84375 and 1080x607 without zoom.
            float widthScale = (float) (containerWidth * 1.d / videoWidth);
            scale = widthScale;
            if (coverWithZoom) {
                float heightScale = (float) (containerHeight * 1.d / videoHeight);
                if (widthScale > heightScale) {
                    scale = widthScale;
                } else {
                    scale = heightScale;
                }
            }
        }
        width = (int) (videoWidth * scale);
        height = (int) (videoHeight * scale);
    }
}

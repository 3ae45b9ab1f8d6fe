// Stand-in for the Qupai video SDK (outside code that no registry serves): sizes the preview to the video's shape within the screen.
package com.duanqu.qupaiui.editor;

import android.widget.FrameLayout;

public class VideoScaleHelper {
    private int videoWidth;
    private int videoHeight;
    private int screenWidth;
    private int screenHeight;

    public VideoScaleHelper setVideoWidthAndHeight(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        return this;
    }

    public VideoScaleHelper setScreenWidthAndHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        return this;
    }

    /** As wide as the screen, as high as the video's shape gives (at most the screen's height). */
    public void generateDisplayLayoutParams(FrameLayout.LayoutParams params) {
        params.width = screenWidth;
        params.height = videoWidth <= 0 ? screenWidth : Math.min(screenHeight, screenWidth * videoHeight / videoWidth);
    }
}

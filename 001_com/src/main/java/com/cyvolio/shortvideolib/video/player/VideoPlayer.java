package com.cyvolio.shortvideolib.video.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The publish screens' video view: plays the file it is given (Android's VideoView) and lets it go
 * on release.
 */
public class VideoPlayer extends VideoView {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(Uri uri) {
        setVideoURI(uri);
    }

    public void release() {
        stopPlayback();
    }
}

package com.cyvolio.downloadprovider.homepage.recommend.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * The feed's player: a VideoView (playerView) that the playing card holds, playing with sound;
 * its listener hears the video end.
 */
public class FeedPlayer {
    /** Hears the video end. */
    public interface PlayerListener {
        void onPlayEnd();
    }

    public final View playerView;
    public PlayerListener playerListener;
    /** Where it plays, as reported ("homepage_feed"). */
    public String playFrom;
    private final VideoView videoView;

    public FeedPlayer(Context context) {
        videoView = new VideoView(context);
        playerView = videoView;
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playerListener != null) {
                    playerListener.onPlayEnd();
                }
            }
        });
    }

    public void play(String url, String title, boolean start) {
        videoView.setVideoURI(Uri.parse(url));
        if (start) {
            videoView.start();
        }
    }

    /** The feed plays with sound. */
    public boolean isMute() {
        return false;
    }

    public void pause() {
        videoView.pause();
    }

    /** Stops what it plays, before it plays another or moves. */
    public void reset() {
        videoView.stopPlayback();
    }

    public void release() {
        videoView.stopPlayback();
        playerListener = null;
    }
}

/*
 * A RelativeLayout base for player views that holds one integer player state, starting at 0 and
 * set without checks or listeners, plus a mutable holder for duration, position, buffered percent
 * and ranges.
 */
package com.cyvolio.downloadprovider.download.player.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.download.player.PlayProgressRanges;

public class BasicPlayerView extends RelativeLayout {
    private int playerState = 0;

    public static class PlayProgressInfo {
        public int duration;
        public int position;
        public int bufferedPercent;
        public PlayProgressRanges ranges;
    }

    public BasicPlayerView(Context context) {
        super(context);
    }

    public BasicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so this one must not
     * be called on older devices.
     */
    @TargetApi(21)
    public BasicPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getPlayerState() {
        return playerState;
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }
}

package com.cyvolio.tdlive.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.frame.RoomFrame;
import com.cyvolio.tdlive.video.ILivePlayer;
import com.cyvolio.tdlive.video.XLPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a live stream with the live SDK's XLPlayer into a container view, and passes its state on
 * to the callbacks. The room screens share one (PlayerFactory.getDefault()); the rooms' preview
 * list has its own, silent one (getInstance).
 */
public class PlayerManager implements PlayerListener, ILivePlayer.OnLivePlayerListener {

    public static final int DEFAULT_DISPLAY_MODE = 0;

    private static PlayerManager preview;

    private final XLPlayer player;
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
    private Context context;
    private FrameLayout container;
    private String url;
    private RoomFrame room;
    private StatListener statListener;
    private long startTime;

    PlayerManager(boolean silent) {
        player = XLPlayer.newInstance(silent);
        player.setOnLivePlayerListener(this);
    }

    public static synchronized PlayerManager getInstance(Context context) {
        if (preview == null) {
            preview = new PlayerManager(true);
        }
        preview.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return preview;
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Shows the video in the given view (a FrameLayout). */
    public void setDisplay(View view, int mode) {
        if (view instanceof FrameLayout) {
            setContainer((FrameLayout) view);
        }
    }

    public void play(String url, boolean loop) {
        play(context, container, url, 1000, null);
    }

    @Override
    public void play(Context context, FrameLayout container, String url, int bufferTime, Bundle extras) {
        if (context != null) {
            this.context = context;
        }
        if (container != null) {
            this.container = container;
        }
        this.url = url;
        startTime = System.currentTimeMillis();
        player.create(this.context, this.container, url, bufferTime, bufferTime * 3);
    }

    @Override
    public void stop() {
        if (url != null && statListener != null) {
            PlayStat stat = new PlayStat();
            stat.result = "stop";
            stat.startTime = startTime;
            stat.duration = System.currentTimeMillis() - startTime;
            statListener.onPlayStat(stat);
        }
        url = null;
        player.destroy();
    }

    public void release() {
        stop();
        callbacks.clear();
    }

    @Override
    public void pause(int level) {
        player.pause(level);
    }

    @Override
    public void resume(int level) {
        player.resume(level);
    }

    @Override
    public void setRoom(RoomFrame room) {
        this.room = room;
    }

    public RoomFrame getRoom() {
        return room;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void setContainer(FrameLayout container) {
        this.container = container;
        if (container != null) {
            player.setContainer(container);
        }
    }

    @Override
    public void setStatListener(StatListener listener) {
        statListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        player.configurationChanged(config);
    }

    public VideoInfo getVideoInfo() {
        final ILivePlayer.IPlayerController c = player.getController();
        if (c == null) {
            return null;
        }
        return new VideoInfo() {
            @Override
            public int getWidth() {
                return c.getVideoWidth();
            }

            @Override
            public int getHeight() {
                return c.getVideoHeight();
            }

            @Override
            public int getRotation() {
                return 0;
            }
        };
    }

    @Override
    public void onPlayViewChanged() {
    }

    @Override
    public void onPlayProgress(int progress, int secondaryProgress) {
        for (Callback c : callbacks) {
            c.onPlayProgress(progress, secondaryProgress);
        }
    }

    @Override
    public void onPlayStateChanged(int playState, int stateExtra) {
        for (Callback c : callbacks) {
            c.onPlayStateChanged(playState, stateExtra);
        }
    }

    @Override
    public void onPlayBufferingLongTime() {
        for (Callback c : callbacks) {
            c.onPlayBufferingLongTime();
        }
    }
}

package com.cyvolio.tdlive.window;

import android.content.Context;
import android.view.MotionEvent;

import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.player.PlayerListener;

/**
 * The small window that keeps a room playing after its screen is left. Only one shows, for one
 * host (the room screen that owns the player); it shows only where the app allows it
 * (AppInfo.isFloatWindowEnabled), and tapping it goes back to the main screen given here.
 */
public class FloatWindow {

    /** The screen whose room the window plays. */
    public interface Host {
        PlayerListener getPlayer();

        JsonWrapper getCurrentRoom();

        void attachPlayer();

        boolean dispatchRoomTouchEvent(MotionEvent event);
    }

    private static Host host;
    private static boolean backToMain;
    private static Class<?> mainActivity;

    public static void show(Host h) {
        if (!(h instanceof Context) || !AppInfo.isFloatWindowEnabled((Context) h)) {
            return;
        }
        host = h;
        h.attachPlayer();
    }

    public static void hide() {
        host = null;
    }

    public static boolean isShowing(Context context) {
        return host != null;
    }

    public static Host getHost() {
        return host;
    }

    public static void setMainActivity(boolean back, Class<?> activity) {
        backToMain = back;
        mainActivity = activity;
    }

    public static Class<?> getMainActivity() {
        return backToMain ? mainActivity : null;
    }
}

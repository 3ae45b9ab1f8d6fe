package com.cyvolio.tdlive.player;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The screen a room's player shows in, kept for the room without keeping the screen alive. */
public class PlayerHolder {
    private final WeakReference<Activity> activity;

    private PlayerHolder(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public static PlayerHolder create(Activity activity) {
        return new PlayerHolder(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }
}

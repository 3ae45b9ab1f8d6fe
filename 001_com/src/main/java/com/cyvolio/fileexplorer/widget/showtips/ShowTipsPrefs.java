package com.cyvolio.fileexplorer.widget.showtips;

import android.content.Context;

/** Which one-time tips were shown (the "showtips" preferences, "id" + number). */
public class ShowTipsPrefs {

    public static boolean hasShown(Context context, int id) {
        return context.getSharedPreferences("showtips", Context.MODE_PRIVATE).getBoolean("id" + id, false);
    }
}

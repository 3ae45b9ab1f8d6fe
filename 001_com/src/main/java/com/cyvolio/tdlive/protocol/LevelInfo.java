package com.cyvolio.tdlive.protocol;

/** A user's level as the live server sends it; its icon is a picture named on the live server. */
public class LevelInfo {
    public int current;
    public String icon;

    /** The full URL of a level icon the server names by path (a full URL is kept as it is). */
    public static String LEVEL_ICON_URL(String icon) {
        if (icon == null || icon.length() == 0 || icon.contains("://")) {
            return icon == null ? "" : icon;
        }
        return "http://live.example/level/" + (icon.startsWith("/") ? icon.substring(1) : icon);
    }

    public String getIconFullPath() {
        return LEVEL_ICON_URL(icon);
    }
}

package com.cyvolio.tdlive.modal;

import android.os.Bundle;

/** Settings and texts of the live rooms' chat and player, as the live SDK starts with them. */
public class ChatStrings {
    /** The chat box's hint, and the danmaku (tanmu) box's. */
    public static String CHAT_HINT = "和主播聊点什么吧";
    public static String TANMU_HINT = "开启大喇叭，1金币/条";
    /** The level from which a user entering the room gets the enter bar, and a "high" one. */
    public static int INROOM_BAR_MIN_LEVEL = 10;
    public static int HIGH_LEVEL = 30;
    /** Where the live app is downloaded from when a room asks for it. */
    public static String DOWNLOAD_URL = "";
    /** The download speed limit (KB/s) while a room plays; 0 is none. */
    public static int speedLimit = 0;
    public static boolean previewPlayEnabled = false;
    public static boolean forcePortrait = true;
    /** The player's buffer time (ms) and its extra settings. */
    public static int playerOptions = 1000;
    public static Bundle playerExtras = new Bundle();
}

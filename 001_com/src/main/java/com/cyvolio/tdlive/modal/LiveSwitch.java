package com.cyvolio.tdlive.modal;

/** Switches of the live SDK: whether the IM service (NIM) runs, and when it starts. */
public class LiveSwitch {
    public static boolean nimEnabled = true;
    /** 1 starts it with the app (NimInitialization.INIT_MAIN), 2 with the live tab. */
    public static int initTiming = 1;
}

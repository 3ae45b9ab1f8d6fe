package com.cyvolio.tdlive.modal;

/** User-visible settings of the live rooms. */
public class LiveSettings {
    /** Hides the room's info bar a while after the screen turns to landscape. */
    public static boolean autoHideInLandscape = true;
}

package com.cyvolio.downloadprovider.xl7;

/**
 * The PC client's link for the signed-in user, set up once after sign-in. No screen of the app
 * talks to the PC client through it, so setting it up only records that it was.
 */
public final class Xl7Helper {
    private static boolean initialized;

    private Xl7Helper() {
    }

    public static synchronized void init() {
        initialized = true;
    }
}

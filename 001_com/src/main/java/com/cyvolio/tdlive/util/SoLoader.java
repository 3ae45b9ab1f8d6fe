package com.cyvolio.tdlive.util;

/** Loads native libraries that are fetched after install (see SoLoadRequest). */
public final class SoLoader {
    private SoLoader() {
    }

    /** Told how loading ended: 0 when every library loaded; the loaded paths follow. */
    public interface LoadListener {
        void onLoadCompleted(int ret, String... args);
    }

    public static final int OK = 0;
    public static final int DOWNLOAD_FAILED = -1;
    public static final int BAD_FILE = -2;
    public static final int LOAD_FAILED = -3;
}

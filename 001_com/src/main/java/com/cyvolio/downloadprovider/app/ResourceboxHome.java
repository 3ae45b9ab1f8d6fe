package com.cyvolio.downloadprovider.app;

/**
 * The resource box's home as the home screen's banner opens it: the site browsing screen, told
 * which way it was entered (setEntry: 1 from a banner, whose type and index ResourceBannerState
 * holds).
 */
public class ResourceboxHome extends ResourceBoxMySiteViewActivity {
    static int entry;

    public static void setEntry(int from) {
        entry = from;
    }
}

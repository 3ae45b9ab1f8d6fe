package com.cyvolio.downloadprovider.download.floatwindow;

/**
 * The state of the download float window: whether it is showing, the mode it is in (the round
 * icon of the normal mode or the wide pill of the downloading mode), the place it goes back to in
 * the normal mode, and what a drag of it reports.
 */
public class FloatWindowState {
    public static final String TAG = "FloatWindowState";

    /** The float window's kind, as reported; the relax float window is the other one. */
    private static final String REPORT_TYPE = "download";

    private static FloatWindowState sInstance;

    /** True while the window shows the downloading pill; it shows the round icon otherwise. */
    static boolean downloadingMode = false;

    /** True while the window is on screen; the one who shows or hides it sets it. */
    public boolean showing = false;

    /** The translation x that the window slides back to when it turns normal again. */
    public float normalTranslationX;

    /** The mode the window was in when the finger went down, so that a drag reports that. */
    private String reportStatus = "normal";

    public static synchronized FloatWindowState getInstance() {
        if (sInstance == null) {
            sInstance = new FloatWindowState();
        }
        return sInstance;
    }

    public boolean isShowing() {
        return this.showing;
    }

    public static boolean isDownloadingMode() {
        return downloadingMode;
    }

    /**
     * A finger went down on the window: a drag that follows is reported with the mode the window
     * was grabbed in, even if it changes its mode while moving.
     */
    public void onTouchDown() {
        this.reportStatus = downloadingMode ? "downloading" : "normal";
    }

    public String getReportStatus() {
        return this.reportStatus;
    }

    public static String getReportType() {
        return REPORT_TYPE;
    }
}

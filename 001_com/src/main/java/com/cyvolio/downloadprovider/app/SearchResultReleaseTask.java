package com.cyvolio.downloadprovider.app;

/** The app results closed: the pictures the results' screen holds are let go (off the main thread). */
final class SearchResultReleaseTask implements Runnable {
    final NewSearchResultActivity activity;

    SearchResultReleaseTask(NewSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.gc();
    }
}

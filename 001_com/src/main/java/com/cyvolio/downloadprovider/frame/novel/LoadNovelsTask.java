package com.cyvolio.downloadprovider.frame.novel;

/** Reads a novel list file of the assets off the main thread. */
final class LoadNovelsTask implements Runnable {
    private final NovelFragment fragment;
    private final String fileName;
    private final NovelLoadCallback callback;

    LoadNovelsTask(NovelFragment fragment, String fileName, NovelLoadCallback callback) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.loadNovelsFromAssets(fileName, callback);
    }
}

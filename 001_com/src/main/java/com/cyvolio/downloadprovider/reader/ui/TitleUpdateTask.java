package com.cyvolio.downloadprovider.reader.ui;

/** Puts the chapter's name in the title bar. */
class TitleUpdateTask implements Runnable {
    private final XLReaderFragment fragment;
    private final String name;

    TitleUpdateTask(XLReaderFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void run() {
        fragment.titleView.setText(name);
    }
}

package com.cyvolio.downloadprovider.reader.ui;

/** Keeps the reader's network kind current; losing the network stops a running cache. */
class NetworkChangeHandler implements NetworkChangeListener {
    private final XLReaderFragment fragment;

    NetworkChangeHandler(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged() {
        fragment.networkType = fragment.getNetworkType();
        if (fragment.networkType == -1 && fragment.downloadTask != null && !fragment.downloadTask.cancelled) {
            fragment.downloadTask.cancelled = true;
            fragment.setCacheLoading(false);
        }
    }
}

package com.cyvolio.downloadprovider.download.collection.fragment;

import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

/** The page's load, off the main thread: the collected sites on the collection page, else loadWebsites. */
final class DelayedLoadTask implements Runnable {
    final DLCenterCollectionWebFragment fragment;

    DelayedLoadTask(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.dataType == 1) {
            TaskExecutor.execute(new LoadCollectionTask(fragment));
        } else {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DLCenterCollectionWebFragment.loadWebsites(fragment);
                }
            });
        }
    }
}

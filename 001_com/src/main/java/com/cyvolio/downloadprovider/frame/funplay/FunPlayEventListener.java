package com.cyvolio.downloadprovider.frame.funplay;

import android.os.Message;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.EventListener;

/** The download service's task news for the fun-play page: a game's download under way is told to the page. */
final class FunPlayEventListener implements EventListener {
    private final FunPlayFragment fragment;

    FunPlayEventListener(FunPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DownloadService.MSG_TASK_STATE_CHANGED && msg.obj instanceof TaskInfo && fragment.isAdded()) {
            FunPlayFragment.notifyGameTask((TaskInfo) msg.obj);
        }
    }
}

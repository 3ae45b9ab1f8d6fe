package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.search.SearchWord;

import java.util.List;
import java.util.Map;

/** Keeps the hot words that came (for the offline tab) and hands them, or the failure, to the task's handler. */
public class HotWordsResponseListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final HotWordsTask task;

    public HotWordsResponseListener(HotWordsTask task) {
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(int state, Object data, Map<String, List<String>> responseHeader, BpDataLoader caller) {
        if (state == 0 && data instanceof List && !((List<?>) data).isEmpty()) {
            SearchWordsLoader.save("searchHot", (List<SearchWord>) data);
            task.handler.obtainMessage(HotWordsTask.MSG_LOADED, data).sendToTarget();
        } else {
            task.handler.obtainMessage(HotWordsTask.MSG_FAILED).sendToTarget();
        }
    }
}

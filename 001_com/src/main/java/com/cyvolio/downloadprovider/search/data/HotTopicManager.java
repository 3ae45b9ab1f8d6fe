package com.cyvolio.downloadprovider.search.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The hint the search bars show: the hot topics in turn (switchHint moves to the next), or the
 * plain search hint while there are none.
 */
public class HotTopicManager {
    public static final String DEFAULT_HINT = "搜索或输入网址";

    private static HotTopicManager sInstance;

    private final List<String> topics = new ArrayList<String>();
    private int index = -1;
    public String currentHint = DEFAULT_HINT;

    public static synchronized HotTopicManager getInstance() {
        if (sInstance == null) {
            sInstance = new HotTopicManager();
        }
        return sInstance;
    }

    public synchronized void switchHint() {
        if (topics.isEmpty()) {
            currentHint = DEFAULT_HINT;
            return;
        }
        index = (index + 1) % topics.size();
        currentHint = topics.get(index);
    }
}

package com.cyvolio.downloadprovider.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.search.SearchItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItemBox;
import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The hint of the search bars: the top hot keyword of the search server, shown in the bound text
 * view and handed to the listeners.
 */
public class SearchManager {
    private static SearchManager instance;
    private final List<SearchTextListener> listeners = new ArrayList<SearchTextListener>();
    private TextView textView;
    private String currentHint;
    private boolean requested;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            requested = false;
            if (msg.what == SearchItemBox.MSG_GET_HOT_KEY_SUCCESS && msg.obj instanceof List && !((List<?>) msg.obj).isEmpty()) {
                Object first = ((List<?>) msg.obj).get(0);
                if (first instanceof SearchItem) {
                    currentHint = ((SearchItem) first).getKey();
                    show();
                }
            }
        }
    };

    public static synchronized SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    public String getCurrentHint() {
        return currentHint;
    }

    public void bindTextView(TextView view) {
        textView = view;
        if (currentHint == null) {
            if (!requested) {
                requested = true;
                new SearchRequest(handler, null).requestHotKeywords();
            }
        } else {
            show();
        }
    }

    public void addListener(SearchTextListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SearchTextListener listener) {
        listeners.remove(listener);
    }

    /** Lets go of the bound view; the listeners stay. */
    public void release() {
        textView = null;
    }

    private void show() {
        if (textView != null) {
            textView.setText(currentHint);
        }
        for (SearchTextListener l : new ArrayList<SearchTextListener>(listeners)) {
            l.onSearchText(currentHint);
        }
    }
}

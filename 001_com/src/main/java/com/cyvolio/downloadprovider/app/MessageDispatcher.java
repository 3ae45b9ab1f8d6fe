package com.cyvolio.downloadprovider.app;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** A screen's register of the handlers its views listen with: the current one (setHandler) and the added ones. */
public class MessageDispatcher {
    private Handler handler;
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }
}

package com.cyvolio.downloadprovider.app;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** A screen's register of the handlers its views listen with: the current one (setHandler) and the added ones, which dispatch reaches. */
public class MessageDispatcher {
    private Handler handler;
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void register(Handler handler) {
        addHandler(handler);
    }

    /** Sends the message (what, obj) to the current handler and each added handler. */
    public void dispatch(int what, Object obj) {
        for (Handler each : handlers) {
            each.obtainMessage(what, obj).sendToTarget();
        }
        if (handler != null && !handlers.contains(handler)) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}

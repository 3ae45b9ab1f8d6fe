/*
 * Keeps a set of registered MonitorHandler objects for each key and delivers monitor content to
 * them on the main thread. Content enters through the listener handed to the agent, which wraps it
 * in a message for the main-looper handler. That handler looks up the set for content.getKey() and
 * calls each handler in it. The agent is created on each registration and destroyed once no key
 * has any handler left. Registration and delivery share the static LOCK, so instances of every
 * subclass serialize on one object.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.util.DebugLog;

import java.util.HashMap;
import java.util.HashSet;

public abstract class MonitorManager<T> {
    public class MonitorMessageHandler extends Handler {

        private Context context;

        public MonitorMessageHandler(Context context, Looper looper) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only case handled, and it carries an IMonitorContent in obj;
            // any other code falls through to the base Handler.
            switch (msg.what) {
                // content update
                case 1: {
                    IMonitorContent content = (IMonitorContent) msg.obj;
                    if (content != null) {
                        T key = (T) content.getKey();
                        HashSet<MonitorHandler> set = handlers.get(key);
                        if (set != null) {
                            synchronized (LOCK) {
                                // Iterating over a copy lets a handler call stop from inside
                                // handle. removeHandler takes the same LOCK, which this thread
                                // already holds, and changes the live set without breaking this
                                // loop.
                                for (MonitorHandler handler : new HashSet<>(set)) {
                                    handler.handle(this.context, content);
                                }
                            }
                        }
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    private static final String LOG_TAG = UploadMonitorManager.class.getSimpleName();
    private static final Object LOCK = new Object();

    private IMonitorAgent agent;
    private Context context;
    private HashMap<T, HashSet<MonitorHandler>> handlers;
    private IMonitorListener listener;
    MonitorMessageHandler messageHandler;

    protected MonitorManager(Context context) {
        DebugLog.d(LOG_TAG, "init push manager");
        // Only the application context is kept, because the manager can outlive the component that
        // created it.
        this.context = context.getApplicationContext();
        handlers = new HashMap<>();
        // The handler is bound to the main looper, so every handle call runs on the main thread,
        // whatever thread the agent reports from.
        messageHandler = new MonitorMessageHandler(
                this.context, this.context.getMainLooper());
        agent = getAgent();
        listener = new IMonitorListener() {
            private final MonitorManager manager = MonitorManager.this;

            @Override
            public void handle(IMonitorContent content) {
                // Message code 1 matches the content-update case in handleMessage, and messages
                // are delivered in the order they are sent.
                Message msg = manager.messageHandler.obtainMessage(1, content);
                manager.messageHandler.sendMessage(msg);
            }
        };
    }

    public void addHandler(T key, MonitorHandler handler) {
        synchronized (LOCK) {
            HashSet<MonitorHandler> set = handlers.get(key);
            if (set == null) {
                set = new HashSet<>();
                handlers.put(key, set);
            }
            set.add(handler);
            // create runs on every add, not only when the map goes from empty to non-empty.
            agent.create(listener);
        }
    }

    public void removeHandler(T key, MonitorHandler handler) {
        synchronized (LOCK) {
            HashSet<MonitorHandler> set = handlers.get(key);
            if (set != null) {
                set.remove(handler);
                if (set.isEmpty()) {
                    handlers.remove(key);
                }
            }
            // The agent is destroyed only when no key has handlers left, so it stays alive while
            // any key is still observed.
            if (handlers.size() == 0) {
                agent.destroy();
            }
        }
    }

    protected abstract IMonitorAgent getAgent();

}

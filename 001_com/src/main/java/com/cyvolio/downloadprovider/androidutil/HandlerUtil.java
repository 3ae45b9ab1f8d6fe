package com.cyvolio.downloadprovider.androidutil;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handlers that hold their listener weakly, so a posted message does not keep a screen alive,
 * and process-wide unique message ids.
 */
public class HandlerUtil {

    private static final AtomicInteger sNextId = new AtomicInteger(0x10000);

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    /** A main-thread handler that hands each message to its listener while that is alive. */
    public static class StaticHandler extends Handler {
        private final WeakReference<MessageListener> listener;

        public StaticHandler(MessageListener listener) {
            super(Looper.getMainLooper());
            this.listener = new WeakReference<MessageListener>(listener);
        }

        public StaticHandler(Looper looper, MessageListener listener) {
            super(looper);
            this.listener = new WeakReference<MessageListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageListener l = listener.get();
            if (l != null) {
                l.handleMessage(msg);
            }
        }
    }

    /** Like StaticHandler, for a MessageCallback. */
    public static class SafeHandler extends Handler {
        private final WeakReference<MessageCallback> callback;

        public SafeHandler(MessageCallback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<MessageCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageCallback c = callback.get();
            if (c != null) {
                c.handleMessage(msg);
            }
        }
    }

    /** A message id no other caller of this method gets. */
    public static int generateId() {
        return sNextId.incrementAndGet();
    }
}

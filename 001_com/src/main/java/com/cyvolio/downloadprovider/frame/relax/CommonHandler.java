/*
 * Handler that holds its owner only through a WeakReference and passes each message to handle
 * together with that owner, so a queued message does not keep the owner alive; messages that
 * arrive after the owner has been collected are dropped.
 */
package com.cyvolio.downloadprovider.frame.relax;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class CommonHandler<T> extends Handler {
    private WeakReference<T> weakRef;

    public abstract void handle(T t, Message message);

    public CommonHandler(T user, Looper looper) {
        super(looper);
        this.weakRef = new WeakReference<>(user);
    }

    @Override
    public void handleMessage(Message msg) {
        T user = this.weakRef.get();
        if (user != null) {
            handle(user, msg);
        }
    }
}

/*
 * Handler base class that holds its target only through a WeakReference and forwards each message
 * to handle(target, msg). Once the target has been collected, messages are dropped without calling
 * handle.
 */
package com.cyvolio.downloadprovider.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 一般处理handler
 */
public abstract class CommonHandler<T> extends Handler {
	private WeakReference<T> reference;

	public CommonHandler(T _class) {
		reference = new WeakReference<T>(_class);
	}

	public CommonHandler(T _class, Looper looper) {
		super(looper);
		reference = new WeakReference<T>(_class);
	}

	public abstract void handle(T t, Message msg);

	@Override
	public void handleMessage(Message msg) {
		T target = reference.get();
		if (target != null) {
			this.handle(target, msg);
		}
	}
}

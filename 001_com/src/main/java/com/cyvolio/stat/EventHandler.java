package com.cyvolio.stat;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/** Message 1: stores every queued event and counter, in order. */
final class EventHandler extends Handler {
	private final EventDispatcher mDispatcher;

	EventHandler(EventDispatcher dispatcher) {
		mDispatcher = dispatcher;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		ArrayList<Object> items;
		synchronized (mDispatcher.handlerLock) {
			items = new ArrayList<Object>(mDispatcher.pendingObjects);
			mDispatcher.pendingObjects.clear();
		}
		for (Object item : items) {
			if (item instanceof Event) {
				mDispatcher.dispatchEvent((Event) item, false);
			} else if (item instanceof NEvent) {
				mDispatcher.dispatchNEvent((NEvent) item, false);
			}
		}
	}
}

package com.cyvolio.downloadprovider.homepage.core;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

/** Hands the messages of a card manager's main handler to the manager's doHandlerMsg. */
@SuppressWarnings("rawtypes")
final class HomeCardMessageListener implements HandlerUtil.MessageListener {
	private final HomeCardManagerTemplate manager;

	HomeCardMessageListener(HomeCardManagerTemplate manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		manager.doHandlerMsg(msg);
	}
}

package com.cyvolio.downloadprovider.member.login.net;

import android.os.HandlerThread;

/** The thread UserCenterHelper's requests report back on, while the helper is started. */
final class WorkerThread extends HandlerThread {
	WorkerThread(String name) {
		super(name);
	}
}

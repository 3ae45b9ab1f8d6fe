package com.cyvolio.downloadprovider.resourcegroup;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.ProtocolNotifier;

/** After a sign-in, the user's collected groups are loaded (onGroupStateChanged follows). */
class RefreshRunnable implements Runnable {
	private final ResourceGroupActivity activity;

	RefreshRunnable(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (LoginManager.getInstance().isLogin() && !activity.isFinishing()) {
			ProtocolNotifier.getInstance().loadCollects();
		}
	}
}

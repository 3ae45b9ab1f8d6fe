package com.cyvolio.downloadprovider.member.register.ui;

import java.util.TimerTask;

/** Ticks the resend countdown once a second on the screen's handler. */
class CountdownTask extends TimerTask {
	private final ActivityMobilephoneRegister register;

	CountdownTask(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void run() {
		register.handler.sendEmptyMessage(RegisterHandler.MSG_COUNTDOWN);
	}
}

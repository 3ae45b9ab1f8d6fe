/*
 * Passes manager state changes to a receive bar: unless the bar is suspended, either flag being
 * true enables the web page, closes the bar's dialog and recomputes its view.
 */
package com.cyvolio.downloadprovider.member.newuser.task.ui;

import com.cyvolio.downloadprovider.member.newuser.task.NewUserTaskManager;

public final class NewUserTaskReceiveBarListener implements NewUserTaskManager.NewUserTaskStateListener {
	final NewUserTaskReceiveBar bar;
	 
	public NewUserTaskReceiveBarListener(NewUserTaskReceiveBar bar) {
		this.bar = bar;
	}
	 
	@Override
	public final void onStateChanged(boolean isNewUser, boolean isOld) {
		if (!this.bar.suspended) {
			NewUserTaskReceiveBar bar = this.bar;
			if((isOld == true) || (isNewUser == true)) {
				bar.canOpenWeb = true;
				bar.dismissDialog();
				bar.updateView();
			}
		}
    }
}

package com.cyvolio.downloadprovider.task;

import android.view.KeyEvent;

import com.cyvolio.downloadprovider.task.view.KeyLinearLayout;

/**
 * Back or menu closes the popup.
 */
final class MenuKeyInterceptor implements KeyLinearLayout.KeyInterceptor {
	private final TaskDetailActivity owner;

	MenuKeyInterceptor(TaskDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(KeyEvent event) {
		int code = event.getKeyCode();
		if (code != KeyEvent.KEYCODE_BACK && code != KeyEvent.KEYCODE_MENU) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			owner.dismissMenu();
		}
		return true;
	}
}

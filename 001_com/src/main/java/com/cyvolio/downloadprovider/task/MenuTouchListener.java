package com.cyvolio.downloadprovider.task;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the popup's content closes the popup.
 */
final class MenuTouchListener implements View.OnTouchListener {
	private final TaskDetailActivity owner;

	MenuTouchListener(TaskDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE
				|| (event.getAction() == MotionEvent.ACTION_DOWN
						&& (event.getX() < 0 || event.getY() < 0 || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()))) {
			owner.dismissMenu();
			return true;
		}
		return false;
	}
}

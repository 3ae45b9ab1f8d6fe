package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on BrowserIndexView's page gives it the focus (so its fields take typing); the page gets the touch. */
final class IndexTouchListener implements View.OnTouchListener {
	final BrowserIndexView view;

	IndexTouchListener(BrowserIndexView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
			v.requestFocus();
		}
		return false;
	}
}

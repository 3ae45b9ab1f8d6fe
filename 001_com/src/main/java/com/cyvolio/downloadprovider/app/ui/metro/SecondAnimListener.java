package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.animation.Animation;

/** The download tile's flip is done: the next one comes after DownTaskHandler.FLIP_INTERVAL. */
final class SecondAnimListener implements Animation.AnimationListener {
	final XLMetroViewDownTask view;

	SecondAnimListener(XLMetroViewDownTask view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.handler.removeMessages(DownTaskHandler.MSG_NEXT_FLIP);
		view.handler.sendEmptyMessageDelayed(DownTaskHandler.MSG_NEXT_FLIP, DownTaskHandler.FLIP_INTERVAL);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

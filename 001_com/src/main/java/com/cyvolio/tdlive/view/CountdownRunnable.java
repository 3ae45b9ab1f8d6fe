/*
 * Drives the recommend-player countdown bar: each run subtracts 5 and re-posts itself after 50 ms,
 * and at zero it reports the timeout instead.
 */
package com.cyvolio.tdlive.view;

class CountdownRunnable implements Runnable {
	private final RecommendPlayerView view;

	CountdownRunnable(RecommendPlayerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.timerProgress.getProgress() <= 0) {
			view.notifyTimeout();
		} else {
			view.timerProgress.setProgress(view.timerProgress.getProgress() - 5);
			RecommendPlayerView.handler.postDelayed(this, 50);
		}
	}
}

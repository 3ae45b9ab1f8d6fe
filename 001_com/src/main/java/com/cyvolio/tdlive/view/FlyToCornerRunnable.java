/*
 * Delayed task that starts the reward view's gift flight animation.
 */
package com.cyvolio.tdlive.view;

class FlyToCornerRunnable implements Runnable {
	private final PushRewardView view;

	FlyToCornerRunnable(PushRewardView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.flyToCorner();
	}
}

/*
 * Delayed task that starts the reward box frame animation of a PushRewardView.
 */
package com.cyvolio.tdlive.view;

class PlayRewardBoxRunnable implements Runnable {
	private final PushRewardView view;

	PlayRewardBoxRunnable(PushRewardView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.rewardBoxAnimation.start();
	}
}

package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;
import android.view.animation.Animation;

/** The selection bar slid out: it goes, and the title row comes back. */
final class CollapseAnimationListener implements Animation.AnimationListener {
	private final RemoteTaskActivity activity;

	CollapseAnimationListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.listViews.barView.setVisibility(View.GONE);
		activity.titleViews.titleLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

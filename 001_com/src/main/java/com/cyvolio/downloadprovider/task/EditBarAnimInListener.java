package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the edit bar has slid in, the normal title bar goes.
 */
final class EditBarAnimInListener implements Animation.AnimationListener {
	private final DownloadListFragment fragment;

	EditBarAnimInListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.mLyNormalTitle.titleRoot.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

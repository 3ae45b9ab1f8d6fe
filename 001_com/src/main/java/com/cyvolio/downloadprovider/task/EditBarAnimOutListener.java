package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the edit bar has slid out, the edit bar goes and the normal title bar comes back.
 */
final class EditBarAnimOutListener implements Animation.AnimationListener {
	private final DownloadListFragment fragment;

	EditBarAnimOutListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.mLyEditTitle.editBarRoot.setVisibility(View.GONE);
		fragment.mLyNormalTitle.titleRoot.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the delete bar (task list) or the edit bar (task details) has slid out, it is hidden.
 */
final class DelBarAnimOutListener implements Animation.AnimationListener {
	private final DownloadListFragment fragment;
	private final TaskDetailActivity activity;

	DelBarAnimOutListener(DownloadListFragment fragment) {
		this.fragment = fragment;
		this.activity = null;
	}

	DelBarAnimOutListener(TaskDetailActivity activity) {
		this.fragment = null;
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (fragment != null) {
			fragment.mLyBottomDel.setVisibility(View.GONE);
		} else {
			activity.editBar.barView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

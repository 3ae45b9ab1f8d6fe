package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the delete bar (task list) or the edit bar (task details) has slid in, the title bar under
 * it is hidden in the details; the list's delete bar stays shown.
 */
final class DelBarAnimInListener implements Animation.AnimationListener {
	private final DownloadListFragment fragment;
	private final TaskDetailActivity activity;

	DelBarAnimInListener(DownloadListFragment fragment) {
		this.fragment = fragment;
		this.activity = null;
	}

	DelBarAnimInListener(TaskDetailActivity activity) {
		this.fragment = null;
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (fragment != null) {
			fragment.mLyBottomDel.setVisibility(View.VISIBLE);
		} else {
			activity.titleBar.titleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

/*
 * Reacts to the fragment's pull gestures. A pull-to-refresh reloads category data and rescans
 * tagged files. A pull-to-sync hides the top toast, then either asks for the cloud lock pattern or
 * restarts cloud sync.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.SmartCloud;
import com.cyvolio.fileexplorer.cloud.CloudLockHelper;
import com.cyvolio.fileexplorer.cloud.SmartCloudManager;
import com.cyvolio.fileexplorer.widget.RefreshListView;

final class CategoryRefreshListener implements RefreshListView.OnRefreshListener {

	final MenuListFragment fragment;
	CategoryRefreshListener(MenuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.refreshCategories();
		MenuListFragment.rescanTaggedFiles(fragment, true);
	}

	@Override
	public final void onLoadMore() {

	}

	@Override
	public final void onPullSync() {
		ToastTextView textView = (ToastTextView) fragment.rootView
				.findViewById(R.id.top_toast);
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}

		// When the cloud is locked and a pattern exists, SimpleLockPatternActivity checks it and
		// its result returns to the fragment under request code 92; without a pattern, a new one
		// is created instead.
		try {
			SmartCloud smartCloud = SmartCloud.getInstance();
			if (smartCloud.locked) {
				if (CloudLockHelper.hasLockPattern((Context) fragment.activity)) {
					Intent intent = new Intent(fragment.activity,
							SimpleLockPatternActivity.class);
					fragment.startActivityForResult(intent, 92);
				} else {
					CloudLockHelper.createLockPattern(fragment.activity);
				}
			} else {
				// A sync task still in progress is cancelled before SmartCloudManager starts a new
				// round; any exception in this block is only printed.
				if (SmartCloud.getInstance().syncTask != null) {
					SmartCloud.getInstance().syncTask.cancel(true);
				}
				SmartCloudManager smartCloudManager = SmartCloudManager.getInstance(fragment.activity);
				smartCloudManager.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

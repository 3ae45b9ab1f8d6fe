package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * UserCenterDetailActivity's clicks: its empty view leads to where entries of its kind are found,
 * the title bar's back button closes the page.
 */
final class DetailClickListener implements View.OnClickListener {
	private final UserCenterDetailActivity activity;

	DetailClickListener(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.empty_include) {
			UserCenterDetailActivity.onEmptyViewClick(activity);
		} else {
			activity.finish();
		}
	}
}

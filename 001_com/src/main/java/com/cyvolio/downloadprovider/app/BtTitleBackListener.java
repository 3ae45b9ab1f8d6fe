package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The BT file page's own back (its title bar shows only outside the group): leaves the page. */
final class BtTitleBackListener implements View.OnClickListener {
	private final BTTaskDetailInfoActivity activity;

	BtTitleBackListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

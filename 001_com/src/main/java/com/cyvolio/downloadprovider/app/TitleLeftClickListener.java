package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The title bar's back of BtFileExplorerActivity. */
final class TitleLeftClickListener implements View.OnClickListener {
	private final BtFileExplorerActivity activity;

	TitleLeftClickListener(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}
}

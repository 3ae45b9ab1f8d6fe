package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The PC connection chooser's back button. */
final class ChooserBackListener implements View.OnClickListener {
	final PCConnectionChooserActivity activity;

	ChooserBackListener(PCConnectionChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}

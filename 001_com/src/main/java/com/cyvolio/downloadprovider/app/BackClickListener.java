package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.R;

/** A title bar's back button: leaves the screen, sliding out to the right. */
final class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}
}

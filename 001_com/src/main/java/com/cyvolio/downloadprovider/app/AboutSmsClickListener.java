package com.cyvolio.downloadprovider.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The about page's message button: opens a new text message. */
final class AboutSmsClickListener implements View.OnClickListener {
	final NewAboutBoxActivity activity;

	AboutSmsClickListener(NewAboutBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
		} catch (ActivityNotFoundException e) {
		}
	}
}

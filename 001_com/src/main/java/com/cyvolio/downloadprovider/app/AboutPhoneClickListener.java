package com.cyvolio.downloadprovider.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The about page's customer-phone button: opens the dialer. */
final class AboutPhoneClickListener implements View.OnClickListener {
	final NewAboutBoxActivity activity;

	AboutPhoneClickListener(NewAboutBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
		} catch (ActivityNotFoundException e) {
		}
	}
}

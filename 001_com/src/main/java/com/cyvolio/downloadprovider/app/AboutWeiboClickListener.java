package com.cyvolio.downloadprovider.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The about page's weibo button: opens weibo in the browser. */
final class AboutWeiboClickListener implements View.OnClickListener {
	final NewAboutBoxActivity activity;

	AboutWeiboClickListener(NewAboutBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weibo.com/")));
		} catch (ActivityNotFoundException e) {
		}
	}
}

package com.cyvolio.downloadprovider.adhoc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * After the send screen made its group: shows the link that tells the receivers the group
 * (shareUrl: owner, password, members, strategy, how many files), or that no group was made.
 */
public class AdhocSendRingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String shareUrl = getIntent().getStringExtra("shareUrl");
		TextView link = new TextView(this);
		link.setText(shareUrl != null ? shareUrl : getString(com.cyvolio.downloadprovider.R.string.adhoc_no_group));
		setContentView(link);
	}
}

package com.cyvolio.downloadprovider.adhoc;

import android.app.Activity;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;

/** The send screens' network alerts. */
class NetworkUtils {
	/** Tells the user that the group could not be made in time. */
	static void alertNetworkTimeOut(Activity activity) {
		Toast.makeText(activity, R.string.adhoc_network_timeout, Toast.LENGTH_SHORT).show();
	}
}

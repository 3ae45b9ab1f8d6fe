package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;

/** UserCenterDetailActivity's rows when they stand in its grid: the same rows as its list. */
final class GridDetailAdapter extends DetailAdapter {
	GridDetailAdapter(Context context, UserCenterDetailActivity activity) {
		super(context, activity);
	}
}

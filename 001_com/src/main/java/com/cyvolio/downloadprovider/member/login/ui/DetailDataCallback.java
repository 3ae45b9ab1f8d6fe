package com.cyvolio.downloadprovider.member.login.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.net.LoginNetManager;
import com.cyvolio.downloadprovider.util.DataCallback;

/**
 * What LoginNetManager tells UserCenterDetailActivity: a list of its kind replaces the page's,
 * a deleted entry leaves it (and a toast names it); a delete the server refused only says so.
 */
final class DetailDataCallback implements DataCallback {
	private final UserCenterDetailActivity activity;

	DetailDataCallback(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LoginNetManager.MSG_LIST_LOADED) {
			UserCenterDetailActivity.onDataLoaded(activity, msg.obj, msg.arg1);
		} else if (msg.what == LoginNetManager.MSG_DELETED && msg.arg1 == activity.detailType) {
			final String id = (String) msg.obj;
			String name;
			if (msg.arg2 == 0) {
				if (msg.arg1 == LoginNetManager.TYPE_FOLLOW) {
					name = activity.removeFollowAndGetName(id);
				} else if (msg.arg1 == LoginNetManager.TYPE_COLLECT) {
					name = UserCenterDetailActivity.removeCollectAndGetName(activity, id);
				} else {
					name = UserCenterDetailActivity.removeRecordAndGetName(activity, id);
				}
				XLToast.showToast(activity.getApplicationContext(),
						activity.getString(R.string.user_center_detail_deleted, name));
			} else {
				if (msg.arg1 == LoginNetManager.TYPE_FOLLOW) {
					name = UserCenterDetailActivity.getFollowName(activity, id);
				} else if (msg.arg1 == LoginNetManager.TYPE_COLLECT) {
					name = UserCenterDetailActivity.getCollectName(activity, id);
				} else {
					name = id;
				}
				XLToast.showToast(activity.getApplicationContext(),
						activity.getString(R.string.user_center_detail_delete_failed, name));
			}
		}
	}
}

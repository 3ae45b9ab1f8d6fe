package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.group.QueryGroupResSupportBox;

/**
 * A row's like: tells the feedback server (QueryGroupResSupportBox, "good" from a group) and, once
 * it agrees, shows the row as liked with one like more; the list's loading dialog shows meanwhile.
 */
class LikeClickListener implements View.OnClickListener {
	private final ResourceDynGroupAdapter adapter;
	private final GroupResourceInfo info;
	private final ViewHolder holder;

	LikeClickListener(ResourceDynGroupAdapter adapter, GroupResourceInfo info, ViewHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onActionStart();
		}
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (adapter.actionListener != null) {
					adapter.actionListener.onActionFinish();
				}
				if (msg.what == 3110 && msg.arg1 == 0 && Integer.valueOf(0).equals(msg.obj)) {
					adapter.likedResourceIds.add(info.mResourceID);
					if (info.mResExtendInfo != null) {
						info.mResExtendInfo.mSupportNum++;
						holder.r.setText(String.valueOf(info.mResExtendInfo.mSupportNum));
					}
					holder.p.setSelected(true);
					holder.q.setClickable(false);
				}
			}
		};
		new QueryGroupResSupportBox(handler, null).supportResource(info.mResourceID,
				QueryGroupResSupportBox.FROM_GROUP, QueryGroupResSupportBox.OP_CLICK_GOOD);
	}
}

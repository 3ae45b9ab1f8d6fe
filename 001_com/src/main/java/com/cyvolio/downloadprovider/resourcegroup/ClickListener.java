package com.cyvolio.downloadprovider.resourcegroup;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.ProtocolNotifier;

/**
 * The group page's buttons: back closes it, share hands the group's name and page on through
 * Android's chooser, collect joins (or, when collected, quits) the group once signed in, else asks
 * to sign in first, retry loads the resources again; the loading cover takes taps away from the list.
 */
class ClickListener implements View.OnClickListener {
	private final ResourceGroupActivity activity;

	ClickListener(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_button) {
			activity.finish();
		} else if (id == R.id.share_button) {
			String name = activity.groupInfo != null ? activity.groupInfo.name : "";
			activity.lastShareUrl = "http://resgroup.example/group?groupID=" + activity.groupId;
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, name + " " + activity.lastShareUrl);
			activity.startActivity(Intent.createChooser(send, name));
		} else if (id == R.id.resource_group_collect) {
			if (!LoginManager.getInstance().isLogin()) {
				activity.showCollectTipDialog();
			} else if (activity.groupInfo != null) {
				activity.sendGroupOperation(activity.groupId,
						ProtocolNotifier.getInstance().isCollected(activity.groupId) ? 2 : 1);
			}
		} else if (id == R.id.network_error_retry) {
			activity.hideErrorView();
			activity.showLoading();
			activity.loadResources(0);
		}
	}
}

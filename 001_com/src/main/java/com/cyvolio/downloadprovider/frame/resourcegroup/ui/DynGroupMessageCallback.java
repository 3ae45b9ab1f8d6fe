package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.request.ResourceFetcher;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.request.ResourceListResponse;

import java.util.List;

/**
 * The feed's messages: 2000 the template rows, 2001 no network, 2002 a failed page; a page from
 * the server goes to the refresh path (type 1) or is appended (type 0).
 */
class DynGroupMessageCallback implements HandlerUtil.MessageCallback {
	private final ResourceDynGroupListView view;

	DynGroupMessageCallback(ResourceDynGroupListView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2000) {
			ResourceDynGroupListView.deliverTemplateData(view, (List) msg.obj);
		} else if (msg.what == 2001 || msg.what == 2002) {
			view.onRefreshComplete();
			view.isLoadingMore = false;
		} else if (msg.what == ResourceFetcher.MSG_RESOURCE_LIST) {
			if (msg.obj == null) {
				handleMessage(Message.obtain(null, 2002));
				return;
			}
			view.onRefreshComplete();
			if (msg.arg1 == 1) {
				ResourceDynGroupListView.deliverRefreshResult(view, (ResourceListResponse) msg.obj);
			} else {
				ResourceDynGroupListView.deliverLoadMoreResult(view, (ResourceListResponse) msg.obj);
			}
		}
	}
}

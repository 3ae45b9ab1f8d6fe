package com.cyvolio.downloadprovider.lixian;

import android.os.Message;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.lixian.protocol.BtTaskRequest;
import com.cyvolio.downloadprovider.lixian.protocol.LixianListRequest;
import com.cyvolio.downloadprovider.lixian.protocol.LixianTask;

import java.util.List;

/**
 * The answer of a page of the offline list or of a bt folder's files: a refresh replaces the list,
 * a further page is added to it; then the out-of-date tasks are marked and the filter applied.
 */
class BtCallback implements MessageCallback {
    private final LixianActivity activity;

    BtCallback(LixianActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != LixianListRequest.MSG_LIXIAN_LIST && msg.what != BtTaskRequest.MSG_BT_LIST) {
            return;
        }
        activity.listView.onRefreshComplete();
        if (msg.arg1 != 0) {
            activity.showErrorToast();
        } else {
            if (activity.refreshing) {
                activity.taskList.clear();
                LixianActivity.pendingMaxTime = System.currentTimeMillis();
                activity.listView.getLoadingLayoutProxy(true, false)
                        .setLastUpdatedLabel(activity.formatDate(LixianActivity.pendingMaxTime));
            }
            activity.taskList.addAll((List<LixianTask>) msg.obj);
            LixianActivity.checkOutOfDate(activity);
            activity.applyFilter();
        }
        if (activity.taskList.isEmpty()) {
            LixianActivity.showEmptyView(activity);
        } else {
            LixianActivity.showLixianView(activity);
        }
    }
}

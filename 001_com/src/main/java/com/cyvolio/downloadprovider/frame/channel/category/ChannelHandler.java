package com.cyvolio.downloadprovider.frame.channel.category;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListBox;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem;
import com.cyvolio.downloadprovider.util.ToastUtil;

/**
 * The channel server's answers for a channel page. Without a type list yet the answer is the list
 * (the sub-categories of the first selection group, the page's rows); after that each answer holds
 * the pictures of the row last asked, and the next row of the page is asked until the page is
 * done. Message 101 carries a notice to show as the refresh ends.
 */
class ChannelHandler extends Handler {
    private final ChannelFragment fragment;

    ChannelHandler(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (msg.what == 101) {
            fragment.listView.onRefreshComplete();
            ToastUtil.show(fragment.getActivity(), (String) msg.obj);
        } else if (msg.what == ChannelListBox.MSG_RECOM_SUCC && fragment.dataList == null) {
            ChannelListItem item = (ChannelListItem) msg.obj;
            if (item == null || item.mSelectionList == null || item.mSelectionList.isEmpty()) {
                fragment.showErrorView();
                return;
            }
            fragment.dataList = item.mSelectionList.get(0).mList;
            fragment.computeTotalPage();
            fragment.showLoadedItems();
            fragment.loadItem(0, 0);
        } else if (msg.what == ChannelListBox.MSG_RECOM_SUCC) {
            if (msg.obj != null) {
                fragment.detailCache.put(fragment.dataList.get(fragment.curItem).mCode, (ChannelListItem) msg.obj);
            }
            fragment.showLoadedItems();
            int next = fragment.curItem + 1;
            if (next < fragment.dataList.size() && next < (fragment.curPage + 1) * 4) {
                fragment.loadItem(fragment.curPage, next);
            } else {
                fragment.listView.onRefreshComplete();
            }
        } else if (msg.what == ChannelListBox.MSG_RECOM_FAIL) {
            if (fragment.dataList == null) {
                fragment.showErrorView();
            } else {
                fragment.hideProgress();
                fragment.listView.onRefreshComplete();
            }
        }
    }
}

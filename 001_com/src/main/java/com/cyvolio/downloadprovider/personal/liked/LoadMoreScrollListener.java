package com.cyvolio.downloadprovider.personal.liked;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.publiser.per.AdapterItem;

import java.util.Collections;

/** Scrolled to the list's end while more may come: the next page is asked for, under the loading footer. */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final LikeContentActivty activity;

    LoadMoreScrollListener(LikeContentActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!activity.hasMore || layout.findLastVisibleItemPosition() < layout.getItemCount() - 1
                || activity.loadMoreState == 0) {
            return;
        }
        activity.loadMore();
        if (activity.loadMoreState == 0) {
            activity.adapter.appendItems(Collections.<AdapterItem<?>>singletonList(activity.footerItem));
        }
    }
}

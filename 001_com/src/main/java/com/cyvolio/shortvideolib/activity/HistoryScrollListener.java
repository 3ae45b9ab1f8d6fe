package com.cyvolio.shortvideolib.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page when scrolling stops near the end of the list.
 */
class HistoryScrollListener
        extends RecyclerView.OnScrollListener
{
    final VideoUploadHistoryActivity activity;

    HistoryScrollListener(VideoUploadHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // With 20 items the load starts once position 18 is visible.
        // This assumes the adapter is already set and a GridLayoutManager, which extends
        // LinearLayoutManager.
        if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (((LinearLayoutManager)this.activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= -2 + this.activity.mUploadHistoryAdapter.getItemCount())) {
            this.activity.loadHistory();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
    }
}

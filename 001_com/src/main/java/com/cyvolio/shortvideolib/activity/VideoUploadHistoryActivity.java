/*
 * Shows the user's uploaded videos in a two-column grid with paged loading. loadHistory asks
 * VideoUploadHistoryManager for the next page, and the reply arrives as a VideoLoadEvent delivered
 * through EventBus to onEventMainThread, which appends it and refreshes the adapter. mLoading
 * keeps at most one request in flight, and hasMore stops requests once the list size equals the
 * total the event reports. HistoryScrollListener calls loadHistory again when the grid nears its
 * end.
 */
package com.cyvolio.shortvideolib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.shortvideolib.BaseActivity;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.queryuploaded.VideoUploadHistoryManager;
import com.cyvolio.shortvideolib.upload.UploadHistoryAdapter;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.event.VideoLoadEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoUploadHistoryActivity
        extends BaseActivity
{
    private TextView emptyView;
    /**
     * Cleared by showVideos once every reported video is loaded; after that loadHistory returns at
     * once.
     */
    private boolean hasMore = true;
    /**
     * Set when a request goes out and cleared by any event, success or failure.
     */
    private boolean mLoading = false;
    UploadHistoryAdapter mUploadHistoryAdapter;
    /**
     * Total video count from the latest successful event, compared with the list size in
     * showVideos.
     */
    private int mVideoCount;
    /**
     * Running sum of the page sizes appended so far.
     */
    private int mLoadedCount = 0;
    RecyclerView recyclerView;
    private List<ShortVideo> videos = new ArrayList<>();

    public static void startVideoUploadHistoryActivity(Context context)
    {
        context.startActivity(new Intent(context, VideoUploadHistoryActivity.class));
    }

    @Override
    protected int geContentViewId()
    {
        return R.layout.activity_video_upload_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration comes before the first request so that its reply event can be received; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        loadHistory();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews()
    {
        this.recyclerView = ((RecyclerView)findViewById(R.id.rv_upload_history));
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addOnScrollListener(new HistoryScrollListener(this));
        this.emptyView = ((TextView)findViewById(R.id.tv_promote));
    }

    public void onEventMainThread(VideoLoadEvent event)
    {
        // A result of 0 is success; any other value shows the failure text and hides the list when
        // nothing has been loaded yet.
        this.mLoading = false;
        if (event.result == 0)
        {
            this.mVideoCount = event.count;
            List<ShortVideo> loadedVideos = event.videos;
            // An empty successful page appends nothing, and if the list is also empty the empty
            // view appears with its no-data text.
            if ((loadedVideos != null) && (loadedVideos.size() > 0))
            {
                this.videos.addAll(event.videos);
                this.emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.mLoadedCount += loadedVideos.size();
                showVideos(this.videos);
            }
            if ((this.videos == null) || (this.videos.size() == 0))
            {
                this.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setText("没有数据");
            }
        }
        else
        {
            this.emptyView.setVisibility(View.VISIBLE);
            // When earlier pages are loaded, a failed later page keeps the grid visible under the
            // failure text.
            if (this.videos.isEmpty()) {
                this.recyclerView.setVisibility(View.GONE);
            }
            this.emptyView.setText("获取数据失败");
        }
    }

    private void showVideos(List<ShortVideo> videoList)
    {
        if (this.mUploadHistoryAdapter == null)
        {
            // The adapter is created once around the activity's own list; later pages pass that
            // same list through setData.
            this.mUploadHistoryAdapter = new UploadHistoryAdapter(this, videoList);
            this.recyclerView.setAdapter(this.mUploadHistoryAdapter);
        }
        else
        {
            this.mUploadHistoryAdapter.setData(videoList);
        }
        // Only exact equality ends paging: with a total of 45, pages of 20, 20 and 5 reach 45 and
        // hasMore becomes false.
        if (this.mVideoCount == videoList.size()) {
            this.hasMore = false;
        }
    }

    final void loadHistory()
    {
        // A second call while a page is pending, or after the last page, sends no request.
        if (!this.hasMore || this.mLoading) {
            return;
        }
        this.mLoading = true;
        // the row key of the last loaded video marks where the next page starts
        String str = "";
        if (this.videos.size() > 0) {
            str = this.videos.get(-1 + this.videos.size()).rowKey;
        }
        VideoUploadHistoryManager.getInstance().getUploadHistoryList(str);
    }
}

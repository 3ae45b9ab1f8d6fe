package com.cyvolio.video.home.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvolio.video.common.adapter.ItemClickCallback;
import com.cyvolio.video.common.adapter.ItemViewBinder;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.adapter.VideoListProvider;
import com.cyvolio.video.home.modle.bean.CardHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of the videos last watched (the local history).
 */
public class HistoryHolder extends ItemViewBinder implements VideoListProvider {
    private final ItemClickCallback onVideo;

    public HistoryHolder(ItemClickCallback onVideo) {
        this.onVideo = onVideo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        VideoItemViews.fill((LinearLayout) holder.itemView, getVideos(data), onVideo);
    }

    @Override
    public List<VideoInfoBean> getVideos(Object data) {
        List<VideoInfoBean> videos = new ArrayList<VideoInfoBean>();
        for (Object item : (List<?>) data) {
            videos.add(((CardHistoryBean) item).getVideoInfoBean());
        }
        return videos;
    }
}

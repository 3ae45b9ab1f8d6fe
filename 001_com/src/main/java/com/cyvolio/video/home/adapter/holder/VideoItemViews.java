package com.cyvolio.video.home.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.video.common.adapter.ItemClickCallback;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;

import java.util.List;

/**
 * Fills a row with its videos: each one's poster and name; a tap hands the video on.
 */
final class VideoItemViews {
    private VideoItemViews() {
    }

    static void fill(LinearLayout row, List<VideoInfoBean> videos, final ItemClickCallback onVideo) {
        row.removeAllViews();
        if (videos == null) {
            return;
        }
        for (final VideoInfoBean video : videos) {
            View item = LayoutInflater.from(row.getContext()).inflate(R.layout.home_zx_video_item, row, false);
            ((TextView) item.findViewById(R.id.home_zx_video_name)).setText(video.getWorkName());
            ImageView poster = (ImageView) item.findViewById(R.id.home_zx_video_poster);
            if (video.getPoster() != null) {
                Glide.with(row.getContext()).load(video.getPoster()).into(poster);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideo.onItemClick(video);
                }
            });
            row.addView(item);
        }
    }
}

package com.cyvolio.video.home.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.video.common.adapter.ItemClickCallback;
import com.cyvolio.video.common.adapter.ItemViewBinder;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.VideoListProvider;
import com.cyvolio.video.home.modle.bean.CardBean;

import java.util.List;

/**
 * A channel's row: its name, its "more" (the channel's jump), and its videos.
 */
public class CardHolder extends ItemViewBinder implements VideoListProvider {
    private final ItemClickCallback onVideo;
    private final ItemClickCallback onCard;

    public CardHolder(ItemClickCallback onVideo, ItemClickCallback onCard) {
        this.onVideo = onVideo;
        this.onCard = onCard;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_zx_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        final CardBean card = (CardBean) data;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.home_zx_card_title)).setText(card.getName());
        TextView more = (TextView) row.findViewById(R.id.home_zx_card_more);
        if (card.getJumpDesc() != null) {
            more.setText(card.getJumpDesc());
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCard.onItemClick(card);
            }
        });
        VideoItemViews.fill((LinearLayout) row.findViewById(R.id.home_zx_card_videos), card.getData(), onVideo);
    }

    @Override
    public List<VideoInfoBean> getVideos(Object data) {
        return ((CardBean) data).getData();
    }
}

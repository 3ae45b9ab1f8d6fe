package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.publiser.campaign.data.CampaignItem;
import com.cyvolio.downloadprovider.publiser.campaign.data.TopicEventListener;
import com.cyvolio.downloadprovider.publiser.campaign.data.TopicManager;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The topics of a list: title, words, followers and follow; a row's follow button follows or stops following the topic. */
public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.Holder> {
    private final Context context;
    private final TopicEventListener listener;
    private final List<CampaignItem> items = new ArrayList<CampaignItem>();
    public final TopicItemController itemController = new TopicItemController();
    public int topicType;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public TopicListAdapter(Context context, XRecyclerView recyclerView, TopicEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addItems(List<CampaignItem> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public CampaignItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The rows on screen are drawn again (with what changed), unless the page is hidden. */
    public void updateVisibleItems(boolean force) {
        if (force || !itemController.paused) {
            notifyDataSetChanged();
        }
    }

    public void onUserVisible() {
        itemController.resume();
        updateVisibleItems(false);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.topic_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CampaignItem item = items.get(position);
        holder.title.setText("#" + item.title + "#");
        holder.description.setText(item.description);
        holder.follow.setText(item.followed ? R.string.topic_followed : R.string.topic_follow);
        holder.follow.setSelected(item.followed);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollow(!item.followed, item);
                TopicManager.getInstance().follow(item, !item.followed);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final TextView follow;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.topic_title);
            description = (TextView) view.findViewById(R.id.topic_description);
            follow = (TextView) view.findViewById(R.id.topic_follow);
        }
    }
}

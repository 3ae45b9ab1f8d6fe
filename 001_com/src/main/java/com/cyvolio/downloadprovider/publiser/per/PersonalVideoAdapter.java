package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.recommend.data.LikedVideo;
import com.cyvolio.downloadprovider.publiser.common.OnItemActionListener;

import java.util.ArrayList;
import java.util.List;

/** A personal list of videos: a day's header (type 4) above the videos (type 3) of that day, the loading footer (type 1) last. A tap on a video is action 6. */
public class PersonalVideoAdapter extends RecyclerView.Adapter<PersonalVideoAdapter.Holder> {
    private final List<AdapterItem<?>> items = new ArrayList<>();
    private final OnItemActionListener listener;

    public PersonalVideoAdapter(Context context, OnItemActionListener listener, RecyclerView recyclerView) {
        this.listener = listener != null ? listener
                : context instanceof OnItemActionListener ? (OnItemActionListener) context : null;
    }

    public void appendItems(List<AdapterItem<?>> more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void removeItem(AdapterItem<?> item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 3 ? R.layout.personal_video_item : R.layout.personal_video_header;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AdapterItem<?> item = items.get(position);
        if (item.type == 3) {
            final LikedVideo video = (LikedVideo) item.data;
            holder.title.setText(video.title);
            holder.publisher.setText(video.publisherName);
            ChoicenessImageLoader.loadImage(video.posterUrl, holder.poster);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(6, video);
                    }
                }
            });
        } else if (item.type == 4) {
            holder.title.setText(DateFormat.format("yyyy-MM-dd", (Long) item.data * 1000L));
        } else {
            holder.title.setText(R.string.personal_video_loading_more);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView publisher;
        final ImageView poster;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.personal_video_title);
            publisher = (TextView) view.findViewById(R.id.personal_video_publisher);
            poster = (ImageView) view.findViewById(R.id.personal_video_poster);
        }
    }
}

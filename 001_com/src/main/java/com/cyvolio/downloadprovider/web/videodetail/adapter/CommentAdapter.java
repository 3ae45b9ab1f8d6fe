package com.cyvolio.downloadprovider.web.videodetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.ReferencedComment;
import com.cyvolio.downloadprovider.web.videodetail.PresetComment;
import com.cyvolio.downloadprovider.web.videodetail.model.VideoDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a comment list: comments (the writer, the text, the quoted parent of a reply, the
 * likes), the preset comments, a loading row and the footer. Taps go to the click listener with
 * the action and its data: 14 the writer, 16 the quoted writer, 12 reply, 9 the comment's menu
 * (long press), 11 like, 22 a preset comment, 25 other presets.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int action, Object data);
    }

    public final List<VideoDetailItem> items = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener listener;

    public CommentAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout root;

        Holder(LinearLayout root) {
            super(root);
            this.root = root;
        }
    }

    public void addItem(VideoDetailItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void addItem(int position, VideoDetailItem item) {
        items.add(Math.max(0, Math.min(position, items.size())), item);
        notifyDataSetChanged();
    }

    public void removeItem(VideoDetailItem item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void updateItem(VideoDetailItem item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /** The row of that comment, or null. */
    public VideoDetailItem findItem(CommentInfo comment) {
        for (VideoDetailItem item : items) {
            if (item.data == comment) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(viewType == 16 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoDetailItem item = items.get(position);
        LinearLayout root = holder.root;
        root.removeAllViews();
        root.setOnClickListener(null);
        root.setOnLongClickListener(null);
        switch (item.type) {
            case 2:
                bindComment(root, (CommentInfo) item.data);
                break;
            case 16:
                if (item.data instanceof PresetComment[]) {
                    for (PresetComment preset : (PresetComment[]) item.data) {
                        root.addView(text(preset.content, Color.rgb(0x1E, 0x88, 0xE5), 22, preset));
                    }
                }
                root.addView(text("换一换", Color.GRAY, 25, null));
                break;
            case 9:
                root.addView(text("加载中…", Color.GRAY, -1, null));
                break;
            case 5:
                root.addView(text("没有更多评论了", Color.GRAY, -1, null));
                break;
            default:
                break;
        }
    }

    private void bindComment(LinearLayout root, final CommentInfo comment) {
        root.addView(text(comment.getUserName(), Color.rgb(0x61, 0x61, 0x61), 14, comment));
        root.addView(text(comment.content, Color.rgb(0x21, 0x21, 0x21), 12, comment));
        List<ReferencedComment> parents = comment.parentComments;
        if (parents != null && !parents.isEmpty()) {
            ReferencedComment parent = parents.get(0);
            root.addView(text(parent.id == -1 ? "该评论已删除" : "//@" + parent.userName + "：" + parent.content,
                    Color.GRAY, parent.id == -1 ? -1 : 16, parent));
        }
        root.addView(text((comment.isLiked() ? "已赞 " : "赞 ") + comment.likeCount, Color.rgb(0xE5, 0x39, 0x35), 11, comment));
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(v, 9, comment);
                return true;
            }
        });
    }

    private TextView text(String value, int color, final int action, final Object data) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setPadding(0, 4, 16, 4);
        if (action >= 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, action, data);
                }
            });
        }
        return view;
    }
}

/*
 * Renders one short-video card in the choiceness feed from a VideoItemInfo. The layout is inflated
 * once and its child views are cached in a holder kept as the view's tag. Each bindData call
 * stores the item for getItemInfo, then fills the title and shows or hides the counts, tag,
 * resource type, top mask and duration before starting the poster load. Card clicks are never
 * intercepted, so the list's own click handling applies.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.util.TimeUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.VideoItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemBinder;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemPosition;

public class ChoicenessShortVideoItemView3 extends FrameLayout implements ItemBinder {
    /**
     * Item from the last bindData call; null until the first bind.
     */
    private VideoItemInfo itemInfo;

    /**
     * Built once in initViews and stored as the plain view tag, so each bind reuses the looked-up
     * children instead of searching the view tree again.
     */
    private static final class ItemViewHolder3 {
        ImageView iconView;
        TextView playCountView;
        TextView likeCountView;
        TextView titleView;
        TextView tagView;
        TextView durationView;
        TextView resTypeView;
        View topMaskView;
    }

    public ChoicenessShortVideoItemView3(Context context) {
        super(context);
        initViews(context);
    }

    public ChoicenessShortVideoItemView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChoicenessShortVideoItemView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a root and attachToRoot true, inflate adds the layout's views as children of this
        // FrameLayout and returns this view, so rootLayout is this.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.choiceness_short_video_item_3, this, true);
        ItemViewHolder3 holder = new ItemViewHolder3();
        holder.titleView = (TextView) rootLayout.findViewById(R.id.item_title);
        holder.playCountView = (TextView) rootLayout.findViewById(R.id.item_play_count);
        holder.likeCountView = (TextView) rootLayout.findViewById(R.id.item_like_count);
        holder.tagView = (TextView) rootLayout.findViewById(R.id.item_tag);
        holder.durationView = (TextView) rootLayout.findViewById(R.id.item_duration);
        holder.resTypeView = (TextView) rootLayout.findViewById(R.id.item_res_type);
        holder.topMaskView = rootLayout.findViewById(R.id.on_the_top_mask);
        holder.iconView = (ImageView) rootLayout.findViewById(R.id.item_icon);
        // bindData casts getTag back to ItemViewHolder3, so the plain tag must keep holding this
        // holder.
        setTag(holder);
    }

    @Override
    public final boolean shouldInterceptClick(ItemInfo itemInfo) {
        // Returning false leaves the click to the caller.
        return false;
    }

    @Override
    public final void bindData(int position, ItemPosition itemPosition, View parentView, ItemInfo objItemInfo) {
        // The cast throws ClassCastException if the list binds any ItemInfo that is not a
        // VideoItemInfo.
        VideoItemInfo itemInfo = (VideoItemInfo) objItemInfo;
        this.itemInfo = itemInfo;
        ItemViewHolder3 holder = (ItemViewHolder3) getTag();
        holder.titleView.setText(itemInfo.title);
        // Type 12 hides play count, like count, tag and resource type all together; every other
        // type decides each one separately from its own value.
        if (itemInfo.type != 12) {
            int playCount = itemInfo.playCount;
            // A zero count hides the view rather than showing a formatted zero. Each branch sets
            // visibility in both directions because a reused card still carries the previous
            // item's state.
            if (playCount == 0) {
                holder.playCountView.setVisibility(View.GONE);
            } else {
                holder.playCountView.setVisibility(View.VISIBLE);
                String countStr = getResources().getString(R.string.choiceness_play_count, ChoicenessUtil.formatCount(playCount));
                holder.playCountView.setText(countStr);
            }
            int likeCount = itemInfo.likeCount;
            if (likeCount == 0) {
                holder.likeCountView.setVisibility(View.GONE);
            } else {
                holder.likeCountView.setVisibility(View.VISIBLE);
                String likeCountStr = getResources().getString(R.string.choiceness_like_count, ChoicenessUtil.formatCount(likeCount));
                holder.likeCountView.setText(likeCountStr);
            }

            String tagStr = itemInfo.tag;
            // Null, empty and whitespace-only tags all count as missing; a tag of "  " trims to ""
            // and hides the view.
            if (tagStr == null || tagStr.trim().equals("")) {
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(tagStr);
            }
            // Unlike the tag check, resType is not trimmed, so a whitespace-only value is still
            // shown.
            if (TextUtils.isEmpty(itemInfo.resType)) {
                holder.resTypeView.setVisibility(View.GONE);
            } else {
                holder.resTypeView.setVisibility(View.VISIBLE);
                holder.resTypeView.setText(itemInfo.resType);
            }
        } else {
            holder.resTypeView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.playCountView.setVisibility(View.GONE);
            holder.likeCountView.setVisibility(View.GONE);
        }
        // The top mask follows isOnTop on every bind, so a reused card never keeps the previous
        // item's mask.
        if (itemInfo.isOnTop) {
            holder.topMaskView.setVisibility(View.VISIBLE);
        } else {
            holder.topMaskView.setVisibility(View.GONE);
        }
        if (itemInfo.hasDuration()) {
            holder.durationView.setVisibility(View.VISIBLE);
            // The stored duration is scaled by 1000 before it goes to TimeUtil.formatMillis; for
            // example 95 becomes 95000. When hasDuration is false, the view is hidden instead.
            holder.durationView.setText(TimeUtil.formatMillis(itemInfo.duration * 1000));
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
        // With an empty URL, no load starts. Type 10 goes through loadSpecialImage and every other
        // type goes through loadImage.
        if (!TextUtils.isEmpty(itemInfo.posterUrl)) {
            if (itemInfo.type == 10) {
                getContext();
                ChoicenessUtil.loadSpecialImage(itemInfo.posterUrl, holder.iconView);
            } else {
                ChoicenessUtil.loadImage(itemInfo.posterUrl, holder.iconView);
            }
        }
    }

    @Override
    public VideoItemInfo getItemInfo() {
        // Returns the item from the last bindData call, or null before any bind.
        return itemInfo;
    }
}

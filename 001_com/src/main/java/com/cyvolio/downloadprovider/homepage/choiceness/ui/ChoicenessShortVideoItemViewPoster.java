/*
 * Renders one short-video poster card in the choiceness feed from a VideoItemInfo. The layout is
 * inflated once and its child views are cached in a holder kept as the view's tag. bindData stores
 * the item, then sets each text view's content and visibility and starts the poster load. It also
 * gives the icon a click listener built from this view and the item. Card-level clicks are never
 * intercepted.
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

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.VideoItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemBinder;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemPosition;

// item封面
public class ChoicenessShortVideoItemViewPoster extends FrameLayout implements ItemBinder {
    /**
     * Item from the last bindData call; null until the first bind.
     */
    private VideoItemInfo itemInfo;

    /**
     * Built once in initViews and kept as the plain view tag, so binds reuse the looked-up
     * children.
     */
    private final class PosterViewHolder {
        ImageView iconView;
        TextView playCountView;
        TextView likeCountView;
        TextView titleView;
        TextView tagView;
        TextView durationView;
        TextView resTypeView;
        View topMaskView;
    }

    public ChoicenessShortVideoItemViewPoster(Context context) {
        super(context);
        initViews(context);
    }

    public ChoicenessShortVideoItemViewPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChoicenessShortVideoItemViewPoster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a root and attachToRoot true, the inflated views become children of this
        // FrameLayout and the call returns this view.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.choiceness_short_video_item_poster, this, true);
        PosterViewHolder holder = new PosterViewHolder();
        holder.titleView = (TextView) rootLayout.findViewById(R.id.item_title);
        holder.tagView = (TextView) rootLayout.findViewById(R.id.item_tag);
        holder.playCountView = (TextView) rootLayout.findViewById(R.id.item_play_count);
        holder.likeCountView = (TextView) rootLayout.findViewById(R.id.item_like_count);
        holder.durationView = (TextView) rootLayout.findViewById(R.id.item_duration);
        holder.resTypeView = (TextView) rootLayout.findViewById(R.id.item_res_type);
        holder.topMaskView = rootLayout.findViewById(R.id.on_the_top_mask);
        holder.iconView = (ImageView) rootLayout.findViewById(R.id.item_icon);
        // bindData casts getTag back to PosterViewHolder, so the plain tag must keep holding this
        // holder.
        setTag(holder);
    }

    @Override
    public final boolean shouldInterceptClick(ItemInfo itemInfo) {
        // Returning false leaves card clicks to the caller; the icon has its own listener.
        return false;
    }

    @Override
    public final void bindData(int position, ItemPosition itemPosition, View parentView, ItemInfo objItemInfo) {
        // The cast throws ClassCastException if a non-video ItemInfo is bound here.
        VideoItemInfo itemInfo = (VideoItemInfo) objItemInfo;
        this.itemInfo = itemInfo;
        PosterViewHolder holder = (PosterViewHolder) getTag();
        holder.titleView.setText(itemInfo.title);
        // resType is not trimmed, so only null or "" hides it, while the tag check below also
        // treats whitespace as empty.
        if (TextUtils.isEmpty(itemInfo.resType)) {
            holder.resTypeView.setVisibility(View.GONE);
        } else {
            holder.resTypeView.setVisibility(View.VISIBLE);
            holder.resTypeView.setText(itemInfo.resType);
        }
        String tagStr = itemInfo.tag;
        // A tag of "  " trims to "" and hides the view.
        if (tagStr == null || tagStr.trim().equals("")) {
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(tagStr);
        }
        int playCount = itemInfo.playCount;
        // Zero counts hide their view instead of showing a formatted zero. Both branches set
        // visibility because reused cards keep the previous item's state.
        if (playCount == 0) {
            holder.playCountView.setVisibility(View.GONE);
        } else {
            holder.playCountView.setVisibility(View.VISIBLE);
            String countStr = getResources().getString(R.string.choiceness_play_count, ChoicenessUtil.formatCount(playCount));
            holder.playCountView.setText(countStr);
        }
        if (itemInfo.likeCount == 0) {
            holder.likeCountView.setVisibility(View.GONE);
        } else {
            holder.likeCountView.setVisibility(View.VISIBLE);
            String likeCountStr = getResources().getString(R.string.choiceness_like_count, ChoicenessUtil.formatCount(itemInfo.likeCount));
            holder.likeCountView.setText(likeCountStr);
        }
        // The mask follows isOnTop on every bind, so a reused card never keeps the previous item's
        // mask.
        if (itemInfo.isOnTop) {
            holder.topMaskView.setVisibility(View.VISIBLE);
        } else {
            holder.topMaskView.setVisibility(View.GONE);
        }
        // The duration view's visibility is never changed here; its text is always replaced, even
        // when the item has no duration.
        holder.durationView.setText(ChoicenessUtil.formatDuration(itemInfo.duration));
        if (!TextUtils.isEmpty(itemInfo.posterUrl)) {
            // Type 11 goes through loadSpecialImage and every other type goes through loadImage.
            // An empty URL starts no load.
            if (itemInfo.type == 11) {
                getContext();
                ChoicenessUtil.loadSpecialImage(itemInfo.posterUrl, holder.iconView);
            } else {
                ChoicenessUtil.loadImage(itemInfo.posterUrl, holder.iconView);
            }
        }
        // A fresh listener holding this bind's item replaces the old one, so a reused card's icon
        // click refers to the current item.
        holder.iconView.setOnClickListener(new PosterIconClickListener(this, itemInfo));
    }

    @Override
    public VideoItemInfo getItemInfo() {
        return itemInfo;
    }
}

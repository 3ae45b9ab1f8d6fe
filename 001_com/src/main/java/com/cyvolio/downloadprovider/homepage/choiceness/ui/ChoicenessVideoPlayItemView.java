/*
 * Renders a feed card whose video can play inline inside the card. When bindData gets a different
 * item, it builds a FeedVideoModel from it and releases any player left from the previous item. It
 * then fills the text views and stores the adapter position under R.id.position_layout, while the
 * plain tag keeps the view holder. Through FeedItemCallback, attachPlayer moves a FeedPlayer's
 * view into this card, starts the model's URL and hides the poster overlay. onDetach and onAttach
 * pause the player and re-add its view, and recycle tears the player down and restores the
 * overlay. Clicks on the card itself are intercepted and open the detail page.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.VideoItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemBinder;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemPosition;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedItemCallback;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedPlayChecker;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedPlayManager;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoModel;
import com.cyvolio.downloadprovider.homepage.recommend.player.FeedPlayer;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;

public class ChoicenessVideoPlayItemView extends FrameLayout implements ItemBinder, FeedItemCallback {
    /**
     * Compared by reference in bindData to tell a newly bound item from a repeat bind of the same
     * one.
     */
    private VideoItemInfo itemInfo;
    /**
     * Null until the first bindData, so releasePlayer, showOverlay and onDetach skip view work
     * before then.
     */
    private VideoViewHolder viewHolder;
    /**
     * Rebuilt only when a different item is bound; attachPlayer plays it and openDetailPage passes
     * it on.
     */
    private FeedVideoModel feedVideoModel;
    /**
     * Non-null only from attachPlayer until releasePlayer; onDetach and onAttach keep it.
     */
    private FeedPlayer feedPlayer;

    @Override
    public final boolean shouldInterceptClick(ItemInfo itemInfo) {
        // Always opens the detail page and returns true, so the caller's default click handling is
        // skipped; the cast assumes a VideoItemInfo.
        openDetailPage((VideoItemInfo) itemInfo);
        return true;
    }

    private final class VideoViewHolder {
        FrameLayout playerContainer;
        ImageView posterView;
        ImageView playIconView;
        TextView playCountView;
        TextView likeCountView;
        TextView titleView;
        TextView tagView;
        TextView durationView;
        TextView resTypeView;
        View topMaskView;
    }

    public ChoicenessVideoPlayItemView(Context context) {
        super(context);
        initViews(context);
    }

    public ChoicenessVideoPlayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChoicenessVideoPlayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.choiceness_video_play_item, this, true);
        VideoViewHolder holder = new VideoViewHolder();
        holder.playerContainer = (FrameLayout) rootLayout.findViewById(R.id.item_player_container);
        holder.posterView = (ImageView) rootLayout.findViewById(R.id.item_poster);
        holder.playIconView = (ImageView) rootLayout.findViewById(R.id.item_play_icon);
        holder.titleView = (TextView) rootLayout.findViewById(R.id.item_title);
        holder.tagView = (TextView) rootLayout.findViewById(R.id.item_tag);
        holder.playCountView = (TextView) rootLayout.findViewById(R.id.item_play_count);
        holder.likeCountView = (TextView) rootLayout.findViewById(R.id.item_like_count);
        holder.durationView = (TextView) rootLayout.findViewById(R.id.item_duration);
        holder.resTypeView = (TextView) rootLayout.findViewById(R.id.item_res_type);
        holder.topMaskView = rootLayout.findViewById(R.id.on_the_top_mask);
        // Only the plain tag is set here; the viewHolder field is assigned in bindData.
        setTag(holder);
    }

    @Override
    public final void bindData(int position, ItemPosition itemPosition, View parentView, ItemInfo objItemInfo) {
        VideoItemInfo itemInfo = (VideoItemInfo) objItemInfo;
        // Because the check is by reference, rebinding the same object keeps the model and a
        // playing player. A different object with equal fields still rebuilds the model and
        // releases the player.
        if (this.itemInfo != itemInfo) {
            // 另一个来了
            this.itemInfo = itemInfo;
            FeedVideoModel model = new FeedVideoModel();
            model.extraInfo = this.itemInfo.extraInfo;
            model.coverUrl = this.itemInfo.posterUrl;
            model.duration = this.itemInfo.duration;
            model.likeCount = this.itemInfo.likeCount;
            // videoId is set only for a non-empty all-digit id: "12345" becomes 12345L, while
            // "ab12" leaves the field at its default. A digit string too long for a long still
            // makes parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(this.itemInfo.id)) {
                if (TextUtils.isDigitsOnly(this.itemInfo.id)) {
                    model.videoId = Long.parseLong(this.itemInfo.id);
                }
            }
            model.playUrl = this.itemInfo.playUrl;
            model.title = this.itemInfo.title;
            model.posterUrl = this.itemInfo.posterUrl;
            feedVideoModel = model;
            // Runs before the text is refilled, so a player from the previous item cannot keep
            // playing in a card that now shows another video.
            releasePlayer();
        }

        // This keyed tag keeps the position separate from the holder in the plain tag;
        // attachPlayer returns it.
        setTag(R.id.position_layout, position);
        viewHolder = (VideoViewHolder) getTag();

        viewHolder.titleView.setText(itemInfo.title);
        if (TextUtils.isEmpty(itemInfo.resType)) {
            viewHolder.resTypeView.setVisibility(View.GONE);
        } else {
            viewHolder.resTypeView.setVisibility(View.VISIBLE);
            viewHolder.resTypeView.setText(itemInfo.resType);
        }
        String tagStr = itemInfo.tag;
        if (tagStr == null || tagStr.trim().equals("")) {
            viewHolder.tagView.setVisibility(View.GONE);
        } else {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText(tagStr);
        }
        int playCount = itemInfo.playCount;
        if (playCount == 0) {
            viewHolder.playCountView.setVisibility(View.GONE);
        } else {
            viewHolder.playCountView.setVisibility(View.VISIBLE);
            String countStr = getResources().getString(R.string.choiceness_play_count, ChoicenessUtil.formatCount(playCount));
            viewHolder.playCountView.setText(countStr);
        }
        if (itemInfo.likeCount == 0) {
            viewHolder.likeCountView.setVisibility(View.GONE);
        } else {
            viewHolder.likeCountView.setVisibility(View.VISIBLE);
            String likeCountStr = getResources().getString(R.string.choiceness_like_count, ChoicenessUtil.formatCount(itemInfo.likeCount));
            viewHolder.likeCountView.setText(likeCountStr);
        }
        if (itemInfo.isOnTop) {
            viewHolder.topMaskView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topMaskView.setVisibility(View.GONE);
        }
        // The text is always refreshed, but visibility is left to attachPlayer and showOverlay.
        viewHolder.durationView.setText(ChoicenessUtil.formatDuration(itemInfo.duration));

        if (!TextUtils.isEmpty(itemInfo.posterUrl)) {
            ChoicenessUtil.loadImage(itemInfo.posterUrl, viewHolder.posterView);
        }

        // New listeners on each bind point at this view; they read its current state when clicked.
        viewHolder.posterView.setOnClickListener(new VideoPosterClickListener(this));
        viewHolder.playIconView.setOnClickListener(new VideoPlayIconClickListener(this));
    }

    @Override
    public VideoItemInfo getItemInfo() {
        return itemInfo;
    }

    // Starts inline playback when the play check passes, then reports the poster click
    static void playInFeed(ChoicenessVideoPlayItemView view) {
        // feedCallback is a field initialised with the instance, so it exists here. The click is
        // reported whether or not playback started.
        if (FeedPlayChecker.checkPlayable(view.getContext(), view.feedCallback)) {
            FeedPlayManager.getInstance().startPlay(view);
            FeedPlayChecker.onPlayStarted(view.getContext());
        }
        if (view.itemInfo != null) {
            ChoicenessReporter.reportItemClick(view.itemInfo.id, view.itemInfo.type, "pic");
        }
    }

    private void openDetailPage(VideoItemInfo itemInfo) {
        // Mute defaults to true when no player is attached, and otherwise follows the player's
        // current state.
        boolean mute = feedPlayer == null || feedPlayer.isMute();
        ShortMovieDetailActivity.start(getContext(), ShortMovieDetailActivity.From.HOME_PAGE, feedVideoModel, false, false, mute);
        ChoicenessReporter.reportItemClick(itemInfo.id, itemInfo.type, "");
    }

    private void releasePlayer() {
        // The player is reset, then released, and the field is cleared so onDetach and onAttach no
        // longer touch it.
        if (feedPlayer != null) {
            feedPlayer.reset();
            feedPlayer.release();
            feedPlayer = null;
        }
        if (viewHolder != null) {
            viewHolder.playerContainer.removeAllViews();
        }
        // Restores the poster, play icon and duration that attachPlayer hid.
        showOverlay();
    }

    @Override
    public final Object attachPlayer(FeedPlayer p) {
        // Before the first bind there is nothing to play, so this returns null and keeps no
        // player.
        if (feedVideoModel == null) {
            return null;
        }
        feedPlayer = p;
        feedPlayer.reset();
        // Each attach installs a new listener bound to this card, replacing one from a previous
        // owner.
        feedPlayer.playerListener = new VideoPlayerListener(this);
        View view = feedPlayer.playerView;
        // A view can have only one parent, so any container still holding the player view is
        // emptied before it is added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        viewHolder.playerContainer.removeAllViews();
        viewHolder.playerContainer.addView(view);

        feedPlayer.playFrom = "homepage_feed";
        // Plays the URL copied from the item in bindData under the fixed playFrom label set just
        // above.
        feedPlayer.play(feedVideoModel.playUrl, feedVideoModel.title, true);
        // The overlay is hidden only after play is requested; showOverlay brings back these three
        // views.
        viewHolder.posterView.setVisibility(View.GONE);
        viewHolder.playIconView.setVisibility(View.GONE);
        viewHolder.durationView.setVisibility(View.GONE);
        // Returns the position stored in bindData, or null if none was stored.
        return getTag(R.id.position_layout);
    }

    final void showOverlay() {
        // 显示封面
        if (viewHolder != null) {
            // Each view is shown again; this does nothing before the first bind because viewHolder
            // is still null.
            viewHolder.posterView.setVisibility(VISIBLE);
            viewHolder.playIconView.setVisibility(VISIBLE);
            viewHolder.durationView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void recycle() {
        // Gives the player up entirely, unlike onDetach, which only pauses it.
        releasePlayer();
    }

    @Override
    public FeedVideoModel getFeedVideoItemModel() {
        return feedVideoModel;
    }

    @Override
    public final void onDetach() {
        // Pauses instead of releasing, so feedPlayer is kept for onAttach to re-add its view.
        if (feedPlayer != null) {
            feedPlayer.pause();
        }
        if (viewHolder != null) {
            viewHolder.playerContainer.removeAllViews();
        }
    }

    @Override
    public final void onAttach() {
        if (feedPlayer != null) {
            // The player is reset and its view is re-parented into this card; playback is not
            // restarted here.
            feedPlayer.reset();
            View view = feedPlayer.playerView;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            if (viewHolder != null) {
                viewHolder.playerContainer.addView(view);
            }
        }
    }

    /**
     * Passed to FeedPlayChecker.checkPlayable in playInFeed.
     */
    FeedPlayChecker.Callback feedCallback = new VideoPlayCheckCallback(this);
}

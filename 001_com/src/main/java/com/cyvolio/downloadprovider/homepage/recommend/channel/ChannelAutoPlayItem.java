/*
 * Implements AutoPlayItem for a channel feed video card. When a player is attached, it installs
 * gesture, play, state and release listeners and records itself as the manager's currentItem, and
 * it clears that on detach. A play request checks the network, and on mobile data asks for
 * confirmation before starting. Taps on the poster, the play icon or the comment areas, as well as
 * openDetail, open the short movie detail page with the current playback position as the start
 * position, then report the click.
 */
package com.cyvolio.downloadprovider.homepage.recommend.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatsReporter;
import com.cyvolio.downloadprovider.homepage.recommend.adapter.ChannelVideoAdapter;
import com.cyvolio.downloadprovider.player.MediaPlayerGestureView;
import com.cyvolio.downloadprovider.player.ThunderMediaPlayer;
import com.cyvolio.downloadprovider.player.ThunderPlayerManager;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayItem;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayManager;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.xllib.android.NetworkUtil;

public class ChannelAutoPlayItem extends ChannelVideoPlayItemView implements AutoPlayItem {
    /**
     * Null when the card is built by the XML constructors, so each use checks it first.
     */
    private AutoPlayManager videoController;

    /**
     * Opens the detail page without jumping to the comments.
     */
    static void openDetailWithoutComment(ChannelAutoPlayItem item) {
        item.openDetailPage(false);
    }

    @Override
    public final boolean onItemClicked(int position, ChoicenessItem item) {
        return openDetail((ChoicenessInfo) item);
    }

    public ChannelAutoPlayItem(Context context, ChannelVideoAdapter channelVideoAdapter, long j, ChannelVideoAdapter.ChannelFeedItem channelFeedItem, AutoPlayManager autoPlayManager) {
        super(context, channelVideoAdapter, j, channelFeedItem);
        this.videoController = autoPlayManager;
    }

    public ChannelAutoPlayItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChannelAutoPlayItem(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public final void onPlayerAttached(ThunderMediaPlayer thunderMediaPlayer) {
        super.onPlayerAttached(thunderMediaPlayer);
        if (thunderMediaPlayer != null) {
            thunderMediaPlayer.setGestureListener(new ChannelGestureListener(this));
            thunderMediaPlayer.setDisplayMode(1);
            // Looping is off, so the video plays only once in the feed.
            thunderMediaPlayer.setLoop(false);
            thunderMediaPlayer.setPlayListener(new ChannelPlayListener(this));
            thunderMediaPlayer.setStateListener(new ChannelStateListener(this));
            thunderMediaPlayer.releaseListener = new ChannelReleaseListener(this, thunderMediaPlayer);
        }
        // Records this card as the manager's current item; onPlayerDetached sets it back to null.
        if (this.videoController != null) {
            this.videoController.currentItem = this;
        }
    }

    @Override
    public final void onPlayerDetached(ThunderMediaPlayer thunderMediaPlayer) {
        super.onPlayerDetached(thunderMediaPlayer);
        thunderMediaPlayer.setGestureListener((MediaPlayerGestureView.GestureListener) null);
        if (this.videoController != null) {
            this.videoController.currentItem = null;
        }
    }

    @Override
    protected int getControllerViewType() {
        return 1;
    }

    @Override
    public View getPlayerContainerView() {
        return this.itemLayout.playerContainer;
    }

    @Override
    public final boolean onPlayRequest() {
        // With no network, only a toast is shown. On mobile data, the player manager's
        // confirmMobilePlay result decides whether playback starts now. On any other connection,
        // playback starts at once.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            XLToast.showNoNetworkToast(getContext());
        } else if (NetworkUtil.isMobileNetwork(getContext()) ? ThunderPlayerManager.getInstance().confirmMobilePlay(this.videoInfo == null ? "" : this.videoInfo.videoId, getContext(), new MobilePlayConfirmCallback(this)) : true) {
            super.startPlay(true);
        }
        // Returns true in every branch, including when nothing was started.
        return true;
    }

    @Override
    public final boolean releasePlayer() {
        if (getThunderMediaPlayer() != null) {
            // Stops the attached player if there is one; the result is true either way.
            ThunderPlayerManager.getInstance().stopPlayer(getThunderMediaPlayer());
        }
        return true;
    }

    @Override
    public final boolean canAutoPlay() {
        return true;
    }

    @Override
    public int getPosition() {
        // Position comes from the view holder, so it follows the holder's current binding.
        return getHolder().position;
    }

    @Override
    public void onClick(View view) {
        // The poster and play icon open the detail page at the video, while the comment count and
        // hot comment open it at the comments. Both report a click after opening, and any other
        // view is left to the parent class.
        switch (view.getId()) {
            case R.id.item_poster:
            case R.id.item_play_icon:
                openDetailPage(false);
                reportClick();
                return;
            case R.id.comment_count_layout:
            case R.id.layout_hot_comment:
                openDetailPage(true);
                reportClick();
                return;
            default:
                super.onClick(view);
                return;
        }
    }

    @Override
    public final boolean openDetail(ChoicenessInfo choicenessInfo) {
        openDetailPage(false);
        reportClick();
        return true;
    }

    @Override
    protected ShortMovieDetailActivity.From getPlayerFrom() {
        return ShortMovieDetailActivity.From.CHANNEL_VIDEO_AUTO;
    }

    @Override
    protected void reportClick() {
        // Reports only when info is bound, using the video id with the fixed values 1, "" and "".
        ChoicenessInfo choicenessInfo = getChoicenessInfo();
        if (choicenessInfo != null) {
            RecommendStatsReporter.reportVideoClick(choicenessInfo.videoId, 1, "", "");
        }
    }

    private void openDetailPage(boolean showComment) {
        // Set before launching, for other code to tell that this card opened the detail page.
        this.openedDetail = true;
        ChoicenessInfo choicenessInfo = getChoicenessInfo();
        ThunderMediaPlayer thunderMediaPlayer = getThunderMediaPlayer();
        int startPosition = -1;
        // With no attached player, any players tagged "channel_player" are stopped and the start
        // position stays -1. Otherwise the current position is taken and the gesture listener is
        // cleared so the feed player stops reacting to touches.
        if (thunderMediaPlayer == null) {
            ThunderPlayerManager.getInstance().stopByTag("channel_player");
        } else {
            startPosition = thunderMediaPlayer.currentPosition;
            thunderMediaPlayer.setGestureListener((MediaPlayerGestureView.GestureListener) null);
        }
        if (getAdapter() != null) {
            // Flags on the adapter that a jump to detail happened.
            getAdapter().jumpedToDetail = true;
        }
        ShortMovieDetailActivity.LaunchParams launchParams = new ShortMovieDetailActivity.LaunchParams();
        launchParams.startPosition = startPosition;
        launchParams.from = getPlayerFrom();
        launchParams.showComment = showComment;
        launchParams.autoPlay = true;
        // choicenessInfo is dereferenced without a check, so a ChoicenessInfo must be bound before
        // this runs.
        launchParams.liked = choicenessInfo.isLiked();
        launchParams.videoId = choicenessInfo.videoId;
        launchParams.title = choicenessInfo.title;
        launchParams.posterUrl = choicenessInfo.posterUrl;
        launchParams.playUrl = choicenessInfo.playUrl;
        launchParams.duration = choicenessInfo.duration;
        launchParams.publisherId = choicenessInfo.publisherId;
        launchParams.publisherName = choicenessInfo.publisherName;
        launchParams.playCount = choicenessInfo.playCount;
        launchParams.likeCount = choicenessInfo.likeCount;
        ShortMovieDetailActivity.start(getContext(), launchParams);
    }
}

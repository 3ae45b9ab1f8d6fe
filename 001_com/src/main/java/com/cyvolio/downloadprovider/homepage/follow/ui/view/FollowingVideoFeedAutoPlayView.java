/*
 * Renders one auto-playing video card in the following feed and hands its playback to a shared
 * player. bindData converts a FollowFeedItem into a FeedVideoItemModel and fills in the poster,
 * title, publisher, counts and the first hot comment. That model must be bound before any play,
 * click or share, because they all read it. The auto-play controller calls startAutoPlay and
 * stopAutoPlay, and playVideo gets a ThunderMediaPlayer tagged "follow_tab" from
 * ThunderPlayerManager. onPlayerAttached and onPlayerDetached then swap the card between the
 * player and its poster. Opening the detail page passes the current player's id along and sets
 * mIsOpeningDetail, so the detach that follows restores the poster after a delay.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.config.ServerUrlConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.follow.FollowReporter;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeedItem;
import com.cyvolio.downloadprovider.homepage.follow.ui.FollowItemCallback;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedLikeManager;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoItemModel;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.player.MediaPlayerGestureView;
import com.cyvolio.downloadprovider.player.MediaPlayerHost;
import com.cyvolio.downloadprovider.player.MediaPlayerLoadingView;
import com.cyvolio.downloadprovider.player.MediaPlayerState;
import com.cyvolio.downloadprovider.player.ThunderMediaPlayer;
import com.cyvolio.downloadprovider.player.ThunderPlayerManager;
import com.cyvolio.downloadprovider.player.VideoPlayParams;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayItem;
import com.cyvolio.downloadprovider.publiser.common.FeedActionListener;
import com.cyvolio.downloadprovider.publiser.common.VMaskHelper;
import com.cyvolio.downloadprovider.publiser.per.PersonalVideoAutoView;
import com.cyvolio.downloadprovider.util.ImageUrlUtil;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.ShareManager;
import com.cyvolio.downloadprovidershare.data.ShareBean;
import com.cyvolio.downloadprovidershare.data.ShareInfo;
import com.cyvolio.xllib.android.NetworkUtil;
import com.cyvolio.common.androidutil.ScreenUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the list item, the click handler for its own child views, an auto-play target and the
 * host that a player attaches into.
 */
public class FollowingVideoFeedAutoPlayView extends FrameLayout implements View.OnClickListener, AutoPlayItem, MediaPlayerHost {
    static final String TAG = PersonalVideoAutoView.class.getSimpleName();

    private View mItemView;

    /**
     * Card width in pixels: the screen width minus 13dp on each side. It is the base for both
     * poster height limits.
     */
    private int mItemWidth;

    /**
     * The player attached to this card, or null. It is cleared in onPlayerDetached and reused by
     * playVideo while it is not released.
     */
    private ThunderMediaPlayer mPlayer;

    /**
     * Built from the item in bindData. Playing, liking, sharing and opening detail all read it, so
     * they assume bindData has already run.
     */
    @Nullable
    protected FeedVideoItemModel mFeedVideoItemModel;
    FollowFeedItem mFeedItem;

    private boolean mIsStarted = false;
    private boolean mIsDetached = false;

    /**
     * Adapter position from the last bindData call, reported to the auto-play controller through
     * getPosition.
     */
    private int mPosition;

    /**
     * Set by openDetail and read once by the next onPlayerDetached, which clears it again.
     */
    private boolean mIsOpeningDetail;

    @Nullable
    private FeedActionListener mActionListener = null;

    private int mFeedViewHeight;

    /**
     * Auto-play controller whose currentItem field points at this card while a player is attached
     * here.
     */
    @Nullable
    private com.cyvolio.downloadprovider.player.autoplay.AutoPlayController mPlayerCallback;

    /**
     * Added to the player in onPlayerAttached and removed in onPlayerDetached, so the same
     * instance must be kept for removal to match.
     */
    private com.cyvolio.downloadprovider.player.MediaPlayerStateListener mPlayerListener = new PlayerStateListener(this);

    /**
     * Poster height limits used when zoom is on: from 9:16 of the card width up to a square.
     */
    private int mMaxPosterHeight;
    private int mMinPosterHeight;

    /**
     * Read once from the feed config when the view is built. It picks zoom poster loading and the
     * zoom video view type.
     */
    private boolean mZoomEnabled;

    int mSourceType;
    TextView mTitleView;
    ImageView mPublisherVMask;
    ImageView mGradientBg;
    TextView mDurationView;
    FrameLayout mPlayerContainer;
    ImageView mPosterView;
    ImageView mPlayIcon;
    MediaPlayerLoadingView mLoadingView;
    TextView mPlayCountView;
    LikeView mLikeView;
    TextView mCommentCountView;
    View mCommentCountLayout;
    TextView mShareCountView;
    View mShareCountLayout;
    ViewGroup mPublisherLayout;
    ImageView mPublisherIcon;
    TextView mPublisherName;
    TextView mFollowButton;
    ImageView mHotCommentAvatar;
    TextView mHotCommentName;
    TextView mHotCommentContent;
    TextView mHotCommentThumbCount;
    ViewGroup mHotCommentLayout;
    LinearLayout mChoicenessPopWindow;
    private TextView mUpdateTimeView;


    /**
     * Constructor for inflation from XML; it leaves both the auto-play controller and the item
     * callback null.
     */
    public FollowingVideoFeedAutoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The item callback is stored after initView, but initView does not read it, so the order has
     * no effect.
     */
    public FollowingVideoFeedAutoPlayView(@NonNull Context context, @NonNull com.cyvolio.downloadprovider.player.autoplay.AutoPlayController playerCallback,
                                          @Nullable FollowItemCallback callback) {
        super(context);

        mPlayerCallback = playerCallback;
        initView(context);
        mItemCallback = callback;
    }

    private void initView(Context context) {
        mItemView = LayoutInflater.from(context).inflate(R.layout.fragment_history_video_item, this, true);
        mItemView.setOnClickListener(new ItemClickListener(this));

        // Poster height target used for the scaled poster URL when zoom is off.
        mFeedViewHeight = (int) context.getResources().getDimension(R.dimen.home_choice_feed_view_height);
        // Example: a 1080px screen at density 3 gives 1080 - 39*2 = 1002, so the max poster height
        // is 1002 and the min is 1002*9/16 = 563 after integer truncation.
        mItemWidth = ScreenUtil.getScreenWidth(BrothersApplication.getApp()) - DensityUtil.dip2px(BrothersApplication.getApp(), 13.0f) * 2;
        mMaxPosterHeight = mItemWidth;
        mMinPosterHeight = mItemWidth * 9 / 16;

        mZoomEnabled = AppConfig.getInstance().getFeedConfig().isZoomEnabled();

        mPlayerContainer = (FrameLayout) mItemView.findViewById(R.id.item_player_container);
        mPublisherVMask = (ImageView) mItemView.findViewById(R.id.publisher_v_mask);
        mPosterView = (ImageView) mItemView.findViewById(R.id.item_poster);
        mPlayIcon = (ImageView) mItemView.findViewById(R.id.play_icon);
        mTitleView = (TextView) mItemView.findViewById(R.id.item_title);
        mGradientBg = (ImageView) mItemView.findViewById(R.id.iv_gradient_bg);
        mPlayCountView = (TextView) mItemView.findViewById(R.id.item_play_count);
        mLikeView = (LikeView) mItemView.findViewById(R.id.like_count_layout);
        mLikeView.setLikeIcon(R.drawable.feed_click_good_selector);
        // The like listener is registered with the global LikeManager here, once per view
        // instance.
        mLikeListener = new LikeStateListener(this);
        com.cyvolio.downloadprovider.like.core.LikeManager.getInstance().addLikeCallback(mLikeListener);
        mDurationView = (TextView) mItemView.findViewById(R.id.item_duration);
        mLoadingView = (MediaPlayerLoadingView) mItemView.findViewById(R.id.loading_view);
        mCommentCountView = (TextView) mItemView.findViewById(R.id.item_comment_count);
        mCommentCountLayout = mItemView.findViewById(R.id.comment_count_layout);
        mPublisherLayout = (ViewGroup) mItemView.findViewById(R.id.publisher_layout);
        mPublisherIcon = (ImageView) mItemView.findViewById(R.id.publisher_icon);
        mPublisherName = (TextView) mItemView.findViewById(R.id.publisher_name);
        mUpdateTimeView = (TextView) mItemView.findViewById(R.id.tv_update_time);
        mFollowButton = (TextView) mItemView.findViewById(R.id.tv_follow_btn);
        mShareCountView = (TextView) mItemView.findViewById(R.id.item_share_count);
        mShareCountLayout = mItemView.findViewById(R.id.share_count_layout);
        mHotCommentAvatar = (ImageView) mItemView.findViewById(R.id.iv_hot_comment_user_avatar);
        mHotCommentName = (TextView) mItemView.findViewById(R.id.tv_hot_comment_name);
        mHotCommentContent = (TextView) mItemView.findViewById(R.id.tv_hot_comment_content);
        mHotCommentThumbCount = (TextView) mItemView.findViewById(R.id.tv_hot_comment_thumb_count);
        mHotCommentLayout = (ViewGroup) mItemView.findViewById(R.id.layout_hot_comment);
        mChoicenessPopWindow = (LinearLayout) mItemView.findViewById(R.id.choiceness_popwindow);
        mChoicenessPopWindow.setVisibility(GONE);
    }

    /***
     * 点赞回调
     */
    com.cyvolio.downloadprovider.like.core.LikeCallback mLikeCallbackListener;


    /**
     * Opens the detail page without focusing comments and always reports the back press as
     * handled.
     */
    public final boolean onBackPressed() {
        openDetail(false);
        return true;
    }

    private com.cyvolio.downloadprovider.like.core.LikeCallback mLikeListener;

    private void setLikeState(boolean needAnim, int likeCount) {
        mLikeView.setLikeState(needAnim, likeCount);
    }

    /**
     * Share result listener bound to this view and passed to every share call from onClick.
     */
    ShareManager.ShareListener mShareListener = new ShareCallback(this);

    /**
     * Hides the poster, play icon, gradient and duration so the player in the container shows
     * through. The hide animation runs on the poster view.
     */
    final void hidePoster() {
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.media_player_poster_hide_animation);
        mPosterView.setVisibility(View.GONE);
        mPosterView.startAnimation(animation);

        mPlayIcon.setVisibility(View.GONE);
        mGradientBg.setVisibility(View.GONE);
        mDurationView.setVisibility(View.GONE);
    }

    @Override
    public View getPlayerContainerView() {
        return mPlayerContainer;
    }

    /**
     * Always returns true, whether or not playback was started.
     */
    @Override
    public final boolean startAutoPlay() {
        // With no network, only a toast is shown and nothing plays.
        if (!NetworkUtil.isNetworkAvailable(this.getContext())) {
            XLToast.showNoNetworkToast(this.getContext());
        } else {
            boolean isNetworkAvailableToPlay = true;
            // On a mobile network the manager decides whether to play now, keyed by the video id,
            // or by an empty id if no model is bound. It gets a PlayRequestCallback bound to this
            // view.
            if (NetworkUtil.isMobileNetwork(getContext())) {
                String commentId = "";
                if (mFeedVideoItemModel != null) {
                    commentId = mFeedVideoItemModel.videoId;
                }

                isNetworkAvailableToPlay = ThunderPlayerManager.getInstance().checkNonFreeNetworkPlay(commentId, this.getContext(), new PlayRequestCallback(this));

            }

            // On Wi-Fi this stays true, so the video plays at once.
            if (isNetworkAvailableToPlay) {
                playVideo(true);
            }
        }
        return true;
    }

    /**
     * Asks the manager to stop the current player; mPlayer itself is left as it is here.
     */
    @Override
    public final boolean stopAutoPlay() {
        if (mPlayer != null) {
            ThunderPlayerManager.getInstance().stopPlayer(mPlayer);
        }
        return true;
    }

    /**
     * Every card of this type is a candidate for auto-play.
     */
    @Override
    public final boolean isAutoPlayable() {
        return true;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Called when the manager puts a player into this card. It stores the player, embeds it in the
     * container and registers this card's listeners.
     */
    @Override
    public final void onPlayerAttached(ThunderMediaPlayer player) {
        mPlayer = player;
        player.sourceType = mSourceType;
        player.setControllerType(getControllerViewType());

        player.addStateListener(mPlayerListener);
        player.setTitleVisible(false);
        // The player view fills mPlayerContainer, the same container returned by
        // getPlayerContainerView.
        player.attachToContainer(mPlayerContainer, -1, -1);
        mPlayIcon.setVisibility(View.GONE);

        // Zoom mode switches the player to the zoom view type so video sizing matches the resized
        // poster.
        if (mZoomEnabled) {
            player.videoViewType = ThunderMediaPlayer.VideoViewType.ChoicenessZoomViewType;
        }

        // A player that is already prepared (for example, one coming back from the detail page)
        // shows video at once. Otherwise the loading view covers the wait.
        if (player.isPrepared()) {
            hidePoster();
        } else {
            mLoadingView.showLoading();
        }
        if (player != null) {
            // Prepared, error, completion and progress callbacks are all bound to this card;
            // looping is off, so completion fires once per playback.
            player.setOnPreparedListener(new PlayerReadyCallback(this));
            player.setControllerType(1);
            player.setLooping(false);
            player.setOnErrorListener(new PlayerErrorCallback(this));
            player.setOnCompletionListener(new PlayerCompletionCallback(this));
            player.onProgressListener = new PlayerProgressCallback(this);

        }
        // Tells the controller which card currently owns the player.
        if (mPlayerCallback != null) {
            mPlayerCallback.currentItem = this;
        }
    }

    /**
     * Undoes onPlayerAttached: it drops the player reference, empties the container and stops
     * listening to state.
     */
    @Override
    public final void onPlayerDetached(ThunderMediaPlayer player) {
        mPlayer = null;
        mPlayerContainer.removeAllViews();

        player.removeStateListener(mPlayerListener);
        //if return from ShortMovieDetailActivity, avoid jump of UI when first set videoview to GONE
        if (!this.mIsOpeningDetail) {
            // A normal detach shows the poster at once. A detach caused by opening detail defers
            // the restore by 100ms through DelayedRestoreTask.
            this.showPoster();
        } else {
            postDelayed(new DelayedRestoreTask(this), 100);
        }
        // Reset so the next detach, unrelated to the detail page, restores the poster immediately.
        mIsOpeningDetail = false;
        player.setGestureListener((MediaPlayerGestureView.GestureListener) null);
        if (mPlayerCallback != null) {
            mPlayerCallback.currentItem = null;
        }
    }

    /**
     * Controller view type handed to the player; subclasses may override it.
     */
    protected int getControllerViewType() {
        return 1;
    }

    /**
     * Reverse of hidePoster, and it also clears any loading indicator left from an unprepared
     * attach.
     */
    final void showPoster() {
        mPosterView.setVisibility(View.VISIBLE);
        mPlayIcon.setVisibility(View.VISIBLE);
        mGradientBg.setVisibility(View.VISIBLE);
        mDurationView.setVisibility(View.VISIBLE);
        mLoadingView.hideLoading();
    }

    /**
     * Reuses the current player by id while it is alive; if there is none or it is released, it
     * takes one by the shared "follow_tab" tag. It then plays the bound model's video.
     */
    private void playVideo(boolean loadStatisticFromLastRecord) {
        if (mPlayer == null || mPlayer.playerCore.mediaPlayer.stateHolder.getState() == MediaPlayerState.RELEASE) {
            mPlayer = ThunderPlayerManager.getInstance().getPlayerByTag(this.getContext(), this, "follow_tab");
        } else {
            mPlayer = ThunderPlayerManager.getInstance().getPlayerById(this.getContext(), this, mPlayer.playerId);
        }
        // The tag is set again on the returned player so a later releaseByTag("follow_tab") in
        // openDetail covers it.
        mPlayer.playTag = "follow_tab";
        VideoPlayParams videoParams = new VideoPlayParams(mFeedVideoItemModel.videoId, mFeedVideoItemModel.playUrl, mFeedVideoItemModel.title);
        // The play source text comes from getPlayerFrom, the same value passed to the detail page.
        videoParams.from = getPlayerFrom().getText();
        videoParams.resourceId = mFeedVideoItemModel.resourceId;
        videoParams.loadStatisticFromLastRecord = loadStatisticFromLastRecord;
        mPlayer.play(videoParams);
    }

    /**
     * Source marker used both for playback statistics and when starting the detail activity;
     * subclasses may override it.
     */
    protected ShortMovieDetailActivity.From getPlayerFrom() {
        return ShortMovieDetailActivity.From.FOLLOW_TAB_AUTO_LIST;
    }

    public FeedVideoItemModel getFeedVideoItemModel() {
        return mFeedVideoItemModel;
    }

    /**
     * Reports action 7 to the listener, marks the detail as opening, then starts
     * ShortMovieDetailActivity.
     */
    private void openDetail(boolean needFocusComment) {
        if (mActionListener != null) {
            mActionListener.onAction(7, mFeedVideoItemModel);
        }

        // Must be set before the player is detached so onPlayerDetached takes the delayed-restore
        // path.
        mIsOpeningDetail = true;

        int playerId = -1;
        if (mItemCallback != null) {
            mItemCallback.detailOpened = true;
        }

        // Without a player, any "follow_tab" players are released and -1 is passed as the player
        // id. With one, its id is passed so the detail page can continue the same player, and its
        // gesture listener is removed first.
        if (mPlayer == null) {
            ThunderPlayerManager.getInstance().releaseByTag("follow_tab");
        } else {
            playerId = mPlayer.playerId;
            mPlayer.setGestureListener((MediaPlayerGestureView.GestureListener) null);
        }
        ShortMovieDetailActivity.start(getContext(), playerId,
                getPlayerFrom(), mFeedVideoItemModel, needFocusComment, true);
    }

    @Nullable
    private FollowItemCallback mItemCallback;

    /**
     * Fills every child view from the item and stores the position. Views are recycled, so each
     * branch sets visibility both ways to clear state left by the previous item.
     */
    public final void bindData(@NonNull FollowFeedItem model, int position) {
        mFeedVideoItemModel = FollowFeedItem.toFeedVideoItemModel(model);
        mFeedItem = model;

        mPosition = position;

        // An empty title hides the title view rather than leaving an empty line.
        if (!TextUtils.isEmpty(mFeedVideoItemModel.title)) {
            mTitleView.setText(mFeedVideoItemModel.title);
            mTitleView.setVisibility(VISIBLE);
        } else {
            mTitleView.setVisibility(GONE);
        }

        mDurationView.setText(ChoicenessUtils.formatDuration(mFeedVideoItemModel.duration));
        if (!TextUtils.isEmpty(mFeedVideoItemModel.posterUrl)) {
            // In zoom mode the poster and player views are resized first, then the image is loaded
            // with a PosterLoadCallback. Otherwise a URL scaled to the screen width and
            // mFeedViewHeight is loaded.
            if (mZoomEnabled) {
                adjustPosterSize();
                ChoicenessUtils.loadZoomPoster(mFeedVideoItemModel.posterUrl, mPosterView,
                        mFeedVideoItemModel.posterWidth, mFeedVideoItemModel.posterHeight,
                        new PosterLoadCallback(this));
            } else {
                ChoicenessUtils.loadPoster(ImageUrlUtil.getScaledUrl(mFeedVideoItemModel.posterUrl,
                        mFeedVideoItemModel.posterWidth, mFeedVideoItemModel.posterHeight,
                        mPosterView, ScreenUtil.getScreenWidth(BrothersApplication.getApp()), mFeedViewHeight),
                        mPosterView, mFeedVideoItemModel.posterWidth, mFeedVideoItemModel.posterHeight);
            }
        }

        // Poster and follow-button clicks go to onClick; the follow button is hidden a few lines
        // below, so its click is not reachable while it stays hidden.
        mPosterView.setOnClickListener(this);
        mFollowButton.setOnClickListener(this);
        //根据UserType来决定是否显示达人图标
        VMaskHelper.showVMask(mPublisherVMask, model.getUserType(), model.userTag);

        // Publisher info appears only for a positive user id with a non-empty name; otherwise the
        // whole publisher row is hidden.
        if (model.userId > 0 && !TextUtils.isEmpty(model.userName)) {
            mPublisherLayout.setVisibility(VISIBLE);
            mPublisherLayout.setOnClickListener(new PublisherClickListener(this));
            ChoicenessUtils.loadAvatar(model.avatarUrl, mPublisherIcon);
            mPublisherName.setText(model.userName);
            mUpdateTimeView.setText(getUpdateTime(mFeedVideoItemModel.publishTime).toString());
        } else {
            mPublisherLayout.setVisibility(GONE);
        }

        mFollowButton.setVisibility(View.GONE);

        //动态的播放量
        int playCount = mFeedVideoItemModel.playCount;
        // A play count of zero hides the label instead of showing a zero count.
        if (playCount == 0) {
            mPlayCountView.setVisibility(GONE);
        } else {
            mPlayCountView.setVisibility(VISIBLE);
            String originStr = mItemView.getContext().getResources()
                    .getString(R.string.choiceness_play_count,
                            ChoicenessUtils.formatCount((long) playCount));
            mPlayCountView.setText(originStr);
        }

        // Local like records override the server values, so a video liked on this device shows as
        // liked with the locally kept count.
        if (FeedLikeManager.getInstance().isLiked(mFeedVideoItemModel.videoId)) {
            mFeedVideoItemModel.hasLiked = true;
            mFeedVideoItemModel.likeCount = FeedLikeManager.getInstance().getLikeCount(mFeedVideoItemModel.videoId);
        }
        setLikeState(mFeedVideoItemModel.hasLiked, mFeedVideoItemModel.likeCount);
        mLikeView.setOnClickListener(this);

        // With no comments a fixed label replaces the number. Otherwise the count is shortened
        // with a ten-thousand unit suffix by CountFormatter.
        if (mFeedVideoItemModel.commentCount <= 0) {
            mCommentCountView.setText("评论");
        } else {
            //评论数
            mCommentCountView.setText(com.cyvolio.downloadprovider.format.CountFormatter.format(mFeedVideoItemModel
                    .commentCount, "万"));
        }
        mCommentCountLayout.setOnClickListener(this);

        // Same rule as the comment count: a fixed label when the share count is zero or negative.
        if (mFeedVideoItemModel.shareCount <= 0) {
            mShareCountView.setText("分享");
        } else {
            //分享数
            mShareCountView.setText(com.cyvolio.downloadprovider.format.CountFormatter.format(mFeedVideoItemModel.shareCount,
                    "万"));
        }
        mShareCountLayout.setOnClickListener(this);

        // Only the first entry of the hot comment list is shown; a null or empty list hides the
        // hot comment block.
        CommentInfo hotComment = null;
        List<CommentInfo> allComment = mFeedVideoItemModel.getHotComments();
        if (allComment != null && !allComment.isEmpty()) {
            hotComment = allComment.get(0);
        }
        if (hotComment == null) {
            mHotCommentLayout.setVisibility(View.GONE);
        } else {
            final long likeCount = hotComment.likeCount;
            // A comment with zero likes hides its like count label.
            if (likeCount == 0) {
                mHotCommentThumbCount.setVisibility(GONE);
            } else {
                mHotCommentThumbCount.setVisibility(VISIBLE);
                String originStr = mItemView.getContext().getResources().getString(R.string.choiceness_like_count,
                        ChoicenessUtils.formatCount(likeCount));
                mHotCommentThumbCount.setText(originStr);
            }
            mHotCommentContent.setText(hotComment.content);
            mHotCommentName.setText(hotComment.userName);
            String userName = hotComment.userName;
            String content = hotComment.content;
            //设置字体颜色
            SpannableString spannableString = new SpannableString(userName + ": ");
            // The color span covers only the name's characters, not the ": " separator. The
            // content appended next keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0x12, 0x36, 0x59)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHotCommentName.setText(spannableString);
            mHotCommentName.append(content);
            ChoicenessUtils.loadAvatar(hotComment.userAvatar, mHotCommentAvatar);
            mHotCommentLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * Formats a publish time in milliseconds relative to now. A different year gives "yyyy-M-d",
     * earlier days in the year give "M-d", yesterday gives a label plus "kk:mm", and today gives
     * minutes or hours ago.
     */
    private static CharSequence getUpdateTime(long time) {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(time);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        int currYear = nowCalendar.get(Calendar.YEAR);
        int targetMonth = targetCalendar.get(Calendar.MONTH);
        int currMonth = nowCalendar.get(Calendar.MONTH);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_MONTH);
        int currDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        // Only the year is compared here, so a time from late last year shows the full date even
        // if it was yesterday.
        if (targetYear != currYear) {
            return DateFormat.format("yyyy-M-d", time);
        } else if (targetMonth == currMonth && targetDay >= currDay - 1) {
            // Yesterday is found only within the same month. On the first of a month, the previous
            // day fails the month check and falls through to "M-d".
            if (targetDay == currDay - 1) {
                return "昨天 " + DateFormat.format("kk:mm", time);
            }
            // Minutes elapsed, in whole-second precision. Example: published at 09:15 and now
            // 10:00 gives 45 minutes ago; 150 minutes gives 150/60 = 2 hours ago.
            long now = (System.currentTimeMillis() / 1000);
            long times = (now - time / 1000) / 60;
            // Zero or negative minutes (under a minute ago, or a later time on or after today in
            // this month) give the "just now" label.
            if (times <= 0) {
                return "刚刚";
            } else if (times < 60) {
                return times + "分钟前";
            } else {
                return (int) (times / 60) + "小时前";
            }
        } else {
            return DateFormat.format("M-d", time);
        }
    }

    /**
     * Dispatches clicks from the poster, like, comment and share views; the follow button has no
     * case here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_poster:
                openDetail(false);
                FollowReporter.reportPosterClick(mFeedItem.videoId, mFeedItem.userId, mFeedItem.userTag, "followtab_auto_list");
                break;
            // An already-liked video only shows a toast. Otherwise it reports action 5, plays the
            // animation and sends the like with the current count through LikeManager.
            case R.id.like_count_layout:
                FollowReporter.reportLikeClick(mFeedItem.videoId, mFeedItem.userId);
                if (mFeedVideoItemModel.hasLiked) {
                    XLToast.showToast(mItemView.getContext(), XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                            mItemView.getContext().getResources().getString(R.string.feed_bottom_nice));
                } else {
                    if (mActionListener != null) {
                        mActionListener.onAction(5, mFeedVideoItemModel);
                    }
                    mLikeView.playLikeAnimation();
                    // LikeManager is attached to this context before like is called.
                    com.cyvolio.downloadprovider.like.core.LikeManager.getInstance().attach(getContext());
                    com.cyvolio.downloadprovider.like.core.LikeManager.getInstance().like(mFeedVideoItemModel.title, mFeedVideoItemModel.playUrl,
                            mFeedVideoItemModel.videoId, mFeedVideoItemModel.resourceId, mFeedVideoItemModel.likeCount);
                }
                break;
            case R.id.comment_count_layout:
                // The comment area opens the same detail page but asks it to focus the comment
                // section.
                openDetail(true);
                FollowReporter.reportCommentClick(mFeedItem.videoId, mFeedItem.userId);
                break;
            case R.id.share_count_layout:
                ShareBean bean = getShareBean();
                // The view's context is cast to Activity, so this view must be inflated from an
                // Activity context for sharing to work.
                ShareManager.getInstance(mItemView.getContext()).share((Activity) mItemView.getContext(), bean, mShareListener);
                ChoicenessReporter.reportShare(mFeedVideoItemModel.videoId);
                break;
        }
    }

    /**
     * Builds the share payload from the bound model. The poster URL becomes the share image, and
     * the video title becomes the ShareInfo title and the bean content.
     */
    private ShareBean getShareBean() {
        String url = getShareUrl();
        String title = mFeedVideoItemModel.posterUrl;
        String content = mFeedVideoItemModel.title;
        ShareBean bean = new ShareBean("personal_space", url, title, content, null);
        ShareInfo bi = new ShareInfo();
        bi.title = content;
        bi.imageUrl = title;
        bi.from = "personal_space";
        bi.setVideoId(mFeedVideoItemModel.videoId);
        // The logged-in user id is turned into a string by concatenation.
        bean.userId = LoginHelper.getInstance().userId + "";
        bean.shareInfo = bi;

        return bean;
    }

    private String getShareUrl() {
        ServerUrlConfig.ShareUrlConfig urlConfig = ServerUrlConfig.getInstance().shareUrlConfig;
        urlConfig = null;
        String baseUrl = (urlConfig == null ? ServerUrlConfig.ShareUrlConfig.getBaseUrl() : urlConfig.getBaseUrl());
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        // _t is the current time in five-minute buckets (300000 ms). Example: 600000 ms gives 2,
        // so every URL built within the same five minutes carries the same value.
        stringBuilder.append("_t=").append(System.currentTimeMillis() / (5 * 60 * 1000))
                .append("&origin=a_sl_app_v").append(com.cyvolio.downloadprovider.common.AppInfo.getVersionName())
                .append("&id=").append(mFeedVideoItemModel.videoId);
        return stringBuilder.toString();
    }


    public com.cyvolio.downloadprovider.like.core.LikeCallback getLikeCallbackListener() {
        return mLikeCallbackListener;
    }

    public void setLikeCallbackListener(com.cyvolio.downloadprovider.like.core.LikeCallback mLikeCallbackListener) {
        this.mLikeCallbackListener = mLikeCallbackListener;
    }

    /**
     * Sets the player container and poster to the card width, with a height scaled from the
     * poster's aspect ratio and clamped between 9:16 and square.
     */
    final void adjustPosterSize() {
        int posterWidth = mFeedVideoItemModel.posterWidth;
        int posterHeight = mFeedVideoItemModel.posterHeight;
        int width = mItemWidth;

        // A missing poster dimension leaves the layout unchanged and avoids dividing by zero.
        if (posterWidth == 0 || posterHeight == 0) {
            return;
        }

        // Example with a 1002px card: a 1920x1080 poster gives 1080*1002/1920 = 563, which is
        // inside the limits. A 400x1000 poster gives 2505, which is clamped to 1002.
        int scaledHeight = posterHeight * mItemWidth / posterWidth;

        int height = scaledHeight;
        if (scaledHeight < mMinPosterHeight) {
            height = mMinPosterHeight;
        } else if (scaledHeight > mMaxPosterHeight) {
            height = mMaxPosterHeight;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPosterView.getLayoutParams();
        params.width = width;
        params.height = height;
        // The container and poster share one params object, so the player and poster always get
        // the same size.
        mPlayerContainer.setLayoutParams(params);
        mPosterView.setLayoutParams(params);
    }


    /**
     * Lets a caller hand in a player; the next playVideo reuses it by id unless it is released.
     */
    public void setThunderMediaPlayer(ThunderMediaPlayer player) {
        mPlayer = player;
    }
}

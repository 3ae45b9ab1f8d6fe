/*
 * Abstract list item that shows one ShortVideo as a poster with an inline player area, a title, a
 * publisher row, a follow button and like, comment and share counters. Subclasses supply the from,
 * page and tag values that reports and navigation use. Construction inflates the layout once and
 * caches its child views in a ViewHolder kept as the view's tag. bindData then fills that holder
 * for a list position, stopping the player when the video changes. Clicks go through onClick to
 * the like, follow, comment, share and detail handlers, and their results return through listener
 * and callback objects that keep a reference to this view.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.androidutil.DeviceInfo;
import com.cyvolio.downloadprovider.cooperation.ui.utils.ChangeAmountSceneUtil;
import com.cyvolio.downloadprovider.format.CountFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.follow.FollowListener;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.follow.FollowListenerRegistry;
import com.cyvolio.downloadprovider.homepage.recommend.feed.LikeRecordCache;
import com.cyvolio.downloadprovider.homepage.recommend.report.RecommendReporter;
import com.cyvolio.downloadprovider.homepage.repost.ShortVideoRepostActivity;
import com.cyvolio.downloadprovider.interaction.like.LikeListener;
import com.cyvolio.downloadprovider.interaction.like.LikeManager;
import com.cyvolio.downloadprovider.interaction.share.ShareCountReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStateHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.model.video.LikeInfo;
import com.cyvolio.downloadprovider.model.video.PublisherInfo;
import com.cyvolio.downloadprovider.model.video.ShortVideo;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.player.xmp.MobilePlayTipHelper;
import com.cyvolio.downloadprovider.player.xmp.PlayerStartParams;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.publiser.campaign.TopicTextHelper;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.util.PosterUrlUtil;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.ShareManager;
import com.cyvolio.downloadprovidershare.data.ShareBean;
import com.cyvolio.downloadprovidershare.data.VideoShareData;
import com.cyvolio.xllib.android.NetworkHelper;

import java.util.HashSet;

public abstract class DefaultPlayerView extends BasePlayerView implements View.OnClickListener {
    // share ids whose follow guide popup is currently shown
    private static HashSet<String> followPopShareIds = new HashSet<>();
    /**
     * Created in init before the layout is inflated. Its zoomMode flag picks both the poster scale
     * type and the video view type, and its width, minHeight and maxHeight drive resizeImage.
     */
    private PlayerSizeCalculator sizeCalculator;
    /**
     * Set by inflateLayout and reassigned from the view tag in bindData. Many methods use it
     * without a null check, so they rely on inflateLayout having run first.
     */
    public ViewHolder viewHolder;
    /**
     * Stays null until the first bindData call. The click, like, share and follow handlers all
     * read it, so they need a bound video.
     */
    ShortVideo currentVideo;
    /**
     * Each of these listener objects is built with this view. The like and follow listeners are
     * registered when the window becomes visible and removed on detach.
     */
    ShareManager.ShareListener shareListener = new ItemShareListener(this);
    private FollowListener followListener = new ItemFollowListener(this);
    private LikeListener videoListener = new ItemLikeListener(this);

    /**
     * Holds the inflated child views plus the list position. followPopWindow stays null until the
     * popup ViewStub is inflated the first time a popup is shown.
     */
    public final class ViewHolder {
        public TextView title;
        public LinearLayout parentLayout;
        public int position;
        public ImageView gradientBg;
        public TextView duration;
        public FrameLayout playerContainer;
        public ImageView poster;
        public ImageView playIcon;
        public TextView playCount;
        public LikeView likeView;
        public TextView commentCount;
        public View commentLayout;
        public TextView shareCount;
        public View shareLayout;
        public ViewGroup publisherLayout;
        public ImageView publisherIcon;
        public ImageView publisherVMask;
        public TextView publisherName;
        public TextView updateTime;
        public TextView followButton;
        public View followPopWindow;
        public View divider;
    }

    /**
     * Empties the shared set, so no view shows the follow popup on its next bind. A view that is
     * already showing the popup keeps it until it is bound again.
     */
    public static void clearFollowCache() {
        if (followPopShareIds != null) {
            followPopShareIds.clear();
        }
    }

    /**
     * Copied into PlayerStartParams.from when startPlayer builds the start parameters.
     */
    public abstract String getPlayerFrom();

    @Override
    public abstract String getPlayerPage();

    @Override
    public abstract PlayerTag getPlayerTag();

    /**
     * Passed to AccountUtil.openPublisherPage when the publisher row is clicked.
     */
    public abstract PublisherActivity.From getPublisherFrom();

    /**
     * Used both as the ShareBean's from value and as VideoShareData.from in getShareBean.
     */
    public abstract String getShareFrom();

    /**
     * Handed to TopicTextHelper when a non-empty title is bound.
     */
    public abstract String getTitleTopicClickFrom();

    /**
     * Passed as the from value by every openDetail call in this class.
     */
    public abstract ShortMovieDetailActivity.From getVideoDetailFrom();

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A visibility of 0 equals View.VISIBLE. Listeners are registered each time the window
        // becomes visible, but they are removed only in onDetachedFromWindow.
        if (visibility == 0) {
            FollowListenerRegistry.getInstance().addListener(this.followListener);
            LikeManager.getInstance().addListener(this.videoListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LikeManager.getInstance().removeListener(this.videoListener);
        FollowListenerRegistry.getInstance().removeListener(this.followListener);
    }

    protected static void onVideoStart() {
    }

    protected static void onVideoStop() {
    }

    public void onShareOperation(ShareBean.OperationType operation, ShortVideo shortVideo, String shareId) {
    }

    @Override
    protected final boolean consumeBackPress() {
        // Back presses are always consumed. The press opens the detail page for the current video
        // and returns true, so the caller does nothing further.
        openDetailFromPoster();
        return true;
    }

    @Override
    public ThunderXmpPlayer.VideoViewType getVideoViewType() {
        // The same zoomMode flag chooses CENTER_CROP or FIT_CENTER for the poster in bindData,
        // which keeps the poster framing and the video framing consistent.
        return this.sizeCalculator.zoomMode ? ThunderXmpPlayer.VideoViewType.ZOOM_AND_TAILOR : ThunderXmpPlayer.VideoViewType.ADAPTIVE_VIEW_TYPE;
    }

    public void onUnbind() {
    }

    @Override
    public void onPlayerStart(ThunderXmpPlayer player) {
        super.onPlayerStart(player);
        // Clears the poster overlay while a video plays. onPlayerStop does not show playCount
        // again; only bindData does, and only when getPlayer() is null.
        if (this.viewHolder != null) {
            this.viewHolder.playCount.setVisibility(View.GONE);
            this.viewHolder.poster.setVisibility(View.INVISIBLE);
            this.viewHolder.playIcon.setVisibility(View.GONE);
            this.viewHolder.gradientBg.setVisibility(View.GONE);
            this.viewHolder.duration.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerStop(ThunderXmpPlayer player) {
        super.onPlayerStop(player);
        if (this.viewHolder != null) {
            this.viewHolder.poster.setVisibility(View.VISIBLE);
            this.viewHolder.playIcon.setVisibility(View.VISIBLE);
            this.viewHolder.gradientBg.setVisibility(View.VISIBLE);
            this.viewHolder.duration.setVisibility(View.VISIBLE);
        }
    }

    public void onPlayerStateChanged(String state) {
    }

    @Override
    public ViewGroup getContainerLayout() {
        // Returns the FrameLayout that the player is placed into. This needs viewHolder, so it
        // only works after inflateLayout.
        return this.viewHolder.playerContainer;
    }

    public DefaultPlayerView(Context context) {
        super(context);
        // All three constructors share init, so each one gets a size calculator and an inflated
        // layout.
        init(context);
    }

    public DefaultPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.sizeCalculator = new PlayerSizeCalculator(context);
        inflateLayout(context);
    }

    public void inflateLayout(Context context) {
        // With attachToRoot set to true, inflate returns this view itself. The findViewById calls
        // therefore search this view's whole tree, and the click listener set below lands on this
        // view.
        View v = LayoutInflater.from(context).inflate(R.layout.choiceness_video_play_item, this, true);
        ViewHolder viewHolder = new ViewHolder();
        this.viewHolder = viewHolder;
        viewHolder.parentLayout = (LinearLayout) v.findViewById(R.id.linear_parent_view);
        viewHolder.playerContainer = (FrameLayout) v.findViewById(R.id.item_player_container);
        viewHolder.poster = (ImageView) v.findViewById(R.id.item_poster);
        viewHolder.playIcon = (ImageView) v.findViewById(R.id.play_icon);
        viewHolder.title = (TextView) v.findViewById(R.id.item_title);
        viewHolder.gradientBg = (ImageView) v.findViewById(R.id.iv_gradient_bg);
        viewHolder.playCount = (TextView) v.findViewById(R.id.item_play_count);
        viewHolder.likeView = (LikeView) v.findViewById(R.id.like_count_layout);
        viewHolder.duration = (TextView) v.findViewById(R.id.item_duration);
        viewHolder.commentCount = (TextView) v.findViewById(R.id.item_comment_count);
        viewHolder.commentLayout = v.findViewById(R.id.comment_count_layout);
        viewHolder.publisherLayout = (ViewGroup) v.findViewById(R.id.publisher_layout);
        viewHolder.publisherIcon = (ImageView) v.findViewById(R.id.publisher_icon);
        viewHolder.publisherVMask = (ImageView) v.findViewById(R.id.publisher_v_mask);
        viewHolder.publisherName = (TextView) v.findViewById(R.id.publisher_name);
        viewHolder.updateTime = (TextView) v.findViewById(R.id.tv_update_time);
        viewHolder.followButton = (TextView) v.findViewById(R.id.tv_follow_btn);
        viewHolder.shareCount = (TextView) v.findViewById(R.id.item_share_count);
        viewHolder.shareLayout = v.findViewById(R.id.share_count_layout);
        viewHolder.divider = v.findViewById(R.id.divider_view);
        // The whole item gets ItemClickListener. The poster, the counters, the publisher row and
        // the follow button get this class's onClick listener later, in bindData.
        v.setOnClickListener(new ItemClickListener(this));
        // Storing the holder as the tag lets bindData read it back with getTag.
        setTag(viewHolder);
    }

    @Override
    public int getListPosition() {
        return this.viewHolder.position;
    }

    public final void bindData(int position, ShortVideo shortVideo) {
        // Compares references. Rebinding the same object leaves a running player alone, while a
        // different video stops the player before currentVideo is replaced.
        if (this.currentVideo != shortVideo) {
            if (getPlayer() != null) {
                getPlayer().stop();
            }
            this.currentVideo = shortVideo;
        }
        ViewHolder viewHolder = (ViewHolder) getTag();
        this.viewHolder = viewHolder;
        viewHolder.position = position;
        String title = shortVideo.title;
        if (TextUtils.isEmpty(title)) {
            viewHolder.title.setVisibility(View.GONE);
        } else {
            TopicTextHelper.setTopicTitle(viewHolder.title, title, getTitleTopicClickFrom());
            viewHolder.title.setVisibility(View.VISIBLE);
        }
        viewHolder.duration.setText(NumberFormatter.formatDuration(shortVideo.duration));
        // The popup is shown or hidden for this video id on every bind, because a recycled view
        // may still show the popup of the video it held before.
        showFollowPopWindow(viewHolder, shortVideo.videoId);
        String url = shortVideo.posterUrl;
        int videoWidth = shortVideo.videoWidth;
        int videoHeight = shortVideo.videoHeight;
        if (!TextUtils.isEmpty(url)) {
            ImageView poster = viewHolder.poster;
            // In zoom mode the poster is cropped and sized to the video's aspect ratio. Otherwise
            // it is fitted. When the fitted poster has not been laid out yet (a width or height of
            // 0), the plain url is loaded; once it is measured, a url scaled to the measured size
            // is used.
            if (this.sizeCalculator.zoomMode) {
                poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                resizeImage(poster, videoWidth, videoHeight);
                NumberFormatter.loadPoster(url, poster, videoWidth, videoHeight, new PosterLoadCallback(this, poster));
            } else {
                poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int width = poster.getWidth();
                int height = poster.getHeight();
                if (width == 0 || height == 0) {
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadImage(url, poster);
                } else {
                    NumberFormatter.loadScaledPoster(PosterUrlUtil.getScaledUrl(url, videoWidth, videoHeight, poster, width, height), poster, videoWidth, videoHeight);
                }
            }
        }
        viewHolder.poster.setOnClickListener(this);
        PublisherInfo publishInfo = shortVideo.publisher;
        AccountUtil.showVMask(viewHolder.publisherVMask, publishInfo.isVerified(), publishInfo.kind);
        // When the user id or the nickname is empty, a default icon and a fixed placeholder name
        // are shown. The publisher row is visible in both branches.
        if (TextUtils.isEmpty(publishInfo.userId) || TextUtils.isEmpty(publishInfo.nickname)) {
            viewHolder.publisherLayout.setVisibility(View.VISIBLE);
            viewHolder.publisherIcon.setImageResource(R.drawable.feedflow_icon_default);
            viewHolder.publisherName.setText("飞鸟用户");
        } else {
            viewHolder.publisherLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(publishInfo.avatarUrl)) {
                viewHolder.publisherIcon.setImageResource(R.drawable.feedflow_icon_default);
            } else {
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadAvatar(publishInfo.avatarUrl, viewHolder.publisherIcon);
            }
            viewHolder.publisherName.setText(publishInfo.nickname);
        }
        viewHolder.updateTime.setText(NumberFormatter.formatUpdateTime(publishInfo.updateTime));
        viewHolder.publisherLayout.setOnClickListener(this);
        String userId = shortVideo.publisher.userId;
        String shareId = shortVideo.videoId;
        // The followed state needs three things: follow is enabled, the user id is non-empty and
        // FollowManager reports it as followed, and the user is logged in. Every other case shows
        // the "+ 关注" button, unless follow is disabled, which hides the button. Long.valueOf
        // throws when the id is not numeric.
        if (!isFollowEnabled()) {
            viewHolder.followButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userId) && FollowManager.getInstance().isFollowing(Long.valueOf(userId).longValue())) {
            LoginHelper.getInstance();
            if (LoginStateHelper.isLoggedIn()) {
                showFollowedButton(viewHolder, shareId);
            } else {
                DefaultPlayerView.showFollowButton(viewHolder);
            }
        } else {
            DefaultPlayerView.showFollowButton(viewHolder);
        }
        viewHolder.followButton.setOnClickListener(this);
        int videoPlayCount = shortVideo.playCount;
        // The play count shows only when no player is attached and the count is non-zero. For
        // example, a count of 0 hides the label.
        if (getPlayer() == null && videoPlayCount != 0) {
            viewHolder.playCount.setVisibility(View.VISIBLE);
            viewHolder.playCount.setText(getResources().getString(R.string.choiceness_play_count, new Object[]{NumberFormatter.formatCount((long) videoPlayCount)}));
        } else {
            viewHolder.playCount.setVisibility(View.GONE);
        }
        // updateCommentCount reads getShortVideo(), so it must run after currentVideo has been
        // assigned above.
        updateCommentCount();
        viewHolder.commentLayout.setOnClickListener(this);
        String shareId2 = shortVideo.videoId;
        LikeInfo like = shortVideo.likeInfo;
        // When LikeRecordCache marks this id as liked, the video's own likeInfo is changed to
        // liked with the cached count. The data object then keeps the local like across rebinds.
        if (like != null) {
            LikeRecordCache.getInstance();
            if (LikeRecordCache.isLiked(shareId2)) {
                like.isLiked = true;
                LikeRecordCache.getInstance();
                like.likeCount = LikeRecordCache.getLikeCount(shareId2);
            }
        }
        // A video with no likeInfo is shown as not liked with no count.
        DefaultPlayerView.bindLikeView(viewHolder, like);
        LikeView likeView = viewHolder.likeView;
        // A recycled view may still be running a like animation from an earlier video, so the
        // animations are cleared and the animation view is hidden.
        likeView.likeIcon.clearAnimation();
        likeView.animView.clearAnimation();
        likeView.animView.setVisibility(View.GONE);
        viewHolder.likeView.setOnClickListener(this);
        DefaultPlayerView.bindShareCount(viewHolder, shortVideo);
        viewHolder.shareLayout.setOnClickListener(this);
    }

    private static void bindLikeView(ViewHolder viewHolder, LikeInfo like) {
        if (like == null) {
            viewHolder.likeView.setLikeState(false, 0);
            return;
        }
        viewHolder.likeView.setLikeState(like.isLiked, like.likeCount);
    }

    private static void bindShareCount(ViewHolder viewHolder, ShortVideo item) {
        // A share count of zero or less shows the "分享" label instead of a number. Larger counts
        // are formatted by CountFormatter with the "万" unit.
        if (item.shareCount <= 0) {
            viewHolder.shareCount.setText("分享");
        } else {
            viewHolder.shareCount.setText(CountFormatter.formatCount(item.shareCount, "万"));
        }
    }

    public final void updateCommentCount() {
        // Follows the same rule for comments, with "评论" as the label when there is no count. It
        // reads the bound video, so it needs bindData or another assignment of currentVideo first.
        if (getShortVideo().commentCount <= 0) {
            this.viewHolder.commentCount.setText("评论");
        } else {
            this.viewHolder.commentCount.setText(CountFormatter.formatCount(getShortVideo().commentCount, "万"));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.comment_count_layout:
                onCommentClicked();
                return;
            case R.id.like_count_layout:
                onLikeClicked();
                return;
            case R.id.item_poster:
                openDetailFromPoster();
                return;
            case R.id.tv_follow_btn:
                onFollowClicked();
                return;
            case R.id.publisher_layout:
                PublisherInfo info = this.currentVideo.publisher;
                String nickname = info.nickname;
                String iconUrl = info.avatarUrl;
                // An empty publisher id opens nothing; Long.valueOf still throws when the id is
                // not numeric.
                if (TextUtils.isEmpty(info.userId)) {
                    return;
                }
                long userId = Long.valueOf(info.userId).longValue();
                // The publisher's kind is passed as the page key, together with the current
                // video's gcid and id.
                String pageKey = info.kind;
                AccountUtil.openPublisherPage(getContext(), userId, pageKey, nickname, iconUrl, getPublisherFrom(), this.currentVideo.gcid, this.currentVideo.videoId);
                return;
            case R.id.share_count_layout:
                onShareClicked();
                return;
            default:
                return;
        }
    }

    /**
     * Opens the detail page without showing comments and not marked as coming from a comment.
     */
    public void openDetailFromPoster() {
        openDetail(this.currentVideo, false, getVideoDetailFrom(), false);
    }

    /**
     * Uses the same arguments as openDetailFromPoster.
     */
    public void openDetailFromTitle() {
        openDetail(this.currentVideo, false, getVideoDetailFrom(), false);
    }

    public boolean onLikeClicked() {
        return performLike();
    }

    /**
     * A content click follows the same like path as the like button.
     */
    @Override
    public boolean onContentClicked() {
        return performLike();
    }

    public final boolean performLike() {
        // isPlayDisabled returns the video's liked flag. An already liked video is not liked
        // again: the method returns false and plays no animation.
        if (isPlayDisabled()) {
            return false;
        }
        ShortVideo item = this.currentVideo;
        // The animation plays before the like request is sent.
        this.viewHolder.likeView.playLikeAnimation();
        LikeManager.getInstance().like(getContext(), item.title, item.playUrl, item.videoId, item.gcid, item.likeInfo.likeCount);
        String userId = item.publisher.userId;
        if (!TextUtils.isEmpty(userId)) {
            // recordLike runs before shouldGuideFollow, so the guide check is made after this like
            // has been recorded.
            FollowManager.getInstance().recordLike(Long.valueOf(userId).longValue());
        }
        if (!TextUtils.isEmpty(userId)) {
            if (FollowManager.getInstance().shouldGuideFollow(Long.valueOf(userId).longValue())) {
                // reportFollowIfNeeded acts only when canReportFollow returns true. The default
                // here returns false, so a subclass must override it to show the popup.
                reportFollowIfNeeded(item);
            }
        }
        return true;
    }

    public final boolean isPlayDisabled() {
        return this.currentVideo.likeInfo.isLiked;
    }

    public void onCommentClicked() {
        // Opens the detail page with comments shown and marked as coming from a comment.
        openDetail(this.currentVideo, true, getVideoDetailFrom(), true);
    }

    public void onShareClicked() {
        ShareBean shareBean = getShareBean();
        // The context is cast to Activity, so this view must sit in an Activity context or the
        // cast throws.
        ShareManager.getInstance(getContext()).share((Activity) getContext(), shareBean, this.shareListener);
    }

    /**
     * By default the follow button is shown; subclasses can return false to hide it in bindData.
     */
    public boolean isFollowEnabled() {
        return true;
    }

    public boolean canReportFollow() {
        return false;
    }

    /**
     * Always launches with autoplay off. It reads likeInfo and publisher from the video, so both
     * must be non-null.
     */
    public void openDetail(ShortVideo shortVideo, boolean isShowComment, ShortMovieDetailActivity.From from, boolean isFromComment) {
        ShortMovieDetailActivity.LaunchParams builder = new ShortMovieDetailActivity.LaunchParams();
        builder.from = from;
        builder.showComment = isShowComment;
        builder.fromComment = isFromComment;
        builder.isAutoPlay = false;
        builder.source = shortVideo.source;
        builder.videoId = shortVideo.videoId;
        builder.gcid = shortVideo.gcid;
        builder.title = shortVideo.title;
        builder.playUrl = shortVideo.playUrl;
        builder.posterUrl = shortVideo.posterUrl;
        builder.likeCount = shortVideo.likeInfo.likeCount;
        builder.isLiked = shortVideo.likeInfo.isLiked;
        builder.publisherName = shortVideo.publisher.nickname;
        builder.publisherDesc = shortVideo.publisher.description;
        launchDetail(builder);
    }

    /**
     * A null video is ignored. With no network, the no-network handler runs. On mobile data,
     * playback starts here only when confirmMobilePlay returns true; MobilePlayConfirmCallback
     * keeps the same arguments. On any other network, playback starts at once.
     */
    public final void playWithNetworkCheck(ShortVideo shortVideo, boolean isAutoPlay, boolean isShowPlayerView) {
        if (shortVideo != null) {
            if (!NetworkHelper.isNetworkAvailable(getContext())) {
                ChangeAmountSceneUtil.getInstance().handleNoNetwork(getContext());
            } else if (NetworkHelper.isMobileNetwork(getContext())) {
                // on mobile data the user has to confirm before playback starts
                if (MobilePlayTipHelper.getInstance().confirmMobilePlay(this.currentVideo.videoId, getContext(), new MobilePlayConfirmCallback(this, shortVideo, isAutoPlay, isShowPlayerView))) {
                    startPlayer(shortVideo, isAutoPlay, isShowPlayerView);
                }
            } else {
                startPlayer(shortVideo, isAutoPlay, isShowPlayerView);
            }
        }
    }

    private void startPlayer(ShortVideo shortVideo, boolean isAutoPlay, boolean isShowPlayerView) {
        ThunderXmpPlayer xmpPlayer = obtainPlayer();
        // Uses preferredPlayUrl and falls back to playUrl when it is empty.
        String playUrl = shortVideo.preferredPlayUrl;
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = shortVideo.playUrl;
        }
        PlayerStartParams startPlayerData = new PlayerStartParams(shortVideo.videoId, playUrl, shortVideo.title);
        startPlayerData.from = getPlayerFrom();
        startPlayerData.duration = shortVideo.duration;
        startPlayerData.gcid = shortVideo.gcid;
        // A publisher with an empty user id leaves publisherId unset; a non-numeric one makes
        // Long.parseLong throw and playback does not start.
        if (shortVideo.publisher != null && !TextUtils.isEmpty(shortVideo.publisher.userId)) {
            startPlayerData.publisherId = Long.parseLong(shortVideo.publisher.userId);
        }
        startPlayerData.isAutoPlay = isAutoPlay;
        startPlayerData.source = shortVideo.source;
        // The poster's scale type and its loaded drawable are handed to the player along with the
        // other start values.
        startPlayerData.scaleType = this.viewHolder.poster.getScaleType();
        startPlayerData.posterDrawable = this.viewHolder.poster.getDrawable();
        startPlayerData.showPlayerView = isShowPlayerView;
        // A paused player is resumed instead of restarted, and in that case the parameters built
        // above are not passed to it.
        if (xmpPlayer.isPaused()) {
            xmpPlayer.resume();
        } else {
            xmpPlayer.start(startPlayerData);
        }
    }

    private ShareBean getShareBean() {
        ShortVideo videoInfo = this.currentVideo;
        String from = getShareFrom();
        // The share id is the share url built from the video id, and posterUrl fills the
        // description slot of the ShareBean.
        String id = ShortVideo.buildShareUrl(videoInfo.videoId);
        String description = videoInfo.posterUrl;
        String title = videoInfo.title;
        VideoShareData shareData = new VideoShareData();
        shareData.title = title;
        shareData.posterUrl = description;
        shareData.from = from;
        if (!(this.viewHolder == null || this.viewHolder.poster == null)) {
            // When the poster has loaded, its drawable is stored in the static
            // ShortVideoRepostActivity.sharedCover.
            Drawable drawable = this.viewHolder.poster.getDrawable();
            if (drawable != null) {
                ShortVideoRepostActivity.sharedCover = drawable;
            }
        }
        shareData.setVideoId(videoInfo.videoId);
        ShareBean shareBean = new ShareBean(from, id, description, title, null);
        // Concatenating with an empty string turns the logged-in user id into a String.
        shareBean.userId = "" + LoginHelper.getInstance().userInfo.getUserId();
        shareBean.shareData = shareData;
        return shareBean;
    }

    public void onFollowClicked() {
        ShortVideo item = this.currentVideo;
        ViewHolder viewHolder = this.viewHolder;
        String userId = item.publisher.userId;
        String shareId = item.videoId;
        LoginHelper.getInstance();
        // When the user is logged in, the button is disabled at once to block repeated taps while
        // the request runs. Otherwise the button is reset and login starts, and
        // LoginFollowCallback keeps the user id, the holder and the share id.
        if (LoginStateHelper.isLoggedIn()) {
            this.viewHolder.followButton.setEnabled(false);
            follow(viewHolder, userId, shareId);
            return;
        }
        DefaultPlayerView.showFollowButton(viewHolder);
        loginThenFollow(viewHolder, userId, shareId);
    }

    public final void follow(ViewHolder viewHolder, String userId, String shareId) {
        // An empty id re-enables the button that onFollowClicked disabled, and no request is sent.
        if (TextUtils.isEmpty(userId)) {
            DefaultPlayerView.showFollowButton(viewHolder);
            return;
        }
        // Long.parseLong throws when the id is not numeric. The outcome is handled by
        // FollowResultCallback with the holder and the share id.
        FollowManager.getInstance().follow(Long.parseLong(userId), new FollowResultCallback(this, viewHolder, shareId));
    }

    public void loginThenFollow(ViewHolder viewHolder, String userId, String shareId) {
        LoginHelper.getInstance().startLogin(getContext(), new LoginFollowCallback(this, userId, viewHolder, shareId), LoginFrom.HOME_FOLLOW);
    }

    /**
     * Shows an enabled "+ 关注" button.
     */
    private static void showFollowButton(ViewHolder viewHolder) {
        viewHolder.followButton.setVisibility(View.VISIBLE);
        viewHolder.followButton.setEnabled(true);
        viewHolder.followButton.setText("+ 关注");
    }

    /**
     * Shows a disabled "已关注" button. When a popup is pending for this share id, markFollowed
     * removes the id and hides the popup.
     */
    private void showFollowedButton(ViewHolder viewHolder, String shareId) {
        viewHolder.followButton.setVisibility(View.VISIBLE);
        viewHolder.followButton.setEnabled(false);
        viewHolder.followButton.setText("已关注");
        if (!TextUtils.isEmpty(shareId) && isFollowPending(shareId)) {
            markFollowed(viewHolder, shareId);
        }
    }

    /**
     * Keeps the calculator's width and scales the height. For example, a width of 1080 with a
     * 1920x1080 video gives 1080*1080/1920 = 607, using integer division, and the result is then
     * clamped to minHeight or maxHeight. When either video dimension is 0, the layout params are
     * applied unchanged.
     */
    private void resizeImage(ImageView imageView, int videoWidth, int videoHeight) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        PlayerSizeCalculator calculator = this.sizeCalculator;
        if (videoWidth != 0 && videoHeight != 0) {
            // keep the video aspect ratio, clamped between the min and max height
            int height = (calculator.width * videoHeight) / videoWidth;
            if (height < calculator.minHeight) {
                height = calculator.minHeight;
            } else if (height > calculator.maxHeight) {
                height = calculator.maxHeight;
            }
            layoutParams.width = calculator.width;
            layoutParams.height = height;
        }
        this.viewHolder.playerContainer.setLayoutParams(layoutParams);
        this.viewHolder.poster.setLayoutParams(layoutParams);
    }

    private void reportFollowIfNeeded(ShortVideo shortVideo) {
        // Shows the popup only when reporting is allowed, the author id and video id are
        // non-empty, and the author is not yet followed. Each share id is added once, so a later
        // call for the same id does nothing. Any exception, such as a non-numeric author id, is
        // caught and ignored.
        if (canReportFollow() && shortVideo != null) {
            try {
                String shareId;
                String authorId = shortVideo.publisher.userId;
                if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(shortVideo.videoId)) {
                    if (!FollowManager.getInstance().isFollowing(Long.parseLong(authorId))) {
                        shareId = shortVideo.videoId;
                        if (followPopShareIds == null) {
                            followPopShareIds = new HashSet<>();
                        }
                        if (!followPopShareIds.contains(shareId)) {
                            followPopShareIds.add(shareId);
                            showFollowPopWindow(this.viewHolder, shareId);
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Returns true while the share id is still in the shared set.
     */
    public static boolean isFollowPending(String shareId) {
        return followPopShareIds != null && followPopShareIds.contains(shareId);
    }

    /**
     * The id is removed before showFollowPopWindow runs, so that call finds it missing and hides
     * the popup. In the other order, the popup would stay visible.
     */
    final void markFollowed(ViewHolder viewHolder, String shareId) {
        if (followPopShareIds == null) {
            followPopShareIds = new HashSet<>();
        }
        if (followPopShareIds.contains(shareId)) {
            followPopShareIds.remove(shareId);
            showFollowPopWindow(viewHolder, shareId);
        }
    }

    private void showFollowPopWindow(ViewHolder viewHolder, String shareId) {
        // The stub is inflated only once per holder. The top margin is set to the publisher row's
        // bottom edge so the popup sits just below that row.
        if (followPopShareIds.contains(shareId)) {
            if (viewHolder.followPopWindow == null) {
                viewHolder.followPopWindow = ((ViewStub) findViewById(R.id.choiceness_popwindow)).inflate();
            }
            ((FrameLayout.LayoutParams) viewHolder.followPopWindow.getLayoutParams()).topMargin = this.viewHolder.publisherLayout.getBottom();
            this.viewHolder.followPopWindow.setVisibility(View.VISIBLE);
        } else if (viewHolder.followPopWindow != null) {
            viewHolder.followPopWindow.setVisibility(View.GONE);
        }
    }

    public ShortVideo getShortVideo() {
        return this.currentVideo;
    }

    public void onShareResult(int errorCode, SHARE_MEDIA platform, ShareBean shareBean) {
        // An error code of 0 counts as a successful share. The local count goes up by one, is
        // reported, and is rebound; for example, 9 becomes 10. The follow popup check runs
        // whatever the result.
        if (errorCode == 0) {
            RecommendReporter.getInstance(BrothersApplication.getApplicationInstance()).report(this.currentVideo.videoId, this.currentVideo.gcid, DeviceInfo.getPeerId(), "share_success");
            if (this.currentVideo != null) {
                ShortVideo shortVideo = this.currentVideo;
                shortVideo.shareCount++;
                ShareCountReporter.getInstance();
                ShareCountReporter.increaseShareCount(this.currentVideo.videoId);
                DefaultPlayerView.bindShareCount(this.viewHolder, this.currentVideo);
            }
        }
        reportFollowIfNeeded(this.currentVideo);
    }

    /**
     * Only ever makes the update time visible; bindData does not change its visibility.
     */
    public final void showUpdateTime() {
        if (this.viewHolder != null) {
            this.viewHolder.updateTime.setVisibility(View.VISIBLE);
        }
    }
}

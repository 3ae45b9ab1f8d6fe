/*
 * Renders one video post in the following feed as a card. Construction inflates the item layout,
 * sizes the poster area from the screen width and hides the follow button, hot comment and popup
 * parts. bindData then fills in the text, images and counts and fits the poster to the video's
 * aspect ratio. Taps on the card and on the like, comment and share areas go to FeedClickListener
 * instances that hold this view, and getShareBean builds share data from the bound item, so
 * bindData must run before sharing. A VisibilityCallback is registered with the VisibilityManager
 * singleton while the view is in a window and is unregistered on detach.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.AppConfig;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.util.ConfigManager;
import com.cyvolio.downloadprovider.config.ServerConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeedItem;
import com.cyvolio.downloadprovider.lifecycle.visibility.VisibilityListener;
import com.cyvolio.downloadprovider.lifecycle.visibility.VisibilityManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;
import com.cyvolio.downloadprovidershare.data.ShareInfo;
import com.cyvolio.common.androidutil.ScreenUtil;

public class FollowingVideoFeedView extends FrameLayout {
    ImageView poster;
    TextView title;
    TextView playCount;
    LikeView likeView;
    TextView duration;
    TextView commentCount;
    View commentCountLayout;
    View publisherLayout;
    ImageView publisherIcon;
    TextView updateTime;
    TextView shareCount;
    View shareCountLayout;
    FollowFeedItem feedItem;
    static final String TAG = FollowingVideoFeedView.class.getSimpleName();
    int feedViewHeight;
    private int dimenHeight;
    boolean playerEnabled;
    private View playerContainer;
    private ImageView playIcon;
    private ImageView gradientBg;
    private UnifiedLoadingView loadingView;
    private VisibilityListener visibilityListener;
    private int viewWidth;
    private int maxHeight;
    private int minHeight;
    TextView publisherName;
    ImageView publisherVMask;
    /**
     * Listener for share results, built once per view and holding a reference back to it.
     */
    ShareHelper.ShareListener shareCallback = new ShareCallbackImpl(this);

    /**
     * Marks the card as liked with the given count through setLikeState, so the like icon and the
     * number change together.
     */
    static void markLiked(FollowingVideoFeedView view, int likeCount) {
        view.setLikeState(true, likeCount);
    }

    /**
     * Starts the detail page with the item converted to video info. Only the view's getPlayerFrom
     * is read here, so a subclass that overrides it changes the source reported to the page;
     * showComment asks the page to open at the comments.
     */
    static void openDetail(FollowingVideoFeedView view, Context context, FollowFeedItem item, boolean showComment) {
        ShortMovieDetailActivity.start(context, -1, view.getPlayerFrom(), FollowFeedItem.toVideoInfo(item), showComment, false);
    }

    public FollowingVideoFeedView(Context context) {
        super(context);
        init(context);
    }

    public FollowingVideoFeedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public FollowingVideoFeedView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.dimenHeight = (int) context.getResources().getDimension(R.dimen.home_choice_feed_view_height);
        // Card width is the screen width minus 13dp on each side, and the same value caps the
        // poster height, so a poster is never taller than it is wide. Example: a 1080px screen at
        // density 3 loses 2 × 39px, giving 1002px.
        this.maxHeight = (this.viewWidth = ScreenUtil.getScreenWidth(BrothersApplication.getInstance()) - (DipPixelUtil.dip2px(BrothersApplication.getInstance(), 13.0f) * 2));
        // Lowest poster height is a 16:9 box: with width 1002 this is 9018 / 16 = 563 after
        // integer division.
        this.minHeight = (this.viewWidth * 9) / 16;
        // The player setting is read once here, so a later config change does not affect cards
        // that already exist.
        this.playerEnabled = ConfigManager.getInstance().getPlayerConfig().isPlayerEnabled();
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_history_video_item, this, true);
        this.feedViewHeight = (int) inflate.getResources().getDimension(R.dimen.home_choice_feed_view_height);
        this.playerContainer = inflate.findViewById(R.id.item_player_container);
        this.poster = (ImageView) inflate.findViewById(R.id.item_poster);
        this.playIcon = (ImageView) inflate.findViewById(R.id.play_icon);
        this.title = (TextView) inflate.findViewById(R.id.item_title);
        this.gradientBg = (ImageView) inflate.findViewById(R.id.iv_gradient_bg);
        this.playCount = (TextView) inflate.findViewById(R.id.item_play_count);
        this.likeView = (LikeView) inflate.findViewById(R.id.like_count_layout);
        this.likeView.setLikeIcon(R.drawable.choiceness_like_selector);
        this.likeView.setLikeCountTextSize(11);
        this.duration = (TextView) inflate.findViewById(R.id.item_duration);
        this.loadingView = (UnifiedLoadingView) inflate.findViewById(R.id.loading_view);
        this.commentCount = (TextView) inflate.findViewById(R.id.item_comment_count);
        this.commentCountLayout = inflate.findViewById(R.id.comment_count_layout);
        this.publisherLayout = inflate.findViewById(R.id.publisher_layout);
        this.publisherIcon = (ImageView) inflate.findViewById(R.id.publisher_icon);
        this.publisherVMask = (ImageView) inflate.findViewById(R.id.publisher_v_mask);
        this.publisherName = (TextView) inflate.findViewById(R.id.publisher_name);
        this.updateTime = (TextView) inflate.findViewById(R.id.tv_update_time);
        // The follow button, hot comment block and popup never appear on this card, so they are
        // hidden once at construction rather than on each bind.
        inflate.findViewById(R.id.tv_follow_btn).setVisibility(View.GONE);
        this.shareCount = (TextView) inflate.findViewById(R.id.item_share_count);
        this.shareCountLayout = inflate.findViewById(R.id.share_count_layout);
        inflate.findViewById(R.id.layout_hot_comment).setVisibility(View.GONE);
        inflate.findViewById(R.id.choiceness_popwindow).setVisibility(View.GONE);
        // A tap anywhere on the card that is not taken by a child view reaches this listener.
        inflate.setOnClickListener(new FeedClickListener(this));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The listener is created lazily on the first visibility change and then kept. After a
        // detach has unregistered it, the next visibility change registers the same instance again
        // instead of making a new one.
        if (this.visibilityListener == null) {
            this.visibilityListener = new VisibilityCallback(this);
            VisibilityManager.getInstance().register(this.visibilityListener);
        } else if (!VisibilityManager.getInstance().isRegistered(this.visibilityListener)) {
            VisibilityManager.getInstance().register(this.visibilityListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.visibilityListener != null) {
            // Only unregisters; the instance is kept so that onWindowVisibilityChanged can
            // register it again.
            VisibilityManager.getInstance().unregister(this.visibilityListener);
        }
    }

    /**
     * Shows the post: title, poster (sized to the video), length, plays, likes, comments and
     * shares ("评论", "分享" while there are none), and the publisher with when he posted it.
     */
    public final void bindData(FollowFeedItem item) {
        this.feedItem = item;
        this.title.setText(item.title);
        adjustSize(item);
        ChoicenessUtil.loadImage(item.posterUrl, this.poster);
        this.duration.setText(ChoicenessUtil.formatDuration(item.duration));
        // The play count is hidden at zero, but its text is still set below.
        this.playCount.setVisibility(item.playCount == 0 ? GONE : VISIBLE);
        this.playCount.setText(getResources().getString(R.string.follow_play_count, ChoicenessUtil.formatCount(item.playCount)));
        setLikeState(item.hasLiked, item.likeCount);
        // Negative counts are treated like zero and show the placeholder label.
        this.commentCount.setText(item.commentCount <= 0 ? "评论" : ChoicenessUtil.formatCount(item.commentCount));
        this.shareCount.setText(item.shareCount <= 0 ? "分享" : ChoicenessUtil.formatCount(item.shareCount));
        // The publisher row appears only when the user id is positive and the name is non-empty.
        // Otherwise it is hidden, so a reused card does not keep an earlier publisher.
        if (item.userId > 0 && !TextUtils.isEmpty(item.userName)) {
            this.publisherLayout.setVisibility(VISIBLE);
            ChoicenessImageLoader.loadAvatar(item.avatarUrl, this.publisherIcon);
            this.publisherName.setText(item.userName);
            this.updateTime.setText(ChoicenessUtil.formatCreateTime(item.publishTime));
        } else {
            this.publisherLayout.setVisibility(GONE);
        }
        // A new listener is made on each bind and shared by the like, comment and share areas.
        FeedClickListener listener = new FeedClickListener(this);
        this.likeView.setOnClickListener(listener);
        this.commentCountLayout.setOnClickListener(listener);
        this.shareCountLayout.setOnClickListener(listener);
    }

    final void setLikeState(boolean liked, int count) {
        this.likeView.updateLikeState(liked, count);
    }

    /**
     * Source tag passed to the detail page; a subclass can override it to report a different
     * source.
     */
    protected ShortMovieDetailActivity.From getPlayerFrom() {
        return ShortMovieDetailActivity.From.FOLLOW_TAB_VIDEO_LIST;
    }

    /**
     * Reads feedItem, so bindData must have run first. The tag "home_choiceness" is set on both
     * the bean and its ShareInfo, and the user id is the current login id turned into a string.
     */
    final ShareBean getShareBean() {
        String shareUrl = getShareUrl();
        String title = this.feedItem.title;
        String posterUrl = this.feedItem.posterUrl;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imageUrl = posterUrl;
        shareInfo.title = title;
        shareInfo.from = "home_choiceness";
        shareInfo.setVideoId(this.feedItem.videoId);
        ShareBean shareBean = new ShareBean("home_choiceness", shareUrl, title, posterUrl, null);
        shareBean.userId = new StringBuilder().append(LoginHelper.getInstance().userId).toString();
        shareBean.shareInfo = shareInfo;
        return shareBean;
    }

    /**
     * Fits the poster to the video's aspect ratio across the full card width, clamped between 16:9
     * and square. Example with width 1002: a 1920×1080 video gives 1080 × 1002 / 1920 = 563, equal
     * to the minimum, so it stays 563. A 1080×1920 video gives 1781, which is capped at 1002. If
     * either dimension is zero, the layout params are left as they were.
     */
    final void adjustSize(FollowFeedItem followFeedItem) {
        int videoWidth = followFeedItem.videoWidth;
        int videoHeight = followFeedItem.videoHeight;
        int height = this.viewWidth;
        if (!(videoWidth == 0 || videoHeight == 0)) {
            height = (videoHeight * this.viewWidth) / videoWidth;
            if (height < this.minHeight) {
                height = this.minHeight;
            } else if (height > this.maxHeight) {
                height = this.maxHeight;
            }
            // One params object, taken from the poster, is changed and set on both the player
            // container and the poster, so the two stay the same size.
            LayoutParams layoutParams = (LayoutParams) this.poster.getLayoutParams();
            layoutParams.width = this.viewWidth;
            layoutParams.height = height;
            this.playerContainer.setLayoutParams(layoutParams);
            this.poster.setLayoutParams(layoutParams);
        }
    }

    private String getShareUrl() {
        ServerConfig.ShareConfig shareConfig = ServerConfig.getInstance().shareConfig;
        StringBuilder stringBuilder = new StringBuilder(shareConfig.getBaseUrl());
        // The time is added in 300000 ms buckets, so calls within one five-minute bucket produce
        // the same URL. The parameters are appended directly after the base URL, with no separator
        // added.
        stringBuilder.append("_t=").append(System.currentTimeMillis() / 300000).append("&origin=a_sl_app_v").append(AppConfig.getVersionName()).append("&id=").append(this.feedItem.videoId);
        return stringBuilder.toString();
    }
}

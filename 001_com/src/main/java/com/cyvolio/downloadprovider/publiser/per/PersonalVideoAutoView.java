/*
 * Renders one video entry in a personal space feed list and plays it inline as an auto-playing
 * item. A list adapter calls bindData with a PersonalListItem, which fills the poster, publisher
 * row, publish time, counters, hot comment, follow button and verification mask from the held
 * FeedVideoItem and its publisher. Taps go through onClick, onSingleTap and onDoubleTap to the
 * detail page, sharing, following or liking. The AutoPlayManager drives startAutoPlay and
 * stopAutoPlay, and the attach and detach hooks swap the poster overlay for the player. Static
 * helpers let listener and callback classes in the package reach the view's private like, follow
 * and play steps.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.config.AppConfigManager;
import com.cyvolio.downloadprovider.config.ShareConfigManager;
import com.cyvolio.downloadprovider.format.CountFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatistics;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoItem;
import com.cyvolio.downloadprovider.homepage.recommend.feed.LikeStateCache;
import com.cyvolio.downloadprovider.like.core.LikeListener;
import com.cyvolio.downloadprovider.like.core.LikeManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStateHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayManager;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayable;
import com.cyvolio.downloadprovider.player.xmp.NetworkPlayHelper;
import com.cyvolio.downloadprovider.player.xmp.PlayerDataSource;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;
import com.cyvolio.downloadprovider.player.xmp.ui.item.BasePlayerView;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignTitleHelper;
import com.cyvolio.downloadprovider.publiser.common.FeedActionListener;
import com.cyvolio.downloadprovider.publiser.common.PublishBaseInfo;
import com.cyvolio.downloadprovider.publiser.common.PublishReportHelper;
import com.cyvolio.downloadprovider.util.ImageUrlUtil;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.ShareManager;
import com.cyvolio.downloadprovidershare.data.ShareBean;
import com.cyvolio.downloadprovidershare.data.VideoShareParam;
import com.cyvolio.xllib.android.DisplayUtil;
import com.cyvolio.xllib.android.NetworkUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 带自动播放功能的点播。
 * 
 */
public class PersonalVideoAutoView extends BasePlayerView implements
		View.OnClickListener,
		AutoPlayable {

	static final String TAG = PersonalVideoAutoView.class.getSimpleName();
	/**
	 * Player and poster width in pixels: the screen width minus a 13dp margin on each side, set
	 * once in initViews.
	 */
	private int videoWidth;
	/**
	 * Upper height bound for zoom mode, equal to videoWidth, so the tallest frame is square.
	 */
	private int maxVideoHeight;
	/**
	 * Lower height bound for zoom mode, a 16:9 frame; with videoWidth 1002 this is 1002 * 9 / 16 =
	 * 563 after integer division.
	 */
	private int minVideoHeight;

	/**
	 * Read from the feed config in initViews. It selects the ZOOM_AND_TAILOR video view type and
	 * the bindData poster path that resizes the frame to the video's aspect ratio.
	 */
	private boolean useZoomView;

	View rootView;

	LinearLayout choicenessPopWindow;

	protected FeedVideoItem feedItem;

	TextView updateTimeView;
	TextView titleView;
	ViewGroup publisherLayout;
	ImageView publisherIcon;
	TextView publisherNameView;
	ImageView publisherVMask;
	TextView followButton;
	ImageView posterView;
	ImageView gradientBg;
	ImageView playIconView;
	FrameLayout playerContainer;
	TextView durationView;
	LikeView likeView;

	/**
	 * Holder from the last bindData; showChoicenessPopup sets its showFollowTip flag so that a
	 * later bind of the same holder shows the popup again.
	 */
	private PersonalListItem feedHolder;

	/**
	 * Target height for the thumbnail URL requested in the non-zoom poster path.
	 */
	private int feedViewHeight;
	TextView playCountView;

	private LoginHelper loginHelper;
	TextView commentCountView;
	View commentCountLayout;

	TextView shareCountView;
	View shareCountLayout;

	/**
	 * Publisher of the bound item; its followHidden flag, set by onFollowSuccess, keeps the follow
	 * button hidden on later binds that use the same object.
	 */
	PublisherInfo publisherInfo;

	TextView hotCommentNameView;
	TextView hotCommentContentView;
	ImageView hotCommentAvatar;

	ViewGroup hotCommentLayout;
	TextView hotCommentThumbCountView;

	/**
	 * Built around this view and added to the shared LikeManager in initViews.
	 */
	LikeListener likeListener;
	LikeListener likeCallbackListener;

	FeedActionListener actionListener;
	/**
	 * Set only by the three-argument constructor; when present, onPlayerAttached and
	 * onPlayerDetached store or clear this view in its playingView.
	 */
	private AutoPlayManager playerCallback;

	int listPosition;

	private int position;

	private boolean pendingFlag = false;

	private boolean doneFlag = false;

	/**
	 * Package-level entry point to the private setLikeState, marking the item liked with the given
	 * count.
	 */
	static void showLiked(PersonalVideoAutoView view, int likeCount) {
		view.setLikeState(true, likeCount);
	}

	/**
	 * Package-level entry point to the private followPublisher for the given publisher id.
	 */
	static void requestFollow(PersonalVideoAutoView view, long publisherId) {
		view.followPublisher(publisherId);
	}

	/**
	 * Package-level entry point to the private playVideo; the flag ends up as the request's
	 * autoPlay value.
	 */
	static void startPlay(PersonalVideoAutoView view, boolean openWithActivity) {
		view.playVideo(openWithActivity);
	}

	// 关注成功后隐藏当前及列表中可见条目的关注按钮
	static void onFollowSuccess(PersonalVideoAutoView view) {
		view.followButton.setVisibility(View.GONE);
		// Marking the publisher info makes bindData keep the button hidden when rows that share
		// this object are bound again.
		view.publisherInfo.followHidden = true;
		RecyclerView recyclerView = view.publisherInfo.recyclerView;
		if (recyclerView != null) {
			// Assumes a LinearLayoutManager; only rows now on screen are touched here, and rows
			// bound later rely on followHidden instead.
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			int firstPosition = layoutManager.findFirstVisibleItemPosition();
			int lastPosition = layoutManager.findLastVisibleItemPosition();
			if (view.publisherInfo.adapter instanceof PersonalListAdapter) {
				PersonalListAdapter adapter = (PersonalListAdapter) view.publisherInfo.adapter;
				for (; firstPosition <= lastPosition; firstPosition++) {
					PersonalListItem item = adapter.getItem(firstPosition);
					// bindData stores the row's follow button in followView, so rows that were
					// never bound keep null and are skipped.
					if (item.followView != null && item.followView instanceof View) {
						((View) item.followView).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Constructor for layout inflation; no action listener or autoplay manager is set, so those
	 * callbacks are skipped.
	 */
	public PersonalVideoAutoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loginHelper = LoginHelper.getInstance();
		initViews(context);
	}

	/**
	 * Programmatic constructor that wires the autoplay manager and the feed action listener before
	 * the views are built.
	 */
	public PersonalVideoAutoView(Context context,
			AutoPlayManager playerCallback,
			FeedActionListener actionListener) {
		super(context);
		loginHelper = LoginHelper.getInstance();
		this.actionListener = actionListener;
		this.playerCallback = playerCallback;
		initViews(context);
	}

	@Override
	public ThunderXmpPlayer.VideoViewType getVideoViewType() {
		// Zoom mode crops the video to fill the resized frame; otherwise the player adapts to the
		// video.
		return useZoomView ? ThunderXmpPlayer.VideoViewType.ZOOM_AND_TAILOR
				: ThunderXmpPlayer.VideoViewType.ADAPTIVE_VIEW_TYPE;
	}

	private void initViews(Context context) {
		// Inflates the item layout into this view and caches every child that bindData and the
		// click handlers use, so it must run before any bind.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_history_video_item, this, true);
		rootView.setOnClickListener(new RootViewClickListener(this));
		feedViewHeight = (int) context.getResources().getDimension(
				R.dimen.home_choice_feed_view_height);
		// Example: on a 1080px wide screen where 13dp is 39px, this gives 1080 - 78 = 1002.
		videoWidth = DisplayUtil.getScreenWidth(BrothersApplication.getApplicationInstance())
				- DensityUtil.dip2px(BrothersApplication.getApplicationInstance(), 13.0F) * 2;
		maxVideoHeight = videoWidth;
		minVideoHeight = videoWidth * 9 / 16;
		useZoomView = AppConfigManager.getInstance().getFeedConfig().isZoomPlayerEnabled();

		playerContainer =  (FrameLayout) rootView.findViewById(R.id.item_player_container);

		publisherVMask = (ImageView) rootView.findViewById(R.id.publisher_v_mask);
		posterView = (ImageView) rootView.findViewById(R.id.item_poster);
		playIconView = (ImageView) rootView.findViewById(R.id.play_icon);
		titleView = (TextView) rootView.findViewById(R.id.item_title);
		gradientBg = (ImageView) rootView.findViewById(R.id.iv_gradient_bg);

		playCountView = (TextView) rootView
				.findViewById(R.id.item_play_count);

		likeView = (LikeView) rootView.findViewById(R.id.like_count_layout);

		likeView.setLikeIcon(R.drawable.feed_click_good_selector);

		likeListener = new VideoLikeListener(this);
		LikeManager.getInstance().addLikeListener(likeListener);

		durationView = (TextView) rootView.findViewById(R.id.item_duration);

		commentCountView = (TextView) rootView
				.findViewById(R.id.item_comment_count);
		commentCountLayout = rootView
				.findViewById(R.id.comment_count_layout);

		publisherLayout = (ViewGroup) rootView.findViewById(R.id.publisher_layout);
		publisherIcon = (ImageView) rootView.findViewById(R.id.publisher_icon);
		publisherNameView = (TextView) rootView.findViewById(R.id.publisher_name);
		updateTimeView = (TextView) rootView.findViewById(R.id.tv_update_time);
		followButton = (TextView) rootView.findViewById(R.id.tv_follow_btn);
		
		
		
		shareCountView = (TextView) rootView.findViewById(R.id.item_share_count);
		shareCountLayout = rootView.findViewById(R.id.share_count_layout);
		
		

		hotCommentAvatar = (ImageView) rootView.findViewById(R.id.iv_hot_comment_user_avatar);
		hotCommentNameView = (TextView) rootView.findViewById(R.id.tv_hot_comment_name);
		hotCommentContentView = (TextView) rootView.findViewById(R.id.tv_hot_comment_content);
		hotCommentThumbCountView = (TextView) rootView.findViewById(R.id.tv_hot_comment_thumb_count);
		hotCommentLayout = (ViewGroup) rootView.findViewById(R.id.layout_hot_comment);
		choicenessPopWindow = (LinearLayout) rootView.findViewById(R.id.choiceness_popwindow);
		// Stays hidden until a like calls showChoicenessPopup or a bind restores it.
		choicenessPopWindow.setVisibility(View.GONE);
	}

	public final boolean handleBack() {
		// Opens the detail page without comment focus and always reports the back press as
		// handled.
		openDetailPage(false);
		return true;
	}

	@Override
	protected final void onPlayerCreated(ThunderXmpPlayer player) {
		super.onPlayerCreated(player);
		// Each newly created player gets a state listener tied to this view and to that player.
		player.setPlayerListener(new PlayerStateListener(this, player));
	}

	private void setLikeState(boolean isLike, int likeCount) {
		likeView.setLikeInfo(isLike, likeCount);
	}

	@Override
	public View getPlayerContainerView() {

		return playerContainer;
	}

	@Override
	public final boolean startAutoPlay() {
		// Does nothing without a bound item, and only shows a toast without network. On a mobile
		// network, NetworkPlayHelper decides from the video id whether to play now, given a
		// callback that holds this view. The method returns true in every case.
		if (feedItem != null) {
			if (!NetworkUtil.isNetworkAvailable(getContext())) {
				XLToast.showToast(getContext(), "无网络连接");
			} else {
				boolean canPlay = true;
				if (NetworkUtil.isMobileNetwork(getContext())) {
					String url = feedItem.videoId;
					canPlay = NetworkPlayHelper.getInstance().checkBeforePlay(url, getContext(),
							new MobileNetworkPlayCallback(this));
				}
				if (canPlay) {
					playVideo(true);
				}
			}
		}
		return true;
	}

	@Override
	public final boolean stopAutoPlay() {

		if (getPlayer() != null) {
			getPlayer().stop();
		}

		return true;
	}

	@Override
	public final boolean isAutoPlayEnabled() {
		return true;
	}

	@Override
	public PlayerControl.ControlType getPlayerControllerType() {
		return PlayerControl.ControlType.AUTO_PLAY;
	}

	@Override
	protected final boolean onDoubleTap() {
		// handleLike returns false when the item is already liked, so a repeat double tap neither
		// likes again nor reports.
		if (handleLike()) {

			RecommendStatistics.reportLike(feedItem.videoId,
					PublishReportHelper.getReportType(publisherInfo.kind), "publish",
					"doubleclick");

			return true;
		}
		return false;
	}

	@Override
	protected final boolean onSingleTap() {
		
		openDetailPage(false);
	
		return true;
	}
	
	
	/**
	 * Builds a request from the bound item and reuses the poster's drawable and scale type as the
	 * player's cover, so the first frame matches the poster. A paused player is resumed instead,
	 * and the new request is then not used.
	 */
	private void playVideo(boolean openWithActivity) {
		ThunderXmpPlayer player = obtainPlayer();
		PlayerDataSource request = new PlayerDataSource(feedItem.videoId,
				feedItem.playUrl, feedItem.title);
		request.from = "homepage_feed_auto";
		request.duration = feedItem.duration;
		request.gcid = feedItem.gcid;
		request.videoType = feedItem.videoType;
		request.autoPlay = openWithActivity;
		request.videoInfo = feedItem.getVideoInfo();
		request.scaleType = posterView.getScaleType();
		request.coverDrawable = posterView.getDrawable();

		if (player.isPaused()) {
			player.resume();
		} else {
			player.play(request);
		}
	}
	
	
	
	/**
	 * Source tag sent to the detail page; subclasses may override it.
	 */
	protected ShortMovieDetailActivity.From getPlayerFrom() {
		
		return ShortMovieDetailActivity.From.PERSONAL_SPACE_AUTOPLAY_NOSOUND;
	}
	
	private void openDetailPage(boolean isComment) {
		// Notifies the action listener with action code 7, reports the click, then launches the
		// detail page with the bound item's fields.
		if (actionListener != null) {
			actionListener.onFeedAction(7, feedItem);
		}
		// The controller type is AUTO_PLAY unless a subclass overrides getPlayerControllerType, so
		// the report normally sends 1.
		boolean isAutoPlay = getPlayerControllerType() == PlayerControl.ControlType.AUTO_PLAY;
		RecommendStatistics.reportItemClick(feedItem.videoId, isAutoPlay ? 1 : 0,
				PublishReportHelper.getReportType(publisherInfo.kind),
				"publish");
		FeedVideoItem item = feedItem;

		ShortMovieDetailActivity.LaunchParams params = new ShortMovieDetailActivity.LaunchParams();
		params.from = getPlayerFrom();
		// Scrolling to comments and opening the comment input both follow isComment, so only the
		// comment button sets them.
		params.scrollToComment = isComment;
		params.showCommentInput = isComment;
		// The detail page starts without auto play even when this row was playing inline.
		params.isAutoPlay = false;
		params.videoInfo = item.getVideoInfo();
		params.videoId = item.videoId;
		params.gcid = item.gcid;
		params.title = item.title;
		params.playUrl = item.playUrl;
		params.posterUrl = item.posterUrl;
		params.likeCount = item.likeCount;
		params.isLiked = item.isLiked;
		params.source = item.source;
		params.extra = item.extra;
		startDetailActivity(params);
	}

	public final void bindData(PersonalListItem<FeedVideoItem> feedHolder,
			int position) {
		// Returns at once when the holder carries the same FeedVideoItem instance, compared by
		// reference, leaving the row untouched.
		if (feedItem == feedHolder.data) {
			return;
		}
		this.feedHolder = feedHolder;
		// Gives onFollowSuccess this row's follow button, so it can hide the button on every
		// visible row.
		feedHolder.followView = followButton;
		followButton.setTag(choicenessPopWindow);

		this.feedItem = feedHolder.data;
		this.publisherInfo = (PublisherInfo) feedHolder.publisher;
		this.position = position;

		if (!TextUtils.isEmpty(feedItem.title)) {
			CampaignTitleHelper.setTitle(titleView,
					feedItem.title, "personcenter");
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}

		durationView
		.setText(NumberFormatter.formatDuration(feedItem.duration));
		if (!TextUtils.isEmpty(feedItem.posterUrl)) {
			if (useZoomView) {
				// In zoom mode the frame is resized to the video's aspect ratio first, then the
				// poster loads at its native size with a listener that holds this view.
				adjustVideoSize();
				NumberFormatter
						.loadPoster(feedItem.posterUrl, posterView,
								feedItem.width, feedItem.height,
								new PosterLoadListener(this));
			} else {
				// Otherwise a thumbnail URL sized for the full screen width and feedViewHeight is
				// requested.
				NumberFormatter
						.loadPosterImage(ImageUrlUtil
								.getThumbnailUrl(feedItem.posterUrl,
										feedItem.width,
										feedItem.height,
										posterView,
										DisplayUtil.getScreenWidth(BrothersApplication
												.getApplicationInstance()),
										feedViewHeight),
								posterView, feedItem.width,
								feedItem.height);
			}
		} else {
			// Without a poster URL, a prebuilt bitmap is shown if there is one; otherwise the
			// poster keeps its previous image.
			if (feedItem.posterBitmap != null) {
				Bitmap bitmap = feedItem.posterBitmap;
				posterView.setImageBitmap(bitmap);
			}
		}

		posterView.setOnClickListener(this);
		followButton.setOnClickListener(this);

		// The publisher row shows only for a positive user id with a nickname.
		if (publisherInfo.userId > 0 && !TextUtils.isEmpty(publisherInfo.nickname))
		{

			publisherLayout.setVisibility(View.VISIBLE);
			publisherLayout.setOnClickListener(this);
			ChoicenessImageLoader
					.getInstance().loadAvatar(publisherInfo.avatarUrl,
							publisherIcon);

			publisherNameView
					.setText(publisherInfo.nickname);

			// 发布时间：跨年显示完整日期，今天显示相对时间，昨天显示时分，其余显示月日
			long publishTime = feedItem.publishTime;
			Calendar now = Calendar.getInstance();
			Calendar publish = Calendar.getInstance();
			publish.setTimeInMillis(publishTime);
			int publishYear = publish.get(Calendar.YEAR);
			int nowYear = now.get(Calendar.YEAR);
			int publishMonth = publish.get(Calendar.MONTH);
			int nowMonth = now.get(Calendar.MONTH);
			int publishDay = publish.get(Calendar.DAY_OF_MONTH);
			int nowDay = now.get(Calendar.DAY_OF_MONTH);
			CharSequence timeText;
			// The yesterday check compares day numbers only within the same month, so a post from
			// the last day of the previous month falls to the month-day branch. A later day this
			// month reaches the relative branch, where a negative minute count gives the just-now
			// text.
			if (publishYear != nowYear) {
				timeText = DateFormat.format("yyyy-M-d", publishTime);
			} else if (publishMonth == nowMonth && publishDay >= nowDay - 1) {
				if (publishDay == nowDay - 1) {
					timeText = "昨天 " + DateFormat.format("kk:mm", publishTime);
				} else {
					// Example: a post from 150 minutes ago today gives minutes = 150, which is not
					// under 60, so it shows 150 / 60 = 2 hours ago; 30 minutes ago uses the
					// minutes form.
					long minutes = (System.currentTimeMillis() / 1000L - publishTime / 1000L) / 60L;
					timeText = minutes <= 0L ? "刚刚"
							: minutes < 60L ? minutes + "分钟前" : (int) (minutes / 60L) + "小时前";
				}
			} else {
				timeText = DateFormat.format("M-d", publishTime);
			}
			updateTimeView.setText(timeText.toString());

		}else {
			publisherLayout.setVisibility(View.GONE);
		}
		
		
		// Hidden on the viewer's own videos, and also when the publisher is already followed or
		// followHidden was set by a follow from this list.
		if (LoginHelper.getInstance().userInfo.getUserId() == publisherInfo.userId) {
			followButton.setVisibility(View.GONE);
		} else {
			if (FollowManager
					.getInstance().isFollowing(publisherInfo.userId)
					|| (publisherInfo == null ? false
							: publisherInfo.followHidden)) {
				followButton.setVisibility(View.GONE);
			} else {
				followButton.setVisibility(View.VISIBLE);
			}
		}

		
		int playCount = feedItem.playCount;
		// A play count of zero hides the counter instead of showing 0.
		if (playCount == 0) {
			playCountView.setVisibility(View.GONE);
		} else {
			playCountView.setVisibility(View.VISIBLE);
			String format = rootView
					.getContext()
					.getResources()
					.getString(
							R.string.choiceness_play_count,
							NumberFormatter.formatCount((long) playCount));
			playCountView.setText(format);
		}
		
		

		LikeStateCache.getInstance();
		// A like recorded in LikeStateCache overrides the item's own flag and count, so a row
		// rebound after a like shows the cached state.
		if (LikeStateCache.isLiked(feedItem.videoId)) {
			feedItem.isLiked = true;
			LikeStateCache cache = LikeStateCache.getInstance();
			feedItem.likeCount = cache
					.getLikeCount(feedItem.videoId);
		}

		setLikeState(feedItem.isLiked, feedItem.likeCount);
		likeView.setOnClickListener(this);

		// Zero or less shows the plain label; larger counts are formatted with the ten-thousand
		// unit by CountFormatter.
		if (feedItem.commentCount <= 0) {
			commentCountView.setText("评论");
		} else {
			commentCountView.setText(CountFormatter.format(
					feedItem.commentCount, "万"));
		}
		commentCountLayout.setOnClickListener(this);

		if (feedItem.shareCount <= 0) {
			shareCountView.setText("分享");
		} else {
			shareCountView.setText(CountFormatter.format(
					feedItem.shareCount, "万"));
		}

		shareCountLayout.setOnClickListener(this);

		
		// Only the first hot comment is shown; a null or empty list hides the whole block.
		List<CommentInfo> commentList = feedItem
				.getHotComments();
		CommentInfo commentInfo = null;
		if (commentList != null && !commentList.isEmpty()) {
			commentInfo = commentList.get(0);
		}
		if (commentInfo == null) {
			hotCommentLayout.setVisibility(View.GONE);
		} else {
			long hotCommentCount = commentInfo.getCommentData().likeCount;
			// A hot comment with no likes hides its thumb count.
			if (hotCommentCount == 0) {
				hotCommentThumbCountView.setVisibility(View.GONE);
			} else {
				hotCommentThumbCountView.setVisibility(View.VISIBLE);
				String format = rootView
						.getContext()
						.getResources()
						.getString(
								R.string.choiceness_like_count,
								NumberFormatter.formatCount(hotCommentCount));
				hotCommentThumbCountView.setText(format);
			}

			hotCommentContentView.setText(commentInfo.getCommentData().content);

			hotCommentNameView.setText(commentInfo.getUserName());
			String userName = commentInfo.getUserName();
			String content = commentInfo.getCommentData().content;
			// The colour covers only the user name, not the colon. The content is appended after
			// it, so this replaces the plain name set just above.
			SpannableString nameText = new SpannableString(userName + ": ");
			nameText.setSpan(new ForegroundColorSpan(Color.argb(255, 18, 54, 89)), 0, userName.length(), 33);
			hotCommentNameView.setText(nameText);
			hotCommentNameView.append(content);
			ChoicenessImageLoader
					.getInstance().loadAvatar(commentInfo.getUserAvatar(),
							hotCommentAvatar);

			hotCommentLayout.setVisibility(View.VISIBLE);
		}
		
		

		// Restores the follow tip that showChoicenessPopup recorded on this holder.
		if (feedHolder.showFollowTip)
		{
			choicenessPopWindow.setVisibility(View.VISIBLE);
		} else
		{
			choicenessPopWindow.setVisibility(View.GONE);
		}
		
		
		/**
		 * 用户是V认证马上，背景添加一个遮罩
		 */
		if (feedHolder != null) {
			// Only the listed account kinds turn the mask on; a "pub" publisher needs an
			// authenticated PublishBaseInfo.
			String accountType = publisherInfo.kind;
			if ("rad".equals(accountType)) {
				publisherVMask.setVisibility(View.VISIBLE);
				publisherVMask.setImageResource(R.drawable.rad_big_img_v);
			} else if ("yl_daren".equals(accountType) || "yl_nvshen".equals(accountType)
					|| "yl_nanshen".equals(accountType)) {
				publisherVMask.setVisibility(View.VISIBLE);
				AccountUtil.showVMask(publisherVMask,
						false, accountType);
			}else if ("pub".equals(accountType)) {
				if (feedHolder.userInfo instanceof PublishBaseInfo) {
					PublishBaseInfo userInfo = (PublishBaseInfo) feedHolder.userInfo;
					if(userInfo.isAuthenticated()){
						publisherVMask.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.tv_follow_btn:
		    followPublisher(publisherInfo.userId);
			break;
			
		case R.id.item_poster:
			openDetailPage(false);
			break;

		case R.id.share_count_layout:
			showSharePop();
			break;
		case R.id.comment_count_layout:
			RecommendStatistics.reportCommentClick(feedItem.videoId,
					PublishReportHelper.getReportType(publisherInfo.kind));
			openDetailPage(true);
			break;

		// A like from the bottom bar also plays the player's like animation when a player is
		// attached, and reports the source as bottom.
		case R.id.like_count_layout:
			if (handleLike()) {
				if (getPlayer() != null) {
					getPlayer().showLikeAnimation(true);
				}
				RecommendStatistics.reportLike(feedItem.videoId,
						PublishReportHelper.getReportType(publisherInfo.kind), "publish",
						"bottom");
			}
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * Returns false without side effects when the item is already liked. Otherwise it sends action
	 * code 5, animates the like view, asks LikeManager to like the video with the current count,
	 * and shows the follow tip when FollowManager allows it for this publisher. The item's flag
	 * and count are not changed here.
	 */
	final boolean handleLike() {
		if (feedItem.isLiked) {
			return false;
		} else {
			if (actionListener != null) {
				actionListener.onFeedAction(5,
						feedItem);
			}
			likeView.playLikeAnimation();
			LikeManager.getInstance().like(getContext(),
					feedItem.title, feedItem.playUrl,
					feedItem.videoId, feedItem.gcid,
					feedItem.likeCount);
			if (FollowManager
					.getInstance().canShowFollowTip(publisherInfo.userId)) {
				showChoicenessPopup();
			}
			return true;
		}
	}

	

	private void showSharePop() {
		// Assumes the view's context is an Activity, since the share sheet opens on it.
		final Activity maskactivity = (Activity) rootView.getContext();
		ShareBean data = getShareBean();
		ShareManager sm = ShareManager.getInstance(rootView.getContext());
		sm.share(maskactivity, data, shareCallback);
		ChoicenessReporter.reportShareClick(feedItem.videoId);
	}

	/**
	 * Created with the instance, before the constructor body runs, and reused for every share from
	 * this view.
	 */
	private ShareManager.ShareCallback shareCallback = new VideoShareCallback(this);

	private ShareBean getShareBean() {
		// The poster URL serves as both the share description and the image; the user id is the
		// viewer's, turned into text.
		String title = feedItem.title;
		String describe = feedItem.posterUrl;
		String url = getShareUrl();
		final ShareBean shareBean = new ShareBean(
				"personal_space_video_share", url, describe, title,
				null);
		VideoShareParam videoSharePating = new VideoShareParam();
		videoSharePating.title = title;
		videoSharePating.imageUrl = describe;
		videoSharePating.from = "personal_space_video_share";
		videoSharePating.setVideoType("" + feedItem.videoType);
		videoSharePating.setVideoId(feedItem.videoId);
		shareBean.userId = loginHelper.userInfo.getUserId() + "";
		shareBean.shareParam = videoSharePating;
		return shareBean;
	}

	private String getShareUrl() {
		String baseUrl = ShareConfigManager.getInstance().shareConfig.getVideoShareUrl();
		// The parameters are appended right after the configured URL with no separator before the
		// first one, so the configured URL must end with one. Example: at 1,500,000,000,000 ms the
		// time value is 5,000,000.
		StringBuilder sb = new StringBuilder(baseUrl);
		sb.append("_t=" + (System.currentTimeMillis() / 300000)); // 每五分钟变化一次的时间参数
		sb.append("&origin=a_sl_app_v5.40.2.4946");
		sb.append("&id=" + feedItem.videoId);
		return sb.toString();
	}

 


	/**
	 * Stores a listener supplied from outside; this class only keeps it and returns it.
	 */
	public LikeListener getLikeCallbackListener() {

		return likeCallbackListener;
	}

	public void setLikeCallbackListener(
			LikeListener likeCallbackListener) {
		this.likeCallbackListener = likeCallbackListener;
	}
	

	private void followPublisher(long publisherId) {
		
		// Reports the click with a logged-in flag first. A logged-out user gets a skip-login
		// report and the login flow with a callback that holds this view, and no follow is sent.
		RecommendStatistics.reportFollowClick("movie_right", publisherInfo.userId, "", LoginStateHelper.isLoggedIn()?1:0,
				PublishReportHelper.getReportType(publisherInfo.kind),
				"publish");
		if (!LoginStateHelper.isLoggedIn()) {
			RecommendStatistics.reportFollowSkipLogin("movie_right", publisherInfo.userId, "", 0, "skip_login", "",
					PublishReportHelper.getReportType(publisherInfo.kind),
					"publish");
			loginHelper.startLogin(rootView.getContext(), new FollowLoginCallback(this), LoginFrom.PERSONAL_FOLLOW);
			return;
		}
		// When logged in, the follow goes out directly with a result callback that holds this
		// view.
		FollowManager.getInstance().follow(publisherId, new FollowResultCallback(this));
	}
	
	
	// 按视频宽高比调整海报和播放器的高度，高度限制在宽度的9/16到1倍之间
	final void adjustVideoSize() {
		  // Example with videoWidth 1002: a 1920x1080 video gives 1002 * 1080 / 1920 = 563, which
		  // equals the minimum; a 720x1280 video gives 1781, which is cut to 1002.
		  int videoWidth = this.videoWidth;
		  int videoHeight = this.videoWidth;

		  int w = feedItem.width;
	      int h = feedItem.height;

	    // A zero width or height leaves the layout unchanged.
	    if(w != 0 && h != 0){
	        videoHeight = this.videoWidth * h / w;
	        if (videoHeight < minVideoHeight) {
	          videoHeight = minVideoHeight;
	        } else if (videoHeight > maxVideoHeight) {
	          videoHeight = maxVideoHeight;
	        }

	        // The poster's FrameLayout params object is resized and set on both the player
	        // container and the poster, so the two share one params instance.
	        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)posterView.getLayoutParams();
	        layoutParams.width = videoWidth;
	        layoutParams.height = videoHeight;
	        playerContainer.setLayoutParams(layoutParams);
	        posterView.setLayoutParams(layoutParams);
	     }
	}
	
	
	final void showChoicenessPopup() {
		// Shows the follow tip only for an item with a non-empty video id whose publisher is not
		// yet followed. It records showFollowTip on the holder so bindData shows it again.
		try {
			if (feedItem != null && !FollowManager.getInstance()
					.isFollowing(publisherInfo.userId)) {
				if (TextUtils.isEmpty(feedItem.videoId)) {
					return;
				}
                boolean isShow = !FollowManager.getInstance().isFollowing(publisherInfo.userId);
				if (isShow)
				{
					feedHolder.showFollowTip = true;
					if (choicenessPopWindow != null)
					{
						
						if (feedHolder.showFollowTip) {
							RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) choicenessPopWindow.getLayoutParams();
							// Places the popup just below the publisher row; getBottom gives a
							// real value only after layout.
							layoutParams.topMargin = publisherLayout.getBottom();
							// The tip stays hidden when the publisher is the logged-in user.
							if (publisherInfo != null && publisherInfo.userId != LoginHelper.getInstance().userInfo.getUserId()) {
								choicenessPopWindow.setVisibility(View.VISIBLE);
							}
						} else {
							choicenessPopWindow.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public int getPosition() {
		// Position passed to the last bindData.
		return position;
	}

	@Override
	public int getListPosition() {
		return listPosition;
	}

	@Override
	public PlayerTag getPlayerTag() {
		return PlayerTag.PERSONAL;
	}

	@Override
	public final void onPlayerAttached(ThunderXmpPlayer player) {
		// Hides the poster, play icon, gradient and duration so the player shows through, and
		// records this view as the playing one.
		super.onPlayerAttached(player);
		posterView.setVisibility(View.GONE);
		playIconView.setVisibility(View.GONE);
		gradientBg.setVisibility(View.GONE);
		durationView.setVisibility(View.GONE);
		playIconView.setVisibility(View.GONE);
		if (playerCallback != null) {
			playerCallback.playingView = this;
		}
	}

	@Override
	public final void onPlayerDetached(ThunderXmpPlayer player) {
		// Restores the poster overlay hidden on attach and clears the autoplay manager's playing
		// view.
		super.onPlayerDetached(player);
		posterView.setVisibility(View.VISIBLE);
		playIconView.setVisibility(View.VISIBLE);
		gradientBg.setVisibility(View.VISIBLE);
		durationView.setVisibility(View.VISIBLE);
		if (playerCallback != null) {
			playerCallback.playingView = null;
		}
	}

	@Override
	public ViewGroup getContainerLayout() {
		// Same container as getPlayerContainerView, so the player is placed inside the poster
		// frame.
		return playerContainer;
	}

	@Override
	public String getPlayerPage() {
		// Fixed page tag for this item, whatever list hosts it.
		return "channelflow";
	}

}

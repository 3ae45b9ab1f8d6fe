/*
 * Shows one user's profile page: a collapsing header with avatar, blurred background, counts and
 * tags, above a two-tab pager of that user's published items and feed posts. onCreate reads the
 * user ID, name, kind, icon and source from the launching intent. It then builds the views and
 * both fragments, registers follow and broadcast listeners, and starts one profile load whose
 * result reaches bindPublisherInfo. The fragments report their counts back through the publish and
 * dynamic listener methods. Those methods relabel the tabs and may switch to the feed tab once
 * both sides have answered. When the viewer owns the profile, the page also tracks upload progress
 * and skips the follow controls, while the app-bar offset drives the title bar and the small
 * follow button.
 */
package com.cyvolio.downloadprovider.publiser.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.download.taskdetails.items.views.ZHTextViewExpandable;
import com.cyvolio.downloadprovider.format.NumberFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.AvatarBlurLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.CountFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.FollowBtnView;
import com.cyvolio.downloadprovider.homepage.follow.FollowChangeListener;
import com.cyvolio.downloadprovider.homepage.follow.FollowChangeNotifier;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.PublisherReporter;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FollowActivity;
import com.cyvolio.downloadprovider.interaction.like.LikeListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStatus;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatError;
import com.cyvolio.downloadprovider.personal.message.chat.personalchat.manager.OpenChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.personalchat.manager.PersonalChatManager;
import com.cyvolio.downloadprovider.personal.message.chat.service.provider.ServiceProvider;
import com.cyvolio.downloadprovider.personal.message.chat.service.provider.UserInfoService;
import com.cyvolio.downloadprovider.personal.user.DynamicCountInfo;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.player.xmp.PlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.publiser.common.recommendfollow.RecommendFollowHelper;
import com.cyvolio.downloadprovider.publiser.common.view.UserInfoTagView;
import com.cyvolio.downloadprovider.publiser.per.HistoryDynamicItemFragment;
import com.cyvolio.downloadprovider.publiser.per.HistoryPublishItemFragment;
import com.cyvolio.downloadprovider.publiser.per.PublisherShareHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.UserVisitInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;
import com.cyvolio.downloadprovider.upload.task.UploadListener;
import com.cyvolio.downloadprovider.upload.task.UploadTaskManager;
import com.cyvolio.downloadprovider.xlui.StatusBarUtil;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;
import com.cyvolio.xllib.android.NetworkHelper;
import com.cyvolio.xllib.android.XLIntent;

import java.util.List;

/**
 * Implements five callback interfaces directly, so app-bar scrolling, header clicks, likes and
 * both fragments' count reports all read and write the same fields of this one object.
 */
public class PublisherActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, LikeListener, HistoryDynamicItemFragment.DynamicListener, HistoryPublishItemFragment.PublishListener {
    static final String TAG = PublisherActivity.class.getSimpleName();
    private AppBarLayout appBar;
    private Toolbar toolbar;
    protected CollapsingToolbarLayout collapsingToolbar;
    private ImageView backButton;
    private TextView titleText;
    private TextView nicknameView;
    private ImageView bgAvatar;
    ImageView avatarView;
    private ImageView vipIcon;
    private TextView followCountView;
    private TextView visitorCountView;
    private TextView likeCountView;
    private TextView pointView;
    private TextView liveIdView;
    private UserInfoTagView userInfoTag;
    protected ZHTextViewExpandable descView;
    protected int avatarSize;
    private PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected HistoryPublishItemFragment publishFragment;
    protected HistoryDynamicItemFragment dynamicFragment;
    TextView publishTab;
    TextView dynamicTab;
    protected LocalBroadcastManager localBroadcastManager;
    protected BroadcastReceiver receiver;
    protected FollowManager followManager;
    private FollowChangeListener followListener;
    protected String userName;
    protected long userId;
    protected String userKind;
    protected String userFrom;
    protected String userIcon;
    /**
     * Last URL passed to loadAvatar; a repeat of the same URL is skipped, so the avatar and
     * blurred background are not reloaded.
     */
    String avatarUrl;
    protected PublisherPagerAdapter pagerAdapter;
    protected UnifiedLoadingView loadingView;
    /**
     * Base tab labels; onPublishCountChanged and the dynamic handlers append a formatted count in
     * parentheses to them.
     */
    public final String publishLabel;
    public final String dynamicLabel;
    private PublisherInfoLoader feedLoader;
    /**
     * Latest feed-tab counts reported by the dynamic fragment, despite the field name; null until
     * the first report, and read by the tab-switch checks.
     */
    DynamicCountInfo userInfo;
    /**
     * Latest published-item counts from the publish fragment; null until its first report, which
     * the tab-switch and report code treat the same as zero items.
     */
    PublishCountInfo publishStat;
    protected ImageView menuMore;
    protected FollowBtnView bigFollowBtn;
    protected FollowBtnView smallFollowBtn;
    ImageView chatButton;
    LoginHelper loginHelper;
    /**
     * Number of users this profile follows, stored by setFollowCount only for non-negative values.
     */
    protected long followCount;
    /**
     * Starts as an empty instance in onCreate so count lookups work before the server answers;
     * bindPublisherInfo replaces it with the loaded profile.
     */
    protected PublisherInfo publisherInfo;
    /**
     * These two flags are true while the small follow button's fade-in or fade-out runs, so
     * onOffsetChanged does not restart the same animation on every scroll step; resetFollowShowing
     * and resetFollowHiding clear them.
     */
    boolean followShowing;
    boolean followHiding;
    private boolean showDynamic;
    /**
     * Position value passed along with every follow-result report.
     */
    int statPosition;
    int visitorCount;
    private View titleBar;
    View tipsLayout;
    private ImageView tipIcon;
    private TextView tipContent;
    private ImageView tipClose;
    private UploadListener uploadListener;
    /**
     * Set through markUploadFailed; while true, neither data callback moves the pager to the feed
     * tab.
     */
    boolean uploadFailed;
    private boolean tipShown;
    private TextView loginStatusView;
    boolean loaded;
    ImageView toggleTitle;
    /**
     * Whether the description is currently shown in full; onClick flips it on each toggle.
     */
    private boolean titleExpanded;
    protected TextView fansCountView;
    /**
     * Each flag becomes true once the matching fragment reports a successful load and false again
     * after a failure; the automatic switch to the feed tab needs both, so it fires from whichever
     * report arrives last.
     */
    private boolean hasPublishData;
    private boolean hasDynamicData;
    private ShareHelper.ShareListener shareListener;

    /**
     * Screens the page can be opened from; the text value travels in the user_from extra and is
     * passed to the publish fragment and to the page-show report.
     */
    public static enum From {
        VIDEO_DETAIL("videodetail"),
        NEWS_DETAIL("newsDetail"),
        HOMEPAGE("homepage"),
        YOULIAO_TAB("youliao_tab"),
        FEED_FLOW("feedflow"),
        FOLLOW_TAB("followtab"),
        FOLLOW_TAB_LIST("followtab_list"),
        FAN_LIST("fan_list"),
        FOLLOW_LIST("follow_list"),
        LIKE_LIST("like_list"),
        VISITOR_LIST("visitor_list"),
        HOME_REC_FOLLOW("home_rec_follow"),
        HOME_COLLECT_DISCUSS("home_collect_discuss"),
        PERSONAL_SPACE("personal_space"),
        ACCOUNT_CENTER("account_center"),
        INFO_CENTER("info_center"),
        INFO_CENTER_ALTER("info_center_alter"),
        NOTICE("notice"),
        PERSONAL("personal"),
        VIDEOCOLLECT("videoCollect"),
        MUSIC_COLLECT("musicCollect"),
        LBS_COLLECT("lbsCollect"),
        FOLLOWRECOMMEND("followrec"),
        SEARCH_RESULT("search_result"),
        SHARE_H5("publisher_share_h5"),
        XL_LIVE("xllive"),
        HOT_CHANNEL("hot_channel"),
        HOME_COLLECT_URL("home_collect_url"),
        CARD_SLIDE_PAGE("shortvideo_hotornot_info"),
        LINK_DETAIL_HOST("links_detail_host"),
        LINK_DETAIL_LIKE("links_detail_liker"),
        LINK_DETAIL_DISCUSS("links_detail_discusser"),
        FOLLOW_TAB_WEBSITE("followtab_collect_url"),
        PERSONAL_CHAT_DIALOG("personal_community_chatpannel");
        
        private final String text;

        private From(String name) {
            this.text = name;
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * Sets the tab labels and captures the shared login helper once; every page flag starts false
     * and the follow count starts at zero until the profile loads.
     */
    public PublisherActivity() {
        this.publishLabel = "发布";
        this.dynamicLabel = "动态";
        this.loginHelper = LoginHelper.getInstance();
        this.followCount = 0;
        this.followShowing = false;
        this.followHiding = false;
        this.showDynamic = false;
        this.uploadFailed = false;
        this.tipShown = false;
        this.loaded = false;
        this.titleExpanded = false;
        this.hasPublishData = false;
        this.hasDynamicData = false;
        this.shareListener = new ShareResultListener(this);
    }

    // Static helpers below are called by the page's listener classes in this package.
    static void updateVisitorCount(PublisherActivity activity, int count) {
        activity.showVisitorCount(count);
    }

    static void openReport(PublisherActivity activity, long userId) {
        ReportActivity.start(activity, userId, "shortvideo_usercenter");
    }

    /**
     * Always returns true, so a caller can set the flag and use the result in one expression.
     */
    static boolean markLoaded(PublisherActivity activity) {
        activity.loaded = true;
        return true;
    }

    static void showUploadFailTips(PublisherActivity activity) {
        activity.showUploadTips(true);
    }

    static void hideTips(PublisherActivity activity) {
        if (activity.tipsLayout != null) {
            activity.tipsLayout.setVisibility(View.GONE);
        }
    }

    static void showRetryUploadDialog(PublisherActivity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity, (byte) 0);
        dialog.setTitle(R.string.title_try_upload_video);
        dialog.setMessage(R.string.msg_try_upload_video);
        dialog.setConfirmText(R.string.try_upload);
        dialog.setCancelText(R.string.cancel);
        dialog.setCancelListener(new RetryUploadCancelListener(activity));
        dialog.setConfirmListener(new RetryUploadConfirmListener(activity));
        dialog.show();
    }

    static boolean markUploadFailed(PublisherActivity activity) {
        activity.uploadFailed = true;
        return true;
    }

    /**
     * Clears the fade-in guard and always returns false.
     */
    static boolean resetFollowShowing(PublisherActivity activity) {
        activity.followShowing = false;
        return false;
    }

    static boolean resetFollowHiding(PublisherActivity activity) {
        activity.followHiding = false;
        return false;
    }

    /**
     * Registers the upload listener before retrying so progress events from the new attempt reach
     * updateUploadTips; registering again is harmless because registerUploadListener creates the
     * listener only once.
     */
    static void retryUpload(PublisherActivity activity) {
        activity.registerUploadListener();
        UploadTaskManager.getInstance().retry();
    }

    protected final String getUserKind() {
        return this.userKind;
    }

    protected static void doNothing() {
    }

    /**
     * Packs the arguments into the extras that onCreate reads back under the same keys; the source
     * is stored as its text, not as the enum constant.
     */
    @Deprecated
    public static void start(Context context, From from, long userId, String userName, String userKind, @NonNull String userIcon, boolean showDynamic) {
        Intent i = new XLIntent(context, PublisherActivity.class);
        i.putExtra("id", userId);
        i.putExtra("user_name", userName);
        i.putExtra("user_kind", userKind);
        i.putExtra("user_icon", userIcon);
        i.putExtra("user_from", from.getText());
        i.putExtra("dong_tai", showDynamic);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_space);
        Intent i = getIntent();
        // A missing id extra gives -1; this one ID is shared by both fragments, the loader, the
        // follow calls and every report.
        this.userId = i.getLongExtra("id", -1);
        this.userName = i.getStringExtra("user_name");
        this.userKind = i.getStringExtra("user_kind");
        this.userIcon = i.getStringExtra("user_icon");
        this.userFrom = i.getStringExtra("user_from");
        this.showDynamic = i.getBooleanExtra("dong_tai", false);
        this.followManager = FollowManager.getInstance();
        this.feedLoader = new PublisherInfoLoader();
        this.avatarSize = getResources().getDimensionPixelSize(R.dimen.person_avatar_size);
        // Both fragments are created here, before the pager adapter exists, so getItem normally
        // hands out these instances; only the publish fragment is given this activity as its
        // listener at this point.
        this.publishFragment = HistoryPublishItemFragment.newInstance(this.userId, this.userName, this.userIcon, this.userKind, this.userFrom);
        this.publishFragment.publishListener = this;
        this.dynamicFragment = HistoryDynamicItemFragment.newInstance(this.userId, this.userKind);
        // The receiver is registered for six local actions covering follows, login, logout, the
        // loaded following list and the follow-guide animation; onDestroy unregisters it from the
        // same manager.
        this.receiver = new PublisherBroadcastReceiver(this);
        // Uses the application-wide local broadcast manager, the same instance onKeyDown sends its
        // volume broadcast through.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(BrothersApplication.getApplicationInstance());
        IntentFilter broadcastIntent = new IntentFilter();
        broadcastIntent.addAction("new_follow");
        broadcastIntent.addAction("cancel_follow");
        broadcastIntent.addAction("new_user_login_success");
        broadcastIntent.addAction("user_logout");
        broadcastIntent.addAction("following_id_list_loaded");
        broadcastIntent.addAction("action_start_follow_guide_animation");
        this.localBroadcastManager.registerReceiver(this.receiver, broadcastIntent);
        // The null check keeps a single listener instance, which is the one onDestroy removes from
        // the notifier.
        if (this.followListener == null) {
            this.followListener = new PublisherFollowChangeListener(this);
        }
        FollowChangeNotifier.getInstance().addListener(this.followListener);
        this.publisherInfo = new PublisherInfo();
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.titleBar = findViewById(R.id.common_title_bar);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.nicknameView = (TextView) findViewById(R.id.tv_nickname);
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.lyt_collapsing);
        this.bgAvatar = (ImageView) findViewById(R.id.iv_bg_avatar);
        // From API 19 the header background is made taller by the status bar height, and the cover
        // view above it gets the same height so the two stay aligned under the see-through bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams bgParams = this.bgAvatar.getLayoutParams();
            bgParams.height = StatusBarUtil.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.person_header_avatar_bg_height);
            this.bgAvatar.requestLayout();
            View cover = findViewById(R.id.v_header_cover);
            cover.getLayoutParams().height = bgParams.height;
            cover.requestLayout();
        }
        this.avatarView = (ImageView) findViewById(R.id.iv_avatar);
        // The transition name lets a shared-element transition from the launching screen animate
        // into this avatar view.
        ViewCompat.setTransitionName(this.avatarView, "avatar");
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        this.vipIcon = (ImageView) findViewById(R.id.img_v);
        this.vipIcon.setVisibility(View.GONE);
        this.fansCountView = (TextView) findViewById(R.id.tv_fans_count);
        this.followCountView = (TextView) findViewById(R.id.tv_follow_count);
        this.likeCountView = (TextView) findViewById(R.id.tv_like_count);
        this.loginStatusView = (TextView) findViewById(R.id.tv_login_status);
        this.pointView = (TextView) findViewById(R.id.tv_total_point);
        this.liveIdView = (TextView) findViewById(R.id.tv_living_id);
        this.userInfoTag = (UserInfoTagView) findViewById(R.id.view_user_info_tag);
        this.descView = (ZHTextViewExpandable) findViewById(R.id.tv_nChannel);
        // Upload tips start disabled; showUploadTips enables the layout only while the failure
        // message is shown.
        this.tipsLayout = findViewById(R.id.lyt_tips);
        this.tipsLayout.setEnabled(false);
        if (this.tipsLayout != null) {
            this.tipsLayout.setOnClickListener(new TipsClickListener(this));
            this.tipIcon = (ImageView) this.tipsLayout.findViewById(R.id.iv_tip_icon);
            this.tipContent = (TextView) this.tipsLayout.findViewById(R.id.tv_tip_content);
            this.tipClose = (ImageView) this.tipsLayout.findViewById(R.id.iv_tip_close);
            this.tipClose.setOnClickListener(new TipCloseClickListener(this));
        }
        // The loading view covers the page until bindPublisherInfo or onPublishLoadFailed hides
        // it; the tab-switch checks compare its visibility against GONE.
        this.loadingView = (UnifiedLoadingView) findViewById(R.id.lv_loading);
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingView.setType(2);
        // The big follow button sits in the header; the small one in the title bar stays hidden
        // until onOffsetChanged fades it in near full collapse.
        this.bigFollowBtn = (FollowBtnView) findViewById(R.id.btn_follow);
        this.bigFollowBtn.setDrawableId(R.drawable.follow_btn_personal_big_animation_drawable);
        this.bigFollowBtn.setOnClickListener(new BigFollowClickListener(this));
        this.smallFollowBtn = (FollowBtnView) findViewById(R.id.tv_menu_follow);
        this.smallFollowBtn.setDrawableId(R.drawable.follow_btn_personal_small_animation_drawable);
        this.smallFollowBtn.setVisibility(View.GONE);
        this.smallFollowBtn.setOnClickListener(new SmallFollowClickListener(this));
        // The overflow menu stays hidden until updateMenuVisibility runs after the profile loads.
        this.menuMore = (ImageView) findViewById(R.id.iv_menu_more);
        this.menuMore.setVisibility(View.GONE);
        this.menuMore.setOnClickListener(new MenuMoreClickListener(this));
        // These light icons suit the expanded header; onOffsetChanged swaps in dark ones when the
        // title bar turns opaque, and swaps these back when it clears.
        this.backButton.setBackgroundResource(R.drawable.download_back_selector);
        this.menuMore.setBackgroundResource(R.drawable.ic_menu_selector);
        this.chatButton = (ImageView) findViewById(R.id.iv_chat);
        this.visitorCountView = (TextView) findViewById(R.id.tv_visitor_count);
        this.visitorCountView.setOnClickListener(new VisitorCountClickListener(this));
        ViewGroup.LayoutParams followCountParams = this.followCountView.getLayoutParams();
        ViewGroup.LayoutParams fansCountParams = this.fansCountView.getLayoutParams();
        ViewGroup.LayoutParams fansCountParams2 = this.visitorCountView.getLayoutParams();
        // Below API 21 the three count views get a fixed 44dp height instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fansCountParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            fansCountParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            followCountParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int countViewHeight = DensityUtil.dip2px(this, 44.0f);
            fansCountParams2.height = countViewHeight;
            fansCountParams.height = countViewHeight;
            followCountParams.height = countViewHeight;
        }
        this.followCountView.requestLayout();
        this.fansCountView.requestLayout();
        this.visitorCountView.requestLayout();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.appBar = (AppBarLayout) findViewById(R.id.lyt_appbar);
        this.followCountView = (TextView) findViewById(R.id.tv_follow_count);
        this.userInfoTag = (UserInfoTagView) findViewById(R.id.view_user_info_tag);
        this.toggleTitle = (ImageView) findViewById(R.id.iv_toggle_title);
        // The description starts hidden, and only setDescription makes it visible.
        this.descView.setVisibility(View.GONE);
        this.descView.getViewTreeObserver().addOnPreDrawListener(new DescriptionPreDrawListener(this));
        // These four views share onClick, which tells them apart by view ID.
        this.descView.setOnClickListener(this);
        this.toggleTitle.setOnClickListener(this);
        this.followCountView.setOnClickListener(this);
        this.fansCountView.setOnClickListener(this);
        // The name from the intent is shown at once, before the server profile arrives.
        setUserName(this.userName);
        if (this.userId == LoginHelper.getInstance().loginInfo.getUserId() && !TextUtils.isEmpty(this.userIcon)) {
            NetworkHelper.isNetworkAvailable(getApplicationContext());
        }
        // The icon from the intent is loaded first; bindPublisherInfo or refreshLoginState may
        // later load a different URL.
        loadAvatar(this.userIcon);
        // On the viewer's own profile the signature, name and avatar come from the login helper
        // and the big follow button is hidden; for anyone else the description is cleared and the
        // follow button shown.
        if (LoginHelper.getInstance().loginInfo.getUserId() == this.userId) {
            refreshLoginState();
        } else {
            setDescription(null);
            this.bigFollowBtn.setVisibility(View.VISIBLE);
        }
        // Shows the empty profile's fan count right away, so the fans view is visible before
        // loading finishes.
        showFansCount(this.publisherInfo.getFollowInfo().fansCount);
        // Tabs are plain TextViews added to the strip in page order: publish at index 0, feed at
        // index 1.
        this.publishTab = new TextView(this);
        this.publishTab.setText("发布");
        this.publishTab.setGravity(Gravity.CENTER);
        this.dynamicTab = new TextView(this);
        this.dynamicTab.setText("动态");
        this.dynamicTab.setGravity(Gravity.CENTER);
        // setTextAppearance without a Context argument exists only from API 23, hence the two
        // branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.publishTab.setTextAppearance(R.style.TabTextStyle);
            this.dynamicTab.setTextAppearance(R.style.TabTextStyle);
        } else {
            this.publishTab.setTextAppearance(this, R.style.TabTextStyle);
            this.dynamicTab.setTextAppearance(this, R.style.TabTextStyle);
        }
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tb_fragment);
        this.tabStrip.addTab(this.publishTab);
        this.tabStrip.addTab(this.dynamicTab);
        this.viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        // The adapter is created after both fragments so getItem can hand them out.
        this.pagerAdapter = new PublisherPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.lyt_coordinator);
        AppBarLayout appbarLayout = this.appBar;
        View thirdView = findViewById(R.id.lyt_appbar_content);
        Toolbar firstView = this.toolbar;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21+ the content draws under a transparent status bar that the app colors
                // itself.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(0);
                appbarLayout.setFitsSystemWindows(true);
                thirdView.setFitsSystemWindows(true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                coordinatorLayout.setFitsSystemWindows(false);
                appbarLayout.setFitsSystemWindows(false);
                thirdView.setFitsSystemWindows(false);
                firstView.setFitsSystemWindows(true);
                CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) firstView.getLayoutParams();
                lp.height = (int) (((float) StatusBarUtil.getStatusBarHeight(this)) + getResources().getDimension(R.dimen.titlebar_height));
                firstView.setLayoutParams(lp);
                StatusBarUtil.setStatusBarColor(this, 0);
            }
        }
        // This offset listener drives the title bar, status bar color and small follow button as
        // the header collapses.
        this.appBar.addOnOffsetChangedListener(this);
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Starts loading the profile for this user ID; the result arrives through
        // PublisherInfoCallback.
        this.feedLoader.load(this.userId, new PublisherInfoCallback(this));
    }

    /**
     * Runs after onCreate so the pager and tabs already exist; it picks the starting tab from the
     * dong_tai extra and decides which upload tips to show.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        boolean newUploadShown = true;
        super.onPostCreate(savedInstanceState);
        if (this.showDynamic) {
            // Passing false jumps straight to the page without scrolling; the tab selected states
            // are set by hand to match.
            this.viewPager.setCurrentItem(1, false);
            this.publishTab.setSelected(false);
            this.dynamicTab.setSelected(true);
        } else {
            this.viewPager.setCurrentItem(0, false);
            this.publishTab.setSelected(true);
            this.dynamicTab.setSelected(false);
        }
        // Live progress tips appear only when the viewer owns this profile and the upload manager
        // is in state 1201; otherwise the failure check chooses between failure tips and none.
        if (LoginHelper.getInstance().loginInfo.getUserId() != this.userId || UploadTaskManager.getInstance().getState() != 1201) {
            newUploadShown = false;
        }
        if (newUploadShown) {
            registerUploadListener();
            // Progress starts at 0, and completed is the total minus the tasks still queued; with
            // 5 tasks and 3 remaining, completed is 2 and the tips show item 3 of 5.
            updateUploadTips(0, UploadTaskManager.getInstance().getTotalCount() - UploadTaskManager.getInstance().remainingTasks.size(), UploadTaskManager.getInstance().getTotalCount());
        } else if (isUploadFailedState()) {
            showUploadTips(true);
        } else {
            showUploadTips(false);
        }
    }

    /**
     * Creates the listener only on the first call and adds it to the manager's list only if
     * absent, so calls from onPostCreate and retryUpload register it once; onDestroy removes that
     * same instance.
     */
    final void registerUploadListener() {
        if (this.uploadListener == null) {
            this.uploadListener = new PublisherUploadListener(this);
            UploadTaskManager manager = UploadTaskManager.getInstance();
            UploadListener listener = this.uploadListener;
            if (listener != null && !manager.listeners.contains(listener)) {
                manager.listeners.add(listener);
            }
        }
    }

    /**
     * Showing sets the failure text, reveals the icon and close button, and enables the layout so
     * its click listener can respond; hiding disables it again. Without a tips layout both cases
     * do nothing.
     */
    private void showUploadTips(boolean show) {
        if (this.tipsLayout != null) {
            if (show) {
                this.tipsLayout.setEnabled(true);
                this.tipsLayout.setVisibility(View.VISIBLE);
                this.tipIcon.setVisibility(View.VISIBLE);
                this.tipContent.setText(R.string.tips_upload_fail);
                this.tipClose.setVisibility(View.VISIBLE);
                return;
            }
            this.tipsLayout.setVisibility(View.GONE);
            this.tipsLayout.setEnabled(false);
        }
    }

    // Upload state 1201 shows the progress tips, 1202 the failure tips.
    final boolean isUploadFailedState() {
        return LoginHelper.getInstance().loginInfo.getUserId() == this.userId && UploadTaskManager.getInstance().getState() == 1202;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, not only on creation, using the source tag and a
        // report type derived from the user kind.
        PublisherReporter.reportPageShow(this.userFrom, PublisherTypeHelper.getReportType(this.userKind), this.userId);
        // Re-reads the login helper's signature, name and avatar each time one's own profile
        // resumes; setDescription still keeps any text that is already shown.
        if (this.loginHelper.loginInfo.getUserId() == this.userId) {
            refreshLoginState();
        }
        // The visitor count is requested again on every resume.
        VisitorNetworkHelper.getInstance().requestVisitorCount(this.userId, new VisitorCountCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player under the PERSONAL tag and detaches each listener registered in
        // onCreate or registerUploadListener, so these managers stop calling back into the
        // finished activity.
        PlayerManager.getInstance().releasePlayer(PlayerTag.PERSONAL);
        this.localBroadcastManager.unregisterReceiver(this.receiver);
        if (this.followListener != null) {
            FollowChangeNotifier.getInstance().removeListener(this.followListener);
        }
        if (this.uploadListener != null) {
            UploadTaskManager manager = UploadTaskManager.getInstance();
            UploadListener listener = this.uploadListener;
            if (manager.listeners.contains(listener)) {
                manager.listeners.remove(listener);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share helper, which share() uses to start sharing.
        ShareHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The broadcast is in addition to normal handling, since the
        // event still goes to super and the system volume changes as usual.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Intent volumeIntent = new XLIntent();
            volumeIntent.setAction("com.cyvolio.action.ACTION_VOLUME_UP_KEY_DOWN");
            this.localBroadcastManager.sendBroadcast(volumeIntent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With at most one task it shows a percent until progress reaches 100 and then hides. With
     * several tasks it shows the 1-based index of the task in progress (completed 1 of count 3
     * gives item 2 of 3) and hides once completed reaches count. The close button and icon stay
     * hidden while uploading.
     */
    final void updateUploadTips(int progress, int completed, int count) {
        if (this.tipsLayout != null) {
            if (count <= 1) {
                if (progress < 100) {
                    this.tipsLayout.setVisibility(View.VISIBLE);
                    this.tipClose.setVisibility(View.GONE);
                    this.tipIcon.setVisibility(View.GONE);
                    this.tipContent.setText(getString(R.string.tips_try_uploading, new Object[]{Integer.valueOf(progress)}));
                } else {
                    this.tipsLayout.setVisibility(View.GONE);
                }
            } else if (completed < count) {
                this.tipsLayout.setVisibility(View.VISIBLE);
                this.tipClose.setVisibility(View.GONE);
                this.tipIcon.setVisibility(View.GONE);
                this.tipContent.setText(getString(R.string.tips_try_uploading_multi, new Object[]{Integer.valueOf(completed + 1), Integer.valueOf(count)}));
            } else {
                this.tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adjusts the cached fan count by one and redraws it; a decrease never goes below zero, so 0
     * stays 0 while 4 becomes 3.
     */
    protected final void changeFansCount(boolean increase) {
        int fans;
        if (increase) {
            fans = this.publisherInfo.getFollowInfo().fansCount + 1;
        } else if (this.publisherInfo.getFollowInfo().fansCount > 0) {
            fans = this.publisherInfo.getFollowInfo().fansCount - 1;
        } else {
            fans = 0;
        }
        this.publisherInfo.getFollowInfo().fansCount = fans;
        showFansCount(fans);
    }

    private void showFansCount(long fansCount) {
        TextAppearanceSpan likeCountSpan = new TextAppearanceSpan(this, R.style.FollowCountTextStyle);
        // The span length is taken from the formatted text, so it covers exactly the digits
        // whatever width CountFormatter produces.
        String countText = CountFormatter.format(fansCount);
        SpannableString spanString = new SpannableString(countText + "\n粉丝");
        // Only the number before the newline gets the count style.
        // The label on the second line keeps the view's own style.
        spanString.setSpan(likeCountSpan, 0, countText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.fansCountView.setText(spanString);
        this.fansCountView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the follow flag in the cached profile and re-enables both buttons, which
     * requestFollow disabled; followed users get the disabled-looking drawables and others get the
     * animated follow drawables.
     */
    protected final void setFollowState(boolean following) {
        this.publisherInfo.getFollowInfo().followed = following;
        setFollowButtonsEnabled(true);
        if (following) {
            this.smallFollowBtn.setDrawableId(R.drawable.follow_btn_personal_small_disenable);
            this.bigFollowBtn.setDrawableId(R.drawable.follow_btn_personal_big_disenable);
            return;
        }
        this.smallFollowBtn.setDrawableId(R.drawable.follow_btn_personal_small_animation_drawable);
        this.bigFollowBtn.setDrawableId(R.drawable.follow_btn_personal_big_animation_drawable);
    }

    /**
     * Falls back from the argument to the name from the intent and then to a fixed default
     * nickname; the chosen name goes to both the collapsed title and the header nickname, and the
     * userName field itself is left unchanged.
     */
    private void setUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            if (TextUtils.isEmpty(this.userName)) {
                userName = "星云用户";
            } else {
                userName = this.userName;
            }
        }
        this.titleText.setText(userName);
        this.nicknameView.setText(userName);
    }

    /**
     * onCreate already sets a profile object, so the menu becomes visible whenever
     * bindPublisherInfo calls this.
     */
    protected final void updateMenuVisibility() {
        if (this.publisherInfo == null) {
            this.menuMore.setVisibility(View.GONE);
        } else {
            this.menuMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the raw count and shows it formatted above the visitor label, styled like the other
     * counts.
     */
    private void showVisitorCount(int needShow) {
        this.visitorCount = needShow;
        String countText = CountFormatter.format((long) needShow);
        TextAppearanceSpan visitorSpan = new TextAppearanceSpan(this, R.style.FollowCountTextStyle);
        SpannableString spanString = new SpannableString(countText + "\n访客");
        spanString.setSpan(visitorSpan, 0, countText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.visitorCountView.setText(spanString);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with a slide to the right.
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }

    /**
     * Loads only when the URL is non-null, differs from the last one loaded, and the activity is
     * neither finishing nor destroyed (checked on API 17+, where isDestroyed exists). An empty URL
     * still replaces avatarUrl and runs the blur request, but skips the avatar load.
     */
    private void loadAvatar(String url) {
        if (url != null && !TextUtils.equals(url, this.avatarUrl) && !isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
            this.avatarUrl = url;
            if (!TextUtils.isEmpty(url)) {
                Glide.with((Context) this).load(this.avatarUrl).diskCacheStrategy(DiskCacheStrategy.ALL).fallback(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).placeholder(R.drawable.ic_default_avatar).dontAnimate().into(this.avatarView);
            }
            // The blur loader is a shared instance; its single target is pointed at this page's
            // background view and given radius 28 and scale 300 before each load, so the target is
            // reconfigured on every call.
            AvatarBlurLoader blurLoader = AvatarBlurLoader.getInstance();
            String blurUrl = this.avatarUrl;
            ImageView blurView = this.bgAvatar;
            Context context = blurView.getContext();
            blurLoader.blurTarget.imageView = blurView;
            blurLoader.blurTarget.blurRadius = 28.0f;
            blurLoader.blurTarget.blurScale = 300.0f;
            // The source image is decoded as ARGB_8888, cached on disk as the original source,
            // kept out of the memory cache, and handed to the blur target instead of to an
            // ImageView.
            Glide.with(context).load(blurUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).dontAnimate().dontTransform().format(DecodeFormat.PREFER_ARGB_8888).into(blurLoader.blurTarget);
        }
    }

    /**
     * Reads the follow flag from the cached profile, not from FollowManager.
     */
    private boolean isFollowing() {
        return this.publisherInfo.getFollowInfo().followed;
    }

    /**
     * Reports the click as follow or unfollow first, then branches. A logged-out user is reported
     * as skipping to login and is sent to login with a callback that keeps the channel ID. A
     * following user must confirm in a dialog. Otherwise the follow request is sent at once.
     */
    protected final void onFollowClick(String channelId) {
        String zz_from = this.userKind;
        if (isFollowing()) {
            PublisherReporter.reportUnfollowClick(channelId, this.userId, PublisherTypeHelper.getReportType(zz_from), "");
        } else {
            PublisherReporter.reportFollowClick(channelId, this.userId, "", LoginStatus.isLoggedIn() ? 1 : 0, PublisherTypeHelper.getReportType(zz_from), "");
        }
        if (!LoginStatus.isLoggedIn()) {
            PublisherReporter.reportFollowResult(channelId, this.userId, "", 0, "skip_login", "", PublisherTypeHelper.getReportType(zz_from), "", this.statPosition);
            this.loginHelper.startLogin(this, new FollowLoginCallback(this, channelId), LoginFrom.PERSONAL_FOLLOW, null);
        } else if (isFollowing()) {
            ConfirmDialog dlg = new ConfirmDialog(this, (byte) 0);
            dlg.setContent("确定取消关注吗?");
            dlg.setCancelListener(new UnfollowCancelListener(this, channelId, zz_from));
            dlg.setConfirmListener(new UnfollowConfirmListener(this, channelId, zz_from));
            dlg.show();
        } else {
            requestFollow(channelId);
        }
    }

    protected final void setFollowButtonsEnabled(boolean enabled) {
        this.bigFollowBtn.setEnabled(enabled);
        this.smallFollowBtn.setEnabled(enabled);
    }

    /**
     * Disables both buttons until setFollowState re-enables them. Whether to follow or unfollow is
     * decided here by FollowManager's own state, which may differ from the cached profile flag
     * used by onFollowClick.
     */
    public final void requestFollow(String channelId) {
        setFollowButtonsEnabled(false);
        if (this.followManager.isFollowing(this.userId)) {
            this.followManager.unfollow(this.userId, new UnfollowResultCallback(this));
            return;
        }
        this.followManager.follow(this.userId, true, true, new FollowResultCallback(this, channelId));
    }

    /**
     * Does nothing once the activity is finishing; a channel ID of "-1" still updates the buttons
     * but sends no result report.
     */
    protected final void onFollowSuccess(String channelId) {
        if (!isFinishing()) {
            setFollowState(true);
            if (!"-1".equals(channelId)) {
                PublisherReporter.reportFollowResult(channelId, this.userId, "", 1, "success", "", PublisherTypeHelper.getReportType(this.userKind), "", this.statPosition);
            }
        }
    }

    protected final void onFollowFailed() {
        if (!isFinishing()) {
            setFollowState(false);
        }
    }

    @Override
    public final void onLike(String aid, int count) {
        // Ignores both arguments and adds exactly one to the cached like count.
        int thumbNum = this.publisherInfo.getUserInfo().getLikeInfo().likeCount + 1;
        this.publisherInfo.getUserInfo().getLikeInfo().likeCount = thumbNum;
        setLikeCount(thumbNum);
    }

    /**
     * Builds share data only when the profile has details. The content is the description, else
     * the fan count with its label, else empty when there are no fans. The icon falls back to the
     * intent icon and the title falls back to the intent name. The click is reported even when
     * nothing is shared.
     */
    protected final void share() {
        PublisherShareHelper.getInstance();
        PublisherInfo publisherInfo = this.publisherInfo;
        PublisherShareHelper.ShareInfo shareInfo;
        if (publisherInfo != null && publisherInfo.getDetail() != null) {
            shareInfo = new PublisherShareHelper.ShareInfo();
            shareInfo.from = "personal_space_share";
            shareInfo.userId = "" + this.userId;
            if (TextUtils.isEmpty(publisherInfo.getUserInfo().description)) {
                if (publisherInfo.getFollowInfo().fansCount == 0) {
                    shareInfo.content = "";
                } else {
                    shareInfo.content = CountFormatter.format((long) publisherInfo.getFollowInfo().fansCount) + "个粉丝";
                }
            } else {
                shareInfo.content = publisherInfo.getUserInfo().description;
            }
            shareInfo.publisherId = getShareUserId();
            shareInfo.iconUrl = publisherInfo.getUserInfo().avatarUrl;
            if (TextUtils.isEmpty(shareInfo.iconUrl)) {
                shareInfo.iconUrl = this.userIcon;
            }
            String socialName = publisherInfo.getUserInfo().getNickname();
            shareInfo.title = (TextUtils.isEmpty(socialName) ? this.userName : socialName) + "的星云个人主页";
        } else {
            shareInfo = null;
        }
        ShareHelper.ShareListener listener = this.shareListener;
        if (shareInfo != null) {
            // The page URL is built from the numeric ID this page was opened with, while
            // publisherId comes from the profile's own user ID string.
            String pageurl = PublisherShareHelper.buildShareUrl(shareInfo.userId);
            ShareBean shareBean = new ShareBean(shareInfo.from, pageurl, shareInfo.iconUrl, shareInfo.title, shareInfo.content);
            shareBean.extraInfo = shareInfo;
            shareBean.publisherId = shareInfo.publisherId;
            ShareHelper.getInstance(this).share(this, shareBean, listener);
        }
        PublisherReporter.reportShareClick("right_top_id", getShareUserId());
    }

    /**
     * Returns an empty string when no profile object exists.
     */
    private String getShareUserId() {
        if (this.publisherInfo == null) {
            return "";
        }
        return this.publisherInfo.getUserInfo().userId;
    }

    /**
     * Relabels the tab first, then reports the tab view only if the publish page is current. It
     * moves to the feed tab only when no upload failed, the feed has already reported, there are
     * no published items, loading is over (8 is GONE) and the feed has items. onDynamicLoaded
     * holds the mirror check, so whichever report comes second does the switch.
     */
    @Override
    public final void onPublishLoaded(PublishCountInfo stat) {
        onPublishCountChanged(stat);
        this.hasPublishData = true;
        if (this.viewPager.getCurrentItem() == 0) {
            PublisherReporter.reportTabShow("public", this.publishStat == null || this.publishStat.count <= 0, this.publishStat == null ? 0 : this.publishStat.count);
        }
        if (!this.uploadFailed && this.hasDynamicData && (this.publishStat == null || this.publishStat.count == 0) && this.loadingView.getVisibility() == 8 && this.userInfo != null && this.userInfo.count > 0) {
            this.viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public final void onPublishCountChanged(PublishCountInfo stat) {
        // Keeps the latest stats; a positive count is shown in parentheses after the label using
        // NumberFormatter with the 万 unit, while zero or less shows the bare label.
        this.publishStat = stat;
        if (stat.count > 0) {
            this.publishTab.setText(String.format(this.publishLabel + "(%s)", new Object[]{NumberFormatter.format(stat.count, "万")}));
        } else {
            this.publishTab.setText(this.publishLabel);
        }
    }

    /**
     * Always hides the loading view and sets the header's scroll flags to 19, which in
     * AppBarLayout is scroll, exit-until-collapsed and snap combined. Everything else runs only
     * for a non-null result, so a null result leaves the initial profile object in place.
     */
    public final void bindPublisherInfo(PublisherInfo info) {
        this.loadingView.setVisibility(View.GONE);
        ((AppBarLayout.LayoutParams) this.collapsingToolbar.getLayoutParams()).setScrollFlags(19);
        if (info != null) {
            long startActiveTime;
            long fansCount;
            this.publisherInfo = info;
            // The kind from the server replaces the intent value, and every "rad" check below uses
            // it.
            this.userKind = this.publisherInfo.getUserInfo().kind;
            VideoUserInfo userInfo = info.getUserInfo();
            int followCount = info.getFollowInfo().followCount;
            setFollowCount((long) followCount);
            fansCount = info.getFollowInfo().fansCount;
            showFansCount(fansCount);
            setDescription(userInfo.description);
            setLikeCount(userInfo.getLikeInfo().likeCount);
            startActiveTime = info.getUserInfo().lastActiveTime;
            // The online note shows only when the last active time is within 1296000000 ms, which
            // is 15 days, of the current time and the kind is not "rad".
            if (System.currentTimeMillis() - startActiveTime > 1296000000 || "rad".equals(this.userKind)) {
                this.loginStatusView.setVisibility(View.GONE);
            } else {
                this.loginStatusView.setText("最近在线");
                this.loginStatusView.setVisibility(View.VISIBLE);
            }
            String liveId = userInfo.getLiveInfo().liveId;
            // The live ID appears only for the "rad" kind with a non-empty ID.
            if (!"rad".equals(this.userKind)) {
                this.liveIdView.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(liveId)) {
                this.liveIdView.setVisibility(View.GONE);
            } else {
                this.liveIdView.setVisibility(View.VISIBLE);
                this.liveIdView.setText("直播ID: " + liveId);
            }
            // The fansCount variable is reused here to hold the total points, which are shown only
            // for the "rad" kind.
            fansCount = userInfo.getLiveInfo().totalPoint;
            if ("rad".equals(this.userKind)) {
                this.pointView.setVisibility(View.VISIBLE);
                this.pointView.setText(NumberFormatter.format(fansCount, "万"));
            } else {
                this.pointView.setVisibility(View.GONE);
            }
            // Only a non-empty avatar URL triggers loadAvatar, which in turn skips a URL equal to
            // the one already shown.
            String avatar = userInfo.avatarUrl;
            if (!TextUtils.isEmpty(avatar)) {
                loadAvatar(avatar);
            }
            String nickName = userInfo.getNickname();
            setUserName(nickName);
            updateMenuVisibility();
            // A missing visit record is replaced with a new one so the count lookup below always
            // has an object to read.
            if (this.publisherInfo.visitInfo == null) {
                this.publisherInfo.visitInfo = new UserVisitInfo();
            }
            showVisitorCount(this.publisherInfo.visitInfo.visitorCount);
            // The buttons show followed when either the server profile or the local follow manager
            // says so.
            boolean mp = FollowManager.getInstance().isFollowing(this.userId);
            PublisherInfo pub = this.publisherInfo;
            setFollowState(pub.getFollowInfo().followed | mp);
            PublisherActivity act = this;
            PublisherInfo pInfo = this.publisherInfo;
            if (pInfo != null) {
                VideoUserInfo videoInfo = pInfo.getUserInfo();
                act.userInfoTag.setGender(videoInfo.getGender());
                act.userInfoTag.setAgeAndConstellation(videoInfo.age);
                act.userInfoTag.setKind(videoInfo.kind, videoInfo.getKindLabel(), true);
                act.userInfoTag.setLocation(videoInfo.province, videoInfo.city);
                VipExtra vipExtra = videoInfo.getVipExtra();
                boolean isYearly = vipExtra.isYearly;
                act.userInfoTag.setVipInfo(vipExtra.isVip, vipExtra.vipLevel, vipExtra.getVipType());
            }
            updateChatButton();
            // Starting-tab priority: the dong_tai extra first, then the publish tab if it has
            // items, then the feed tab if it has items; with no counts yet the current page is
            // kept.
            if (this.showDynamic) {
                this.viewPager.setCurrentItem(1, false);
            } else if (this.publishStat != null && this.publishStat.count > 0) {
                this.viewPager.setCurrentItem(0, false);
            } else if (this.userInfo != null && this.userInfo.count > 0) {
                this.viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * Shows and wires the chat button only when chat is switched on and the profile's user ID
     * string differs from the logged-in user's ID written as a decimal string; in every other case
     * the button is hidden.
     */
    final void updateChatButton() {
        if (PersonalChatManager.isChatSwitchOn()) {
            Object isNeedShow = (this.publisherInfo == null || this.publisherInfo.getUserInfo().getUserId().equals(new StringBuilder().append(LoginHelper.getInstance().loginInfo.getUserId()).toString())) ? null : 1;
            if (isNeedShow != null) {
                this.chatButton.setVisibility(View.VISIBLE);
                this.chatButton.setOnClickListener(new ChatClickListener(this));
                return;
            }
        }
        this.chatButton.setVisibility(View.GONE);
    }

    /**
     * Used on the viewer's own profile: hides the big follow button and takes the signature and
     * avatar from the login helper instead of the server profile.
     */
    public final void refreshLoginState() {
        this.bigFollowBtn.setVisibility(View.GONE);
        setDescription(LoginHelper.getInstance().getSignature());
        setUserName(this.userName);
        loadAvatar(LoginHelper.getInstance().getAvatarUrl());
    }

    /**
     * Once the view is visible (0 is VISIBLE) with text, later calls change nothing, so the first
     * non-empty description wins; before that, an empty value hides the view.
     */
    private void setDescription(String description) {
        if (this.descView.getVisibility() == 0 && this.descView.getText().length() > 0) {
            return;
        }
        if (TextUtils.isEmpty(description)) {
            this.descView.setVisibility(View.GONE);
            return;
        }
        this.descView.setText(description);
        this.descView.setVisibility(View.VISIBLE);
    }

    /**
     * Negative counts are ignored and leave both the field and the view unchanged.
     */
    protected final void setFollowCount(long count) {
        if (count >= 0) {
            this.followCount = count;
            TextAppearanceSpan likeCountSpan = new TextAppearanceSpan(this, R.style.FollowCountTextStyle);
            String countText = NumberFormatter.format(count, "万");
            SpannableString spanString = new SpannableString(countText + "\n关注");
            spanString.setSpan(likeCountSpan, 0, countText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            this.followCountView.setText(spanString);
        }
    }

    /**
     * The "rad" kind hides the like line; for any other kind the count is formatted with
     * NumberFormatter between the liked-times words.
     */
    private void setLikeCount(long likeCount) {
        if ("rad".equals(this.userKind)) {
            this.likeCountView.setVisibility(View.GONE);
            return;
        }
        this.likeCountView.setText("被赞" + NumberFormatter.format(likeCount, "万") + "次");
        this.likeCountView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPublishLoadFailed() {
        this.loadingView.setVisibility(View.GONE);
        this.hasPublishData = false;
        boolean empty = this.publishStat == null || this.publishStat.count <= 0;
        PublisherReporter.reportTabShow("public", empty, this.publishStat != null ? this.publishStat.count : 0);
    }

    @Override
    public final void onDynamicLoaded(DynamicCountInfo dynamicStat) {
        this.userInfo = dynamicStat;
        this.hasDynamicData = true;
        if (dynamicStat.count > 0) {
            this.dynamicTab.setText(String.format(this.dynamicLabel + "(%s)", new Object[]{NumberFormatter.format(dynamicStat.count, "万")}));
        } else {
            this.dynamicTab.setText(this.dynamicLabel);
        }
        if (!this.uploadFailed) {
            if (this.showDynamic) {
                this.viewPager.setCurrentItem(1, false);
            } else if (this.hasPublishData && (this.publishStat == null || this.publishStat.count == 0) && this.loadingView.getVisibility() == 8 && this.userInfo.count > 0) {
                this.viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public final void onDynamicCountChanged(DynamicCountInfo dynamicStat) {
        // Updates the stored counts and the label without touching the current tab.
        this.userInfo = dynamicStat;
        if (dynamicStat.count > 0) {
            this.dynamicTab.setText(String.format(this.dynamicLabel + "(%s)", new Object[]{NumberFormatter.format(dynamicStat.count, "万")}));
        } else {
            this.dynamicTab.setText(this.dynamicLabel);
        }
    }

    @Override
    public final void onDynamicLoadFailed() {
        // Only the flag is cleared; the last counts and the tab label stay as they were.
        this.hasDynamicData = false;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // offsetAlpha is the header's collapsed share in percent; a 400 px scroll range and an
        // offset of -240 give 60. Above 55 the title bar turns opaque with dark icons and a black
        // status bar, and below 55 it turns back. At exactly 55 neither branch runs, and the title
        // visibility checks keep each switch from repeating.
        int offsetAlpha = (Math.abs(offset) * 100) / appBarLayout.getTotalScrollRange();
        if (offsetAlpha > 55 && this.titleText.getVisibility() != 0) {
            this.backButton.setBackgroundResource(R.drawable.common_back_icon_selector);
            this.menuMore.setBackgroundResource(R.drawable.ic_menu_gray);
            // getColor with a theme argument exists only from API 23; API 19 and 20 color the bar
            // through StatusBarUtil.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black, null));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black));
            }
            this.titleText.setVisibility(View.VISIBLE);
            // -1 is opaque white as an ARGB int.
            this.titleBar.setBackgroundColor(-1);
            StatusBarUtil.refreshStatusBar(this);
        } else if (offsetAlpha < 55 && this.titleText.getVisibility() == 0) {
            this.backButton.setBackgroundResource(R.drawable.download_back_selector);
            this.menuMore.setBackgroundResource(R.drawable.ic_menu_selector);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setStatusBarColor(this, 0);
            }
            this.titleText.setVisibility(View.GONE);
            this.titleBar.setBackgroundColor(0);
            StatusBarUtil.refreshStatusBar(this);
        }
        // The small follow button is managed only on other users' profiles. It fades in above 95
        // percent collapse and out below 95, and the showing and hiding flags stop a running fade
        // from being restarted by the next offset callback.
        if (LoginHelper.getInstance().loginInfo.getUserId() != this.userId) {
            if (offsetAlpha > 95 && !this.followShowing && this.smallFollowBtn.getVisibility() != 0) {
                this.smallFollowBtn.clearAnimation();
                this.followShowing = true;
                this.followHiding = false;
                this.smallFollowBtn.setVisibility(View.VISIBLE);
                this.smallFollowBtn.animate().alpha(1.0f).setListener(new FollowShowAnimatorListener(this));
            } else if (offsetAlpha < 95 && !this.followHiding && this.smallFollowBtn.getVisibility() == 0) {
                this.smallFollowBtn.clearAnimation();
                this.followShowing = false;
                this.followHiding = true;
                this.smallFollowBtn.animate().alpha(0.0f).setListener(new FollowHideAnimatorListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either the description or the arrow toggles between two lines and unlimited lines,
        // rotating the arrow to 180 degrees when expanding and back to 0 when collapsing.
        if (R.id.tv_nChannel == id || R.id.iv_toggle_title == id) {
            this.toggleTitle.animate().rotation(this.titleExpanded ? 0.0f : 180.0f);
            this.descView.setMaxLine(this.titleExpanded ? 2 : Integer.MAX_VALUE);
            this.titleExpanded = !this.titleExpanded;
        } else if (R.id.tv_fans_count == id) {
            // The fan and follow lists both open with the gender parsed from the profile's sex
            // field and the same source tag; only the reported count name differs.
            FansActivity.start(this, this.userId, GenderInfo.castStringToGenderInfo(this.publisherInfo.getUserInfo().sex), "per_host_funnum");
            PublisherReporter.reportCountClick("fans_num", PublisherTypeHelper.getReportType(this.userKind));
        } else if (R.id.tv_follow_count == id) {
            FollowActivity.start(this, this.userId, GenderInfo.castStringToGenderInfo(this.publisherInfo.getUserInfo().sex), "per_host_funnum");
            PublisherReporter.reportCountClick("follow_num", PublisherTypeHelper.getReportType(this.userKind));
        }
    }

    /**
     * Login is needed only when chat is switched on and the viewer is logged out; when chat is
     * off, startPersonalChat still runs and reports the switched-off failure to its callback.
     */
    protected final void onChatClick() {
        if (!PersonalChatManager.isChatSwitchOn() || LoginStatus.isLoggedIn()) {
            startPersonalChat();
        } else {
            this.loginHelper.startLogin(this, new ChatLoginCallback(this), LoginFrom.PERSONAL_CHAT, null);
        }
    }

    /**
     * Fails with code -2001 when chat is switched off, and shows a toast and fails with -2000 when
     * chat is unavailable. Otherwise it queries the target user's info and hands the answer to an
     * OpenChatCallback built with the chat manager, this activity, a source tag and the result
     * callback.
     */
    final void startPersonalChat() {
        PersonalChatManager chatManager = PersonalChatManager.getInstance();
        long targetUserId = this.userId;
        ChatCallback<Boolean> callback = new StartChatCallback(this);
        if (!PersonalChatManager.isChatSwitchOn()) {
            callback.onFail(ChatError.create(-2001, "私信功能关闭"));
        } else if (!PersonalChatManager.isChatAvailable()) {
            XLToast.showToast(this, getString(R.string.personal_chat_disabled));
            callback.onFail(ChatError.create(-2000, "私信功能不可用"));
        } else {
            ServiceProvider.get(UserInfoService.class).queryUserInfo(targetUserId, new OpenChatCallback(chatManager, this, "shortvideo_usercenter_chat", callback));
        }
    }

    /**
     * Anchors the recommendations to the big header button when the source is "icon_below" and to
     * the small title-bar button otherwise, each with its own source tag.
     */
    static void showRecommendFollow(PublisherActivity activity, String from, List list) {
        if ("icon_below".equals(from)) {
            RecommendFollowHelper.show(activity, list, activity.bigFollowBtn, "icon_blow");
        } else {
            RecommendFollowHelper.show(activity, list, activity.smallFollowBtn, "rgith_top");
        }
    }

    /**
     * Serves the two pages by position and recreates a fragment only if its field is null, so the
     * adapter and the activity share the same instances; position 0 is publish and 1 is the feed.
     */
    protected final class PublisherPagerAdapter extends FragmentPagerAdapter {
        public PublisherPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public final Fragment getItem(int pos) {
            Fragment fragment;
            switch (pos) {
                case 0:
                    if (PublisherActivity.this.publishFragment == null) {
                        PublisherActivity.this.publishFragment = HistoryPublishItemFragment.newInstance(PublisherActivity.this.userId, PublisherActivity.this.userName, PublisherActivity.this.userIcon, PublisherActivity.this.getUserKind(), PublisherActivity.this.userFrom);
                        // A recreated publish fragment gets this activity as its listener again,
                        // as in onCreate.
                        PublisherActivity.this.publishFragment.publishListener = PublisherActivity.this;
                    }
                    fragment = PublisherActivity.this.publishFragment;
                    break;
                case 1:
                    if (PublisherActivity.this.dynamicFragment == null) {
                        PublisherActivity.this.dynamicFragment = HistoryDynamicItemFragment.newInstance(PublisherActivity.this.userId, PublisherActivity.this.getUserKind());
                    }
                    fragment = PublisherActivity.this.dynamicFragment;
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // Fixed at two to match the two tabs added in onCreate, so getItem is only asked for
            // positions 0 and 1.
            return 2;
        }
    }
}

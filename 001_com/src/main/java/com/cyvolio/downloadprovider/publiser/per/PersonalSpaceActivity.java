/*
 * Shows one user's personal space: a header with name, avatar, counts and tags, above a two-tab
 * pager for published items and dynamic items. onCreate reads the user and the starting tab from
 * the launching intent, builds both fragments, then initViews wires the views. The header is
 * filled from login data when the viewed user is the logged-in user, and later from the
 * onInfoLoaded and onUserInfoLoaded callbacks. Those two callbacks can arrive in either order, and
 * together they decide which tab ends up selected. Scrolling the app bar fades a title bar for
 * other users' pages, and clicks open account editing, the follow list, the fans list, or expand
 * the description.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatistics;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FollowActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.UserStats;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.downloadprovider.publiser.common.GenderInfo;
import com.cyvolio.downloadprovider.publiser.common.PageSource;
import com.cyvolio.downloadprovider.publiser.common.PublishBaseInfo;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.visitors.model.Gender;
import com.cyvolio.downloadprovider.publiser.visitors.view.UserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;
import com.cyvolio.xllib.android.NetworkHelper;
import com.cyvolio.xllib.android.XLIntent;

/**
 * Receives callbacks from the comment and publish fragments it creates, and listens to its own app
 * bar offsets and view clicks.
 */
public class PersonalSpaceActivity extends PublisherActivity
        implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        HistoryCommentItemFragment.CommentUserCallback, HistoryPublishItemFragment.PublishUserCallback {
    static final String TAG = PersonalSpaceActivity.class.getSimpleName();

    /**
     * Filled from the "dong_tai" extra. When true, every tab-choosing path below selects index 1,
     * whatever the counts say.
     */
    private boolean showDynamicTab = false;
    /**
     * Only onLoadError sets this to true. Once set, onUserInfoLoaded stops switching tabs.
     */
    boolean loadDone = false;
    private boolean pending = false;

    private Toolbar toolbar;
    private TextView menuEditView;
    private AppBarLayout appBarLayout;
    private TextView followCountView; // 关注数
    private TextView likeCountView; // 被赞数量
    /**
     * Holds the last value from onUserInfoLoaded and may be null. onInfoLoaded reads its
     * dynamicCount to choose a tab when nothing has been published.
     */
    private UserStats userStats;

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    @Deprecated
    public static void start(Context context, From from, long uid, String name, @NonNull String icon) {
        // Passes false, so the page opens on the publish tab.
        startShowingDynamic(context, from, uid, name, icon, false);
    }

    @Deprecated
    public static void startShowingDynamic(Context context, From from, long uid, String name, @NonNull String icon,
            boolean showDynamic) {
        // The extra keys and types here must match what onCreate reads: "id" as a long and
        // "dong_tai" as a boolean.
        Intent intent = new XLIntent(context, PersonalSpaceActivity.class);
        intent.putExtra("id", uid);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        // Dereferences from, so callers must pass a non-null source.
        intent.putExtra("from", from.getText());
        intent.putExtra("dong_tai", showDynamic);
        context.startActivity(intent);
    }

    @Override
    protected final String getPageTag() {
        // The same tag is passed to both fragments and used as the statistics page source.
        return "per";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_space);

        Intent intent = getIntent();
        if (intent != null) {
            // If the "id" extra is missing, userId becomes -1.
            this.userId = intent.getLongExtra("id", -1L);
            this.userName = intent.getStringExtra("name");
            this.userIcon = intent.getStringExtra("icon");
            this.from = intent.getStringExtra("from");
            this.showDynamicTab = intent.getBooleanExtra("dong_tai", false);
        }
        this.loadDone = false;
        this.commentFragment = HistoryCommentItemFragment.newInstance(this.userId, "per");
        this.publishFragment = HistoryPublishItemFragment.newInstance(this.userId, this.userName, this.userIcon, "per",
                this.from);
        // Lets the publish fragment call back into this activity through PublishUserCallback.
        this.publishFragment.publishCallback = this;

        // Must run before the two listener registrations below, because appBarLayout and viewPager
        // are assigned inside initViews.
        initViews();
        this.appBarLayout.addOnOffsetChangedListener(this);
        // This is the second page-change listener on the pager; TabPageChangeListener was already
        // added in initViews.
        this.viewPager.addOnPageChangeListener(new PersonalPageChangeListener(this));
    }

    @Override
    public final void onCountIncreased(String tabTag, String pageTag, int num) {
        // Each call adds exactly one to the stored like count and writes it back into
        // publishInfo's stats, so later reads see it. For example, 4 becomes 5 and the label reads
        // "被赞5次".
        super.onCountIncreased(tabTag, pageTag, num);
        // Before onInfoLoaded has stored info, the increase is not recorded here.
        if (this.publishInfo == null) {
            return;
        }
        int likeCount = this.publishInfo.getUserInfo().getStats().likeCount + 1;
        this.publishInfo.getUserInfo().getStats().likeCount = likeCount;
        updateLikeCount(likeCount);
    }

    @Override
    public final void initViews() {
        super.initViews();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.menuEditView = (TextView) this.toolbar.findViewById(R.id.tv_menu_edit);
        LoginHelper.getInstance().userData.getUserId();
        // The edit entry is hidden on every page, including the user's own.
        this.menuEditView.setVisibility(View.GONE);
        this.menuEditView.setOnClickListener(this);
        this.userInfoTagView = (UserInfoTagView) findViewById(R.id.view_user_info_tag);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.lyt_appbar);
        this.followCountView = (TextView) findViewById(R.id.tv_follow_count);
        this.likeCountView = (TextView) findViewById(R.id.tv_like_count);
        // Stays hidden until updateLikeCount receives a positive count.
        this.likeCountView.setVisibility(View.GONE);
        updateCounts(0, 0);
        this.toggleTitleIcon = (ImageView) findViewById(R.id.iv_toggle_title);
        this.titleView.setVisibility(View.GONE);
        this.titleView.getViewTreeObserver().addOnPreDrawListener(new TitlePreDrawListener(this));
        this.titleView.setOnClickListener(this);
        this.toggleTitleIcon.setOnClickListener(this);
        this.followCountView.setOnClickListener(this);
        this.moreView.setOnClickListener(this);

        // Used when the name is null, empty or whitespace only; for example, "  " trims to length
        // 0 and falls back to this fixed name.
        String displayName = "迅雷用户";
        if (!(TextUtils.isEmpty(this.userName) || this.userName.trim().length() <= 0)) {
            displayName = this.userName;
        }
        setUserName(displayName);
        // Eviction happens only for the user's own page; when offline it is skipped, so the cached
        // copy still displays.
        if (this.userId == LoginHelper.getInstance().userData.getUserId() && !TextUtils.isEmpty(this.userIcon)
                && NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            // drop the cached avatar so the current one is loaded again
            com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(this.userIcon, ImageLoader.getInstance().getMemoryCache());
            com.nostra13.universalimageloader.core.assist.DiscCacheUtil.removeFromCache(this.userIcon, ImageLoader.getInstance().getDiscCache());
        }
        setUserIcon(this.userIcon);
        // On the user's own page the header comes from local login data. On another user's page,
        // updateTitle(null) hides the title unless it already shows text, and the visitor bar
        // appears.
        if (LoginHelper.getInstance().userData.getUserId() == this.userId) {
            refreshUserInfo();
        } else {
            updateTitle(null);
            this.visitorBar.setVisibility(View.VISIBLE);
        }
        // Sets the initial follow state from followHelper; onInfoLoaded may later replace it.
        setFollowState(this.followHelper.isFollowing(this.userId));

        this.publishTab = new TextView(this);
        this.publishTab.setText("发布");
        // 17 is Gravity.CENTER, which centers the tab text both ways.
        this.publishTab.setGravity(17);
        this.dynamicTab = new TextView(this);
        this.dynamicTab.setText("动态");
        this.dynamicTab.setGravity(17);
        // setTextAppearance(int) exists only from API 23; older devices need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            this.publishTab.setTextAppearance(R.style.TabTextStyle);
            this.dynamicTab.setTextAppearance(R.style.TabTextStyle);
        } else {
            this.publishTab.setTextAppearance(this, R.style.TabTextStyle);
            this.dynamicTab.setTextAppearance(this, R.style.TabTextStyle);
        }
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tb_fragment);
        // The order of these calls makes index 0 the publish tab and index 1 the dynamic tab, and
        // every setCurrentItem call in this class relies on that.
        this.tabStrip.addTab(this.publishTab);
        this.tabStrip.addTab(this.dynamicTab);
        this.viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        // The selected states are set by hand because TabPageChangeListener is added only
        // afterwards and never sees this first jump. Passing false jumps without animation.
        if (this.showDynamicTab) {
            this.viewPager.setCurrentItem(1, false);
            this.publishTab.setSelected(false);
            this.dynamicTab.setSelected(true);
        } else {
            this.viewPager.setCurrentItem(0, false);
            this.publishTab.setSelected(true);
            this.dynamicTab.setSelected(false);
        }
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        Drawable drawable = getResources().getDrawable(R.drawable.common_back_icon_selector);
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 48.0f), DensityUtil.dip2px(this, 48.0f));
    }

    @Override
    public final void refreshUserInfo() {
        // Fills the header from LoginHelper instead of server data, so it suits only the logged-in
        // user's own page.
        this.visitorBar.setVisibility(View.GONE);
        Drawable maleDrawable = getResources().getDrawable(R.drawable.ic_sex_selector);
        maleDrawable.setBounds(0, 0, 30, 30);
        Gender gender = Gender.UNKNOWN;
        // Any login gender other than MALE or FEMALE stays UNKNOWN.
        switch (this.loginHelper.getGender()) {
            case MALE:
                gender = Gender.MALE;
                break;
            case FEMALE:
                gender = Gender.FEMALE;
                break;
        }
        this.userInfoTagView.setGender(gender);
        this.userInfoTagView.setAgeAndConstellation(this.loginHelper.getBirthday());
        UserInfoTagView userInfoTagView = this.userInfoTagView;
        this.loginHelper.getProvince();
        userInfoTagView.setLocation(this.loginHelper.getCity());
        // vip type: 1 super vip, 2 platinum, 3 ordinary vip, 0 none
        int i = this.loginHelper.isSuperVip() ? 1 : this.loginHelper.userData.isPlatinumVip() ? 2
                : this.loginHelper.isVip() ? 3 : 0;
        boolean vip = this.loginHelper.isVip();
        int vipLevel = this.loginHelper.getVipLevel();
        this.loginHelper.isYearlyVip();
        this.userInfoTagView.setVipLevel(vip, vipLevel, i);
        updateTitle(this.loginHelper.getUserDescription());
        // The name still comes from the intent, not from the login data.
        String displayName = "迅雷用户";
        if (!(TextUtils.isEmpty(this.userName) || this.userName.trim().length() <= 0)) {
            displayName = this.userName;
        }
        setUserName(displayName);
        String avatarUrl = this.loginHelper.getAvatarUrl();
        // Evicts the login avatar from both caches, but only when online, so the fresh image is
        // fetched instead of the cached one.
        if (!TextUtils.isEmpty(avatarUrl) && NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(avatarUrl, ImageLoader.getInstance().getMemoryCache());
            com.nostra13.universalimageloader.core.assist.DiscCacheUtil.removeFromCache(avatarUrl, ImageLoader.getInstance().getDiscCache());
        }
        setUserIcon(avatarUrl);
    }

    /**
     * Writes only when the title is hidden or empty, so the first non-empty description wins. For
     * example, if "abc" is showing, updateTitle("xyz") changes nothing. An empty title hides the
     * view only in that same case.
     */
    private void updateTitle(String title) {
        if (this.titleView.getVisibility() != View.VISIBLE || this.titleView.getText().length() <= 0) {
            if (TextUtils.isEmpty(title)) {
                this.titleView.setVisibility(View.GONE);
                return;
            }
            this.titleLocked = false;
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    private void updateCounts(long followCount, long fansCount) {
        updateFollowCount(followCount);
        setFansCount(fansCount);
    }

    /**
     * A zero or negative count hides the label; a count of 3 shows "被赞3次" with the number from
     * NumberFormatter.
     */
    private void updateLikeCount(long likeCount) {
        if (likeCount > 0) {
            String likeCountStr = NumberFormatter.format(likeCount);
            this.likeCountView.setText("被赞" + likeCountStr + "次");
            this.likeCountView.setVisibility(View.VISIBLE);
            return;
        }
        this.likeCountView.setVisibility(View.GONE);
    }

    @Override
    public final void updateFollowCount(long followCount) {
        // Negative counts are ignored and the previous text stays. Otherwise the value is stored
        // in followCount for later use.
        if (followCount >= 0) {
            this.followCount = followCount;
            TextAppearanceSpan styleSpan = new TextAppearanceSpan(this, R.style.FollowCountTextStyle);
            String countStr = NumberFormatter.format(followCount);
            SpannableString countSpa = new SpannableString(countStr + " 关注");
            // Only the number is styled: for "12 关注" the span covers characters 0 to 2.
            countSpa.setSpan(styleSpan, 0, countStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            this.followCountView.setText(countSpa);
        }
    }

    /**
     * These two flags make each fade start once per crossing of the threshold, instead of on every
     * offset event.
     */
    boolean titleShown = false;
    boolean titleHidden = false;
    ImageView toggleTitleIcon;
    TextView publishTab;
    TextView dynamicTab;
    private UserInfoTagView userInfoTagView;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Converts the collapse into a percentage from 0 to 100. For example, an offset of -190
        // with a range of 200 gives 95; at exactly 95 neither branch runs.
        int alpha = (Math.abs(verticalOffset) * 100) / appBarLayout.getTotalScrollRange();
        // The title bar fade applies only when viewing another user.
        if (LoginHelper.getInstance().userData.getUserId() != this.userId) {
            if (alpha > 95 && !this.titleShown && this.titleBar.getVisibility() != View.VISIBLE) {
                this.titleBar.clearAnimation();
                this.titleShown = true;
                this.titleHidden = false;
                this.titleBar.setVisibility(View.VISIBLE);
                this.titleBar.animate().alpha(1.0f).setListener(new TitleBarShowListener(this));
            } else if (alpha < 95 && !this.titleHidden && this.titleBar.getVisibility() == View.VISIBLE) {
                this.titleBar.clearAnimation();
                this.titleShown = false;
                this.titleHidden = true;
                this.titleBar.animate().alpha(0.0f).setListener(new TitleBarHideListener(this));
            }
        }
    }

    boolean titleLocked = false;
    /**
     * Tracks whether the description is expanded; it starts collapsed at two lines.
     */
    private boolean expanded = false;
    private LoginHelper loginHelper = LoginHelper.getInstance();

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (R.id.tv_menu_edit == vid) {
            UserAccountInfoActivity.start(this, "personal_space");
        } else if (R.id.tv_nChannel == vid || R.id.iv_toggle_title == vid) {
            // Rotates the arrow to 180 when expanding and back to 0 when collapsing, while the
            // line limit switches between unlimited and 2.
            this.toggleTitleIcon.animate().rotation(this.expanded ? 0.0f : 180.0f);
            this.titleView.setMaxLine(this.expanded ? 2 : Integer.MAX_VALUE);
            this.expanded = !this.expanded;
        } else if (R.id.tv_fans_count == vid && this.publishInfo != null) {
            FansActivity.start(this, this.userId,
                    GenderInfo.castStringToGenderInfo(this.publishInfo.getUserInfo().genderText),
                    "personal_space_funnum");
            RecommendStatistics.reportClick("fans_num", PageSource.of("per"));
        } else if (R.id.tv_follow_count == vid && this.publishInfo != null) {
            FollowActivity.start(this, this.userId,
                    GenderInfo.castStringToGenderInfo(this.publishInfo.getUserInfo().genderText),
                    "personal_space_follownum");
            RecommendStatistics.reportClick("follow_num", PageSource.of("per"));
        }
    }

    @Override
    public final void onInfoLoaded(PublishBaseInfo baseInfo) {
        // The progress view is hidden even when baseInfo is null; in that case the header keeps
        // its current values.
        this.progressView.setVisibility(View.GONE);
        setContentLoaded(true);
        if (baseInfo != null) {
            this.publishInfo = baseInfo;
            // Fans count is set here from the follow info, and then again from the user info's
            // fansCount; the later call is the one that is applied last.
            updateCounts(this.publishInfo.getFollowInfo().followCount, this.publishInfo.getFollowInfo().fansCount);
            updateLikeCount(this.publishInfo.getUserInfo().getStats().likeCount);
            updateTitle(this.publishInfo.getUserInfo().description);
            setUserName(this.publishInfo.getUserInfo().nickName);
            setFansCount(this.publishInfo.getUserInfo().fansCount);
            onBaseInfoUpdated();
            // Shows the user as followed if either the server data or the local FollowManager says
            // so.
            setFollowState(this.publishInfo.getFollowInfo().followed
                    | FollowManager.getInstance().isFollowing(this.userId));
            VideoUserInfo videoUserInfo = this.publishInfo.getUserInfo();
            this.userInfoTagView.setGender(videoUserInfo.getGender());
            this.userInfoTagView.setAgeAndConstellation(videoUserInfo.birthday);
            this.userInfoTagView.setKindTag(videoUserInfo.kind, videoUserInfo.getKindDescription());
            UserInfoTagView userInfoTagView = this.userInfoTagView;
            String province = videoUserInfo.province;
            userInfoTagView.setLocation(videoUserInfo.city);
            VipExtra vipExtra = videoUserInfo.getVipExtra();
            this.userInfoTagView.setVipLevel(vipExtra.isVip, vipExtra.level, vipExtra.getVipType());
            // Tab priority: first the intent flag, then the publish tab if anything was published,
            // then the dynamic tab if stats already arrived with dynamic items. Otherwise the
            // current tab is kept.
            if (this.showDynamicTab) {
                this.viewPager.setCurrentItem(1, false);
            } else if (this.publishInfo.getUserInfo().getStats().publishCount > 0) {
                this.viewPager.setCurrentItem(0, false);
            } else if (this.userStats != null && this.userStats.dynamicCount > 0L) {
                this.viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public final void onLoadError() {
        this.progressView.setVisibility(View.GONE);
        // Marks loading as finished with an error, which stops onUserInfoLoaded from changing
        // tabs.
        this.loadDone = true;
    }

    @Override
    public final void onUserInfoLoaded(UserStats userStats) {
        // The stats are stored even when null or after an error, so a later onInfoLoaded can still
        // read them.
        this.userStats = userStats;
        if (userStats != null && !this.loadDone) {
            if (this.showDynamicTab) {
                this.viewPager.setCurrentItem(1, false);
            } else if ((this.publishInfo == null || this.publishInfo.getUserInfo().getStats().publishCount == 0)
                    && this.progressView.getVisibility() == View.GONE && this.userStats.dynamicCount > 0L) {
                this.viewPager.setCurrentItem(1, false);
            }
        }
    }
}

/*
 * Shows a user's profile page: a collapsing header with avatar, signature, counts and tag info,
 * and a pager with a publish tab and a dynamic tab. onCreate reads the target user from intent
 * extras, builds both history fragments and then calls initViews, which wires the views and picks
 * the starting tab. Later server callbacks fill the header (bindPublishInfo) and may move the
 * pager to the dynamic tab (onUserInfoLoaded, onLoadEmpty). These callbacks can arrive in either
 * order, so the tab choice is split between them and coordinated through the shared userStat,
 * publishInfo and skipAutoSelect state.
 */
package com.cyvolio.downloadprovider.publiser.rad;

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
import android.view.Gravity;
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
import com.cyvolio.downloadprovider.publiser.common.PublishBaseInfo;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.common.PublisherStatHelper;
import com.cyvolio.downloadprovider.publiser.per.HistoryCommentItemFragment;
import com.cyvolio.downloadprovider.publiser.per.HistoryPublishItemFragment;
import com.cyvolio.downloadprovider.publiser.visitors.view.UserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;
import com.cyvolio.xllib.android.XLIntent;

/**
 * Listens to app bar scrolling to fade the title bar, handles header clicks, and receives the
 * callbacks of both history fragments.
 */
public class RadActivity extends PublisherActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        HistoryCommentItemFragment.Callback, HistoryPublishItemFragment.Callback {
    static final String TAG = RadActivity.class.getSimpleName();
    private Toolbar toolbar;
    private TextView menuEditView;
    private AppBarLayout appBarLayout;
    private TextView radTipView;
    /**
     * titleShown and titleHidden record which fade was last started, so repeated offset callbacks
     * in the same range do not restart the animation.
     */
    boolean titleShown = false;
    boolean titleHidden = false;
    private ImageView verifiedImage;
    private TextView followCountView;
    private TextView totalPointView;
    private UserInfoTagView userInfoTagView;
    private TextView livingIdView;
    ImageView toggleTitleView;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    TextView publishTab;
    TextView dynamicTab;

    /**
     * Set from the "dong_tai" extra; when true, every tab-selection path below forces the dynamic
     * tab at index 1.
     */
    private boolean openDynamic = false;
    /**
     * Set by onLoadEmpty so that a later onUserInfoLoaded keeps the current tab.
     */
    boolean skipAutoSelect = false;
    /**
     * Stats from onUserInfoLoaded; stays null until that callback runs, which bindPublishInfo
     * checks before using it.
     */
    private UserStats userStat;

    private boolean isLoaded = false;

    boolean titleUpdated = false;

    /**
     * Whether the signature is shown at full length; toggled by clicks on the arrow view.
     */
    private boolean descExpanded = false;

    /**
     * Puts the id, name, icon and source extras that onCreate reads back. It never sets
     * "dong_tai", so pages opened this way start with openDynamic false.
     */
    @Deprecated
    public static void start(Context context, final long userId, final String userName, @NonNull String userIcon, String from) {
        Intent intent = new XLIntent(context, RadActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", userName);
        intent.putExtra("icon", userIcon);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected final String getPageType() {
        // "rad" is passed to both fragments and to PublisherStatHelper.buildFrom, so it tags this
        // page's statistics.
        return "rad";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rad);

        Intent intent = getIntent();
        // A missing id becomes -1.
        userId = intent.getLongExtra("id", -1L);
        userName = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("icon");
        fromSource = intent.getStringExtra("from");
        openDynamic = intent.getBooleanExtra("dong_tai", false);
        // Reset on each creation so a previous onLoadEmpty does not suppress tab selection.
        skipAutoSelect = false;

        // The fragments are created before initViews, because initViews builds the pager adapter
        // that shows them.
        commentFragment = HistoryCommentItemFragment.newInstance(userId, getPageType());
        publishFragment = HistoryPublishItemFragment.newInstance(userId, userName, userIcon, getPageType(), fromSource);
        initViews();
        // Registered after initViews, since the app bar and pager are only looked up there.
        appBarLayout.addOnOffsetChangedListener(this);
        viewPager.addOnPageChangeListener(new FragmentPageChangeListener(this));
    }

    @Override
    public final void initViews() {
        super.initViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        menuEditView = (TextView) toolbar.findViewById(R.id.tv_menu_edit);
        menuEditView.setVisibility(View.GONE);
        LoginHelper.getInstance().loginInfo.getUserId();
        menuEditView.setVisibility(View.GONE);
        menuEditView.setOnClickListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.lyt_appbar);
        radTipView = (TextView) findViewById(R.id.rad_tip);
        verifiedImage = (ImageView) findViewById(R.id.img_v);
        followCountView = (TextView) findViewById(R.id.tv_follow_count);
        totalPointView = (TextView) findViewById(R.id.tv_total_point);
        // Shows zero counts until bindPublishInfo supplies real values.
        updateCounts(0L, 0L);
        userInfoTagView = (UserInfoTagView) findViewById(R.id.view_user_info_tag);
        toggleTitleView = (ImageView) findViewById(R.id.iv_toggle_title);
        signatureView.setVisibility(View.GONE);
        signatureView.getViewTreeObserver().addOnPreDrawListener(new SignaturePreDrawListener(this));
        signatureView.setOnClickListener(this);
        toggleTitleView.setOnClickListener(this);
        followCountView.setOnClickListener(this);
        headerView.setOnClickListener(this);
        updateUserName(userName);

        // drop the cached avatar of the logged-in user so it is loaded again
        if (userId == LoginHelper.getInstance().loginInfo.getUserId() && !TextUtils.isEmpty(userIcon) && com.cyvolio.xllib.android.NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(userIcon, ImageLoader.getInstance().getMemoryCache());
            com.nostra13.universalimageloader.core.assist.DiscCacheUtil.removeFromCache(userIcon, ImageLoader.getInstance().getDiscCache());
        }
        updateAvatar(userIcon);
        // For the logged-in user's own page the header is filled from local login data at once.
        // For other users the signature is cleared and the loading view stays up until
        // bindPublishInfo hides content state.
        if (LoginHelper.getInstance().loginInfo.getUserId() == userId) {
            refreshUserInfo();
        } else {
            updateSignature(null);
            loadingView.setVisibility(View.VISIBLE);
        }
        // Initial follow state from the local counter; bindPublishInfo overwrites it once server
        // data arrives.
        setFollowed(fansCounter.isFollowing(userId));

        publishTab = new TextView(this);
        publishTab.setText("发布");
        publishTab.setGravity(Gravity.CENTER);
        dynamicTab = new TextView(this);
        dynamicTab.setText("动态");
        dynamicTab.setGravity(Gravity.CENTER);
        // API 23 added setTextAppearance(int); older versions need the deprecated overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            publishTab.setTextAppearance(R.style.TabTextStyle);
            dynamicTab.setTextAppearance(R.style.TabTextStyle);
        } else {
            publishTab.setTextAppearance(this, R.style.TabTextStyle);
            dynamicTab.setTextAppearance(this, R.style.TabTextStyle);
        }
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tb_fragment);
        tabStrip.addTab(publishTab);
        tabStrip.addTab(dynamicTab);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        pagerAdapter = new PublisherActivity.TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip must be bound after the adapter is set on the pager.
        tabStrip.setViewPager(viewPager);

        livingIdView = (TextView) findViewById(R.id.tv_living_id);

        // The starting tab is chosen here without animation, and the tab views' selected state is
        // set by hand to match.
        if (openDynamic) {
            viewPager.setCurrentItem(1, false);
            publishTab.setSelected(false);
            dynamicTab.setSelected(true);
        } else {
            viewPager.setCurrentItem(0, false);
            publishTab.setSelected(true);
            dynamicTab.setSelected(false);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.common_back_icon_selector);
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 48f),
                DensityUtil.dip2px(this, 48f));
    }

    @Override
    public final void refreshUserInfo() {
        // Fills the header from LoginHelper rather than the intent, so the avatar URL may differ
        // from the icon extra; that URL's cache is dropped the same way as in initViews.
        loadingView.setVisibility(View.GONE);
        updateSignature(LoginHelper.getInstance().getSignature());
        updateUserName(userName);
        String userIcon = LoginHelper.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(userIcon) && com.cyvolio.xllib.android.NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(userIcon, ImageLoader.getInstance().getMemoryCache());
            com.nostra13.universalimageloader.core.assist.DiscCacheUtil.removeFromCache(userIcon, ImageLoader.getInstance().getDiscCache());
        }
        updateAvatar(userIcon);
    }

    /**
     * An already visible, non-empty signature is kept, so a later call with null or a different
     * value does not replace it. Otherwise empty input hides the view, and new text is shown with
     * titleUpdated reset to false.
     */
    private void updateSignature(String signature) {
        if (signatureView.getVisibility() == View.VISIBLE && signatureView.getText().length() > 0) {
            // 如果原先签名不为空,保留
        } else if (TextUtils.isEmpty(signature)) {
            signatureView.setVisibility(View.GONE);
        } else {
            titleUpdated = false;
            signatureView.setText(signature);
            signatureView.setVisibility(View.VISIBLE);
        }
    }

    private void updateCounts(long followCount, long totalPoint) {
        updateFollowCount(followCount);
        updateFansCount(totalPoint);
    }

    @Override
    public final void updateFollowCount(long count) {
        // Negative counts are ignored and the previous text stays. The span styles only the
        // number: if NumberFormatter returns "12", the text is "12 关注" and the span covers
        // characters 0 to 2.
        if (count >= 0) {
            followCount = count;
            SpannableString countString;
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.FollowCountTextStyle);
            String formatCount = NumberFormatter.format(count);
            countString = new SpannableString(formatCount + " 关注");
            countString.setSpan(textAppearanceSpan, 0, formatCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            followCountView.setText(countString);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Gives how far the header has collapsed, in whole percent. With a range of 200, an offset
        // of -196 gives 98 and fades the title in, and -100 gives 50 and fades it out. -190 gives
        // exactly 95, which matches neither branch, so nothing changes.
        int currentScrollPercentage = (Math.abs(verticalOffset)) * 100
                / totalScrollRange;
        // the title bar only fades in and out on other users' pages
        if (LoginHelper.getInstance().loginInfo.getUserId() != userId) {
            if (currentScrollPercentage > 95 && !titleShown && titleBarView.getVisibility() != View.VISIBLE) {
                titleBarView.clearAnimation();
                titleShown = true;
                titleHidden = false;
                titleBarView.setVisibility(View.VISIBLE);
                titleBarView.animate().alpha(1f).setListener(new TitleShowListener(this));
            } else if (currentScrollPercentage < 95 && !titleHidden && titleBarView.getVisibility() == View.VISIBLE) {
                titleBarView.clearAnimation();
                titleShown = false;
                titleHidden = true;
                titleBarView.animate().alpha(0f).setListener(new TitleHideListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_menu_edit == id) {
            // 编辑
            UserAccountInfoActivity.start(this, "personal_space");
        } else if (R.id.tv_nChannel == id || R.id.iv_toggle_title == id) {
            // Alternates on each click. From collapsed, the arrow rotates to 180 and the
            // signature's line limit is lifted; the next click rotates it back and limits it to 2
            // lines.
            toggleTitleView.animate().rotation(descExpanded ? 0 : 180);
            signatureView.setMaxLine(descExpanded ? 2 : Integer.MAX_VALUE);
            descExpanded = !descExpanded;
        } else if (R.id.tv_fans_count == id && publishInfo != null) {
            FansActivity.start(this, userId, GenderInfo.castStringToGenderInfo(publishInfo.getUserInfo().gender), "per_host_funnum");
            RecommendStatistics.reportClick("fans_num", PublisherStatHelper.buildFrom(getPageType()));
        } else if (R.id.tv_follow_count == id && publishInfo != null) {
            FollowActivity.start(this, userId, GenderInfo.castStringToGenderInfo(publishInfo.getUserInfo().gender), "per_host_funnum");
            RecommendStatistics.reportClick("follow_num", PublisherStatHelper.buildFrom(getPageType()));
        }
    }

    @Override
    public final void bindPublishInfo(PublishBaseInfo info) {
        // Called with server profile data; it shows the content and fills every header field from
        // it.
        emptyView.setVisibility(View.GONE);
        showContent(true);
        publishInfo = info;
        // Counts are first set from the relation info, then replaced below by the user info
        // counts, so the user info values are the ones left showing.
        updateCounts(info.getRelationInfo().followCount, info.getRelationInfo().fansCount);
        updateSignature(info.getUserInfo().signature);
        String livingId = info.getUserInfo().getLiveInfo().liveId;
        if (TextUtils.isEmpty(livingId)) {
            livingIdView.setVisibility(View.GONE);
        } else {
            livingIdView.setVisibility(View.VISIBLE);
            livingIdView.setText("直播ID: " + livingId);
        }
        long totalPoint = info.getUserInfo().getLiveInfo().totalPoint;
        // A total point of zero or less hides the view.
        if (totalPoint <= 0) {
            totalPointView.setVisibility(View.GONE);
        } else {
            totalPointView.setVisibility(View.VISIBLE);
            String point = NumberFormatter.format(totalPoint);
            totalPointView.setText(point);
        }
        updateFansCount(info.getUserInfo().fansCount);
        updateFollowCount(info.getUserInfo().followCount);
        updateHeaderViews();

        // The non-short-circuit OR evaluates both sources; the user counts as followed if either
        // the server or the local FollowManager says so.
        setFollowed(info.getRelationInfo().followed | FollowManager.getInstance().isFollowing(userId));
        if (publishInfo != null) {
            VideoUserInfo userInfo = publishInfo.getUserInfo();
            userInfoTagView.setGender(userInfo.getGenderInfo());
            userInfoTagView.setAgeAndConstellation(userInfo.birthday);
            userInfoTagView.setTagInfo(userInfo.tagInfo, userInfo.getTagDesc());
            UserInfoTagView userInfoTagView = this.userInfoTagView;
            String locationDesc = userInfo.locationDesc;
            userInfoTagView.setLocation(userInfo.location);
            VipExtra veqiaExtra = userInfo.getVipExtra();
            this.userInfoTagView.setVipInfo(veqiaExtra.isVip, veqiaExtra.vipLevel, veqiaExtra.getVipType());
        }

        // Tab choice when profile data arrives. openDynamic wins; otherwise any published item
        // keeps the publish tab. Otherwise, only if the stats already arrived with dynamicCount
        // above zero, the dynamic tab is shown. If the stats come later, onUserInfoLoaded makes
        // that choice.
        if (openDynamic) {
            viewPager.setCurrentItem(1, false);
        } else if (publishInfo.getUserInfo().getStats().publishCount > 0) {
            viewPager.setCurrentItem(0, false);
        } else if (userStat != null) {
            if (userStat.dynamicCount > 0) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public final void onLoadEmpty() {
        // Besides hiding the empty view, it blocks the later automatic switch in onUserInfoLoaded.
        emptyView.setVisibility(View.GONE);
        skipAutoSelect = true;
    }

    @Override
    public final void onUserInfoLoaded(UserStats userStat) {
        // The stats are stored even when skipped, so a later bindPublishInfo can still use
        // dynamicCount.
        this.userStat = userStat;
        if (skipAutoSelect) {
            return;
        }
        if (openDynamic) {
            viewPager.setCurrentItem(1, false);
        } else if (publishInfo == null || publishInfo.getUserInfo().getStats().publishCount == 0) {
            if (emptyView.getVisibility() == View.GONE && userStat.dynamicCount > 0) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}

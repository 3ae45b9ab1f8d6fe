/*
 * Shows a user's profile page with a collapsible header (avatar, name, signature, follow, fan and
 * like counts, and info tags) above a two-tab pager of published items and activity. onCreate
 * reads the launch extras, builds the two history fragments and calls initViews, which fills the
 * header from those extras before any server data arrives. onPublishInfoLoaded and setUserStats
 * then arrive separately, and each may choose the starting tab, so both read the shared fields
 * noData, showDynamic, publishBaseInfo and userStats. The header is handled differently when the
 * profile belongs to the logged-in user: cached avatars are dropped, the follow button is hidden
 * and the collapse-driven title fade is skipped.
 */
package com.cyvolio.downloadprovider.publiser.youliao;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayout.OnOffsetChangedListener;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatistics;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FollowActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.UserStats;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.downloadprovider.publiser.common.GenderInfo;
import com.cyvolio.downloadprovider.publiser.common.PublishBaseInfo;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.common.PublisherKindUtil;
import com.cyvolio.downloadprovider.publiser.per.HistoryCommentItemFragment;
import com.cyvolio.downloadprovider.publiser.per.HistoryPublishItemFragment;
import com.cyvolio.downloadprovider.publiser.visitors.view.UserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;
import com.cyvolio.xllib.android.NetworkUtil;
import com.cyvolio.xllib.android.XLIntent;

public class YouLiaoActivity extends PublisherActivity implements OnOffsetChangedListener, OnClickListener,
        HistoryCommentItemFragment.Listener, HistoryPublishItemFragment.Listener {
    static final String TAG = YouLiaoActivity.class.getSimpleName();
    ImageView toggleTitleView;
    TextView publishTab;
    TextView dynamicTab;
    /**
     * titleShowing and titleHiding record which fade is running, so repeated offset callbacks
     * during one scroll don't restart the same animation.
     */
    boolean titleShowing = false;
    boolean titleHiding = false;
    private boolean showDynamic = false;
    /**
     * Set by showEmpty and read by setUserStats, which then leaves the current tab alone.
     */
    boolean noData = false;
    private boolean reservedFlag = false;
    /**
     * Cleared whenever new signature text is set, so the flag stays false until the new text has
     * been laid out.
     */
    boolean signatureLaidOut = false;
    private String kind;
    private Toolbar toolbar;
    private TextView editMenuView;
    private AppBarLayout appBarLayout;
    private ImageView vIconView;
    private TextView followCountView;
    private TextView likeCountView;
    private UserInfoTagView userInfoTagView;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private UserStats userStats;
    /**
     * False means the signature is clamped to two lines; true means it shows all its lines and the
     * toggle arrow is rotated 180 degrees.
     */
    private boolean signatureExpanded = false;

    /**
     * Packs the launch arguments into extras under the keys onCreate reads back. The "dong_tai"
     * extra is never set here, so a page opened this way starts with showDynamic false.
     */
    @Deprecated
    public static void start(Context playListingActivity, long id, String name, @NonNull String iconUrl, String from, String kind) {
        Intent intent = new XLIntent(playListingActivity, YouLiaoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("icon", iconUrl);
        intent.putExtra("from", from);
        intent.putExtra("kind", kind);
        playListingActivity.startActivity(intent);
    }

    @Override
    protected final String getKind() {
        return kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youliao);
        Intent intent = getIntent();
        // A missing id extra yields -1.
        userId = intent.getLongExtra("id", -1);
        userName = intent.getStringExtra("name");
        avatarUrl = intent.getStringExtra("icon");
        from = intent.getStringExtra("from");
        kind = intent.getStringExtra("kind");
        showDynamic = intent.getBooleanExtra("dong_tai", false);
        noData = false;
        // Both fragments are created before initViews, which sets up the pager adapter.
        commentFragment = HistoryCommentItemFragment.newInstance(userId, kind);
        publishFragment = HistoryPublishItemFragment.newInstance(userId, userName, avatarUrl, kind, from);
        publishFragment.listener = this;
        initViews();
        // Listeners are attached only after initViews, because that is where appBarLayout and
        // viewPager are assigned; attaching them earlier would dereference null fields.
        appBarLayout.addOnOffsetChangedListener(this);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_menu_edit == id) {
            UserAccountInfoActivity.start(this, "personal_space");
        } else if (R.id.tv_nChannel == id || R.id.iv_toggle_title == id) {
            // The same branch is reached from the signature text and the arrow. Collapsed to
            // expanded rotates the arrow to 180 and lifts the line limit; the next click rotates
            // it back to 0 and clamps to 2 lines.
            toggleTitleView.animate().rotation(signatureExpanded ? 0.0f : 180.0f);
            signatureView.setMaxLine(signatureExpanded ? 2 : Integer.MAX_VALUE);
            signatureExpanded = !signatureExpanded;
        } else if (R.id.tv_fans_count == id) {
            // The gender passed on comes from getGenderType, which can fall back to
            // publishBaseInfo, so this relies on the profile info having loaded.
            FansActivity.start(this, userId, GenderInfo.castStringToGenderInfo(getGenderType()), "youliao_talent_funnum");
            RecommendStatistics.reportClick("fans_num", PublisherKindUtil.toReportKind(kind));
        } else if (R.id.tv_follow_count == id) {
            FollowActivity.start(this, userId, GenderInfo.castStringToGenderInfo(getGenderType()), "youliao_talent_funnum");
            RecommendStatistics.reportClick("follow_num", PublisherKindUtil.toReportKind(kind));
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editMenuView = (TextView) toolbar.findViewById(R.id.tv_menu_edit);
        editMenuView.setVisibility(View.GONE);
        editMenuView.setOnClickListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.lyt_appbar);
        vIconView = (ImageView) findViewById(R.id.img_v);
        userInfoTagView = (UserInfoTagView) findViewById(R.id.view_user_info_tag);
        followCountView = (TextView) findViewById(R.id.tv_follow_count);
        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        // Shows zero counts until onPublishInfoLoaded supplies the real ones.
        setCounts(0, 0);
        toggleTitleView = (ImageView) findViewById(R.id.iv_toggle_title);
        // Stays hidden until setSignature receives non-empty text.
        signatureView.setVisibility(View.GONE);
        signatureView.getViewTreeObserver().addOnPreDrawListener(new SignaturePreDrawListener(this));
        signatureView.setOnClickListener(this);
        toggleTitleView.setOnClickListener(this);
        followCountView.setOnClickListener(this);
        fansCountView.setOnClickListener(this);
        // A null, empty or whitespace-only name falls back to a fixed default name.
        setUserName(!TextUtils.isEmpty(userName) && userName.trim().length() > 0 ? userName : "星云用户");
        // On the user's own profile, the avatar URL is evicted from both the memory cache and the
        // disc cache before loading. Eviction only happens with a network connection, so an
        // offline device keeps the cached copy instead of ending up with no image.
        if (userId == LoginHelper.getInstance().userInfo.getUserId() && !TextUtils.isEmpty(avatarUrl) && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // Drop the cached avatar so the current one gets loaded
            com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(avatarUrl, ImageLoader.getInstance().getMemoryCache());
            DiscCacheUtil.removeFromCache(avatarUrl, ImageLoader.getInstance().getDiscCache());
        }
        setAvatar(avatarUrl);
        // The owner's header is filled from the login session through refreshUserInfo, which also
        // hides the follow button. Other users get an empty signature and a visible follow button.
        if (LoginHelper.getInstance().userInfo.getUserId() == userId) {
            refreshUserInfo();
        } else {
            setSignature(null);
            followButton.setVisibility(View.VISIBLE);
        }
        // The cached follow count replaces the zero set above.
        setFollowCount(followCountCache.getCount(userId));
        publishTab = new TextView(this);
        publishTab.setText("发布");
        publishTab.setGravity(17);
        dynamicTab = new TextView(this);
        dynamicTab.setText("动态");
        dynamicTab.setGravity(17);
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
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The pager page and the tab selected state are set together, so the highlighted tab
        // matches the page even before the pager fires a page-change callback. Passing false jumps
        // to the page without animation.
        if (showDynamic) {
            viewPager.setCurrentItem(1, false);
            publishTab.setSelected(false);
            dynamicTab.setSelected(true);
        } else {
            viewPager.setCurrentItem(0, false);
            publishTab.setSelected(true);
            dynamicTab.setSelected(false);
        }
        getResources().getDrawable(R.drawable.common_back_icon_selector).setBounds(0, 0, DensityUtil.dip2px(this, 48.0f), DensityUtil.dip2px(this, 48.0f));
    }

    @Override
    public final void refreshUserInfo() {
        followButton.setVisibility(View.GONE);
        // Signature, name and avatar come from the login session rather than the launch extras.
        setSignature(LoginHelper.getInstance().getSignature());
        setUserName(userName);
        String loginAvatarUrl = LoginHelper.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(loginAvatarUrl) && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(loginAvatarUrl, ImageLoader.getInstance().getMemoryCache());
            DiscCacheUtil.removeFromCache(loginAvatarUrl, ImageLoader.getInstance().getDiscCache());
        }
        setAvatar(loginAvatarUrl);
    }

    private void setSignature(String signature) {
        // Visibility 0 is View.VISIBLE. New text is applied only when the view is hidden or empty,
        // so once a signature is showing, later calls are ignored. For example, the login
        // signature set by refreshUserInfo is not replaced by the server signature in
        // onPublishInfoLoaded.
        if (signatureView.getVisibility() != 0 || signatureView.getText().length() <= 0) {
            if (TextUtils.isEmpty(signature)) {
                signatureView.setVisibility(View.GONE);
                return;
            }
            // Null or empty input hides the view only inside this branch, so a signature that is
            // already shown is never hidden by a later empty value.
            signatureLaidOut = false;
            signatureView.setText(signature);
            signatureView.setVisibility(View.VISIBLE);
        }
    }

    private void setCounts(long followCount, long fansCount) {
        setFollowCount(followCount);
        setFansCount(fansCount);
    }

    private void setLikeCount(long likeCount) {
        // A count of zero or less hides the label; a positive count is shown in its formatted form
        // inside the fixed wording.
        if (likeCount > 0) {
            likeCountView.setVisibility(View.VISIBLE);
            String countText = NumberFormatter.format(likeCount);
            likeCountView.setText("被赞" + countText + "次");
            return;
        }
        likeCountView.setVisibility(View.GONE);
    }

    @Override
    public final void setFollowCount(long followCount) {
        // Negative counts are ignored, leaving both the stored field and the text unchanged.
        if (0 <= followCount) {
            this.followCount = followCount;
            TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.FollowCountTextStyle);
            String digits = String.valueOf(followCount);
            SpannableString ss = new SpannableString(NumberFormatter.format(followCount) + " 关注");
            // The styled span starts at 0 and its length is the digit count of the raw number. For
            // 1234 that length is 4, whatever form NumberFormatter produces.
            ss.setSpan(span, 0, digits.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            followCountView.setText(ss);
        }
    }

    private String getGenderType() {
        String kind = this.kind;
        // Kind "yl_nvshen" maps to "female" and "yl_nanshen" maps to "male". Any other kind,
        // including null, reads the gender from publishBaseInfo, which must already be loaded.
        return !"yl_nvshen".equals(kind) ? !"yl_nanshen".equals(kind) ? publishBaseInfo.getUserInfo().gender : "male" : "female";
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The collapse is expressed as a percentage of the scroll range. Offset -190 with a range
        // of 200 gives 95.
        int i = (Math.abs(verticalOffset) * 100) / totalScrollRange;
        // Fade the toolbar title in once the header is almost fully collapsed
        if (LoginHelper.getInstance().userInfo.getUserId() != userId) {
            // The title fade runs only when the viewer is not the profile owner. Above 95 percent
            // a hidden title fades in; below 95 a visible one fades out. At exactly 95 neither
            // branch runs, which avoids flicker at the boundary. The cleared flags let an opposite
            // fade take over mid-animation.
            if (i > 95 && !titleShowing && toolbarTitleView.getVisibility() != 0) {
                toolbarTitleView.clearAnimation();
                titleShowing = true;
                titleHiding = false;
                toolbarTitleView.setVisibility(View.VISIBLE);
                toolbarTitleView.animate().alpha(1.0f).setListener(new ShowTitleAnimatorListener(this));
            } else if (i < 95 && !titleHiding && toolbarTitleView.getVisibility() == 0) {
                toolbarTitleView.clearAnimation();
                titleShowing = false;
                titleHiding = true;
                toolbarTitleView.animate().alpha(0.0f).setListener(new HideTitleAnimatorListener(this));
            }
        }
    }

    @Override
    public final void onPublishAdded(String avatarUrl, String userName, int visibleSetting) {
        // The base handling runs first; then the stored like count is incremented by one and the
        // label is refreshed from that stored value.
        super.onPublishAdded(avatarUrl, userName, visibleSetting);
        int likeCount = publishBaseInfo.getUserInfo().getCounts().likeCount + 1;
        publishBaseInfo.getUserInfo().getCounts().likeCount = likeCount;
        setLikeCount(likeCount);
    }

    @Override
    public final void onPublishInfoLoaded(PublishBaseInfo publishBaseInfo) {
        loadingView.setVisibility(View.GONE);
        // Loading is hidden and content shown even when the result is null; in that case the
        // header simply keeps its earlier values.
        showContent(true);
        if (publishBaseInfo != null) {
            this.publishBaseInfo = publishBaseInfo;
            if (publishBaseInfo != null) {
                setCounts(publishBaseInfo.getFollowInfo().followCount, publishBaseInfo.getFollowInfo().fansCount);
                setLikeCount(publishBaseInfo.getUserInfo().getCounts().likeCount);
                setSignature(publishBaseInfo.getUserInfo().signature);
                AccountUtil.setVIcon(vIconView, false, kind);
                setUserTitle(publishBaseInfo.getUserInfo().userTitle);
                setUserName(publishBaseInfo.getUserInfo().nickname);
                vIconView.setVisibility(View.VISIBLE);
                updateHeader();
                // Uses a non-short-circuit OR, so the profile counts as followed if either the
                // server says so or the local follow manager already tracks this user.
                setFollowed(publishBaseInfo.getFollowInfo().isFollowed | FollowManager.getInstance().isFollowing(userId));
                VideoUserInfo userInfo = publishBaseInfo.getUserInfo();
                userInfoTagView.setGender(publishBaseInfo.getUserInfo().getGenderInfo());
                userInfoTagView.setAgeAndConstellation(userInfo.birthday);
                userInfoTagView.setKindTag(userInfo.kindType, userInfo.getKindName());
                userInfoTagView.setLocation(userInfo.city);
                VipExtra vipExtra = userInfo.getVipExtra();
                userInfoTagView.setVipLevel(vipExtra.isVip, vipExtra.vipLevel, vipExtra.getVipType());
            }
            // Tab priority: an explicit activity request wins. Otherwise any published items
            // select the publish tab. Otherwise already-loaded stats with activity select the
            // activity tab. If none of these apply, the current page is kept.
            if (showDynamic) {
                viewPager.setCurrentItem(1, false);
            } else if (this.publishBaseInfo.getUserInfo().getCounts().publishCount > 0) {
                viewPager.setCurrentItem(0, false);
            } else if (this.userStats != null && this.userStats.dynamicCount > 0) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public final void showEmpty() {
        loadingView.setVisibility(View.GONE);
        // The loading view is hidden, but content is not shown.
        noData = true;
    }

    @Override
    public final void setUserStats(UserStats userStats) {
        this.userStats = userStats;
        // Either this method or onPublishInfoLoaded may run first, so this one repeats the tab
        // choice. Visibility 8 is View.GONE, meaning loading has finished. The activity tab is
        // chosen when no items are published (or the info hasn't loaded), loading is done and
        // there is activity. Nothing changes once showEmpty has set noData.
        if (!noData) {
            if (showDynamic) {
                viewPager.setCurrentItem(1, false);
            } else if ((publishBaseInfo == null || publishBaseInfo.getUserInfo().getCounts().publishCount == 0) && loadingView.getVisibility() == 8 && this.userStats.dynamicCount > 0) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}

/*
 * Shows one user's personal page: a collapsing header with avatar, nickname, title, counts and
 * verification, above a two-tab pager holding a publish list and a dynamic (comment history) list.
 * onCreate reads the launch extras and creates both fragments, then initViews fills the header
 * from those extras and local state. Later, bindPublisherInfo replaces the header with loaded
 * PublishBaseInfo, setUserInfo receives UserStats, and onDataLoadFailed records a failure;
 * together with openDynamicTab these decide which tab is shown. On other users' pages, app-bar
 * scrolling fades a follow button in and out.
 */
package com.cyvolio.downloadprovider.publiser.pub;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatistics;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.UserStats;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.downloadprovider.publiser.common.GenderInfo;
import com.cyvolio.downloadprovider.publiser.common.PageSource;
import com.cyvolio.downloadprovider.publiser.common.PublishBaseInfo;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.per.HistoryCommentItemFragment;
import com.cyvolio.downloadprovider.publiser.per.HistoryPublishItemFragment;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;
import com.cyvolio.xllib.android.NetworkHelper;
import com.cyvolio.xllib.android.XLIntent;

/**
 * C端个人页
 */
public class PubActivity extends PublisherActivity implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, HistoryCommentItemFragment.CommentUserCallback, HistoryPublishItemFragment.PublishUserCallback {
    static final String TAG = PubActivity.class.getSimpleName();

    private Toolbar toolbar;

    private TextView menuEditView;

    private ImageView imgVerified;//加v

    private TextView verifiedContentView;//加 加v说明

    private TextView likeCountView;//点赞次数

    private AppBarLayout appBarLayout;

    private PagerSlidingTabStrip tabStrip;

    private UserStats userInfo;

    ImageView toggleTitleView;

    TextView publishTab;

    TextView dynamicTab;

    /**
     * Set as a pair with isFollowButtonHidden in onOffsetChanged, so each fade direction starts
     * once per crossing even though offset callbacks arrive many times during one scroll.
     */
    boolean isFollowButtonShown = false;

    boolean isFollowButtonHidden = false;

    /**
     * Read from the "dong_tai" extra; when true, the dynamic tab overrides every later default-tab
     * choice in bindPublisherInfo and setUserInfo.
     */
    private boolean openDynamicTab = false;

    /**
     * Reset in onCreate and set by onDataLoadFailed; while true, setUserInfo leaves the current
     * tab alone.
     */
    boolean isLoadFailed = false;

    private boolean isTitleReady = false;

    boolean isNicknameEmpty = false;

    /**
     * False means the nickname is capped at two lines and the arrow sits at 0 degrees; onClick
     * flips it.
     */
    private boolean isExpanded = false;

    @Deprecated
    public static void start(Context context, long userId, String userName, @NonNull String userIcon, String from) {
        // Packs the values under "id", "name", "icon" and "from", the keys onCreate reads back.
        // "dong_tai" is not set, so pages opened this way start on the publish tab.
        Intent pub = new XLIntent(context, PubActivity.class);
        pub.putExtra("id", userId);
        pub.putExtra("name", userName);
        pub.putExtra("icon", userIcon);
        pub.putExtra("from", from);
        context.startActivity(pub);
    }

    @Override
    protected final String getPageName() {
        // The same "pub" string is passed to both fragments and to PageSource in onClick.
        return "pub";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub);

        Intent intent = getIntent();
        // A missing extra gives -1.
        userId = intent.getLongExtra("id", -1L);
        userName = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("icon");
        fromSource = intent.getStringExtra("from");
        openDynamicTab = intent.getBooleanExtra("dong_tai", false);

        isLoadFailed = false;


        // Both fragments are created before initViews builds the pager adapter. Only the publish
        // fragment gets this activity as its callback here.
        commentFragment = HistoryCommentItemFragment.newInstance(userId, "pub");
        publishFragment = HistoryPublishItemFragment.newInstance(userId, userName, userIcon, "pub", fromSource);
        publishFragment.callback = this;

        initViews();

        // Must follow initViews, which assigns appBarLayout and viewPager; attaching earlier would
        // dereference null fields.
        appBarLayout.addOnOffsetChangedListener(this);
        viewPager.addOnPageChangeListener(new PubPageChangeListener(this));
    }

    @Override
    public final void initViews() {
        super.initViews();

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        menuEditView = (TextView) toolbar.findViewById(R.id.tv_menu_edit);
        menuEditView.setVisibility(View.GONE);
        menuEditView.setOnClickListener(this);

        imgVerified = (ImageView) findViewById(R.id.img_v);
        appBarLayout = (AppBarLayout) findViewById(R.id.lyt_appbar);

        // Content is hidden only when a network is connected; offline, the layout's own visibility
        // stays.
        if (NetworkHelper.isNetworkConnected(this)) {
            showContent(false);
        }

        // Zero placeholders until bindPublisherInfo supplies server counts.
        setCounts(0, 0);

        verifiedContentView = (TextView) findViewById(R.id.tv_v_content);
        toggleTitleView = (ImageView) findViewById(R.id.iv_toggle_title);
        // 昵称默认隐藏
        nicknameView.setVisibility(View.GONE);

        nicknameView.getViewTreeObserver().addOnPreDrawListener(new NicknamePreDrawListener(this));

        nicknameView.setOnClickListener(this);
        toggleTitleView.setOnClickListener(this);
        fansCountView.setOnClickListener(this);


        // A name with no non-space character, such as "  ", falls back to the default title text.
        setTitleText(!TextUtils.isEmpty(userName) && userName.trim().length() > 0 ? userName : "示例用户");


        // On the signed-in user's own page, the avatar URL is evicted from the image loader's
        // memory and disk caches so setAvatar fetches it again. Eviction happens only when online,
        // so an offline user still sees the cached image.
        if (this.userId == LoginHelper.getInstance().account.getUserId() && !TextUtils.isEmpty(userIcon)) {
            if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(userIcon, ImageLoader.getInstance().getMemoryCache());
                DiscCacheUtil.removeFromCache(userIcon, ImageLoader.getInstance().getDiscCache());
            }
        }
        setAvatar(userIcon);


        // Own page: nickname and avatar come from the login session. Any other user:
        // setNickname(null) keeps the nickname hidden and the login tip is shown.
        if (LoginHelper.getInstance().account.getUserId() == this.userId) {
            updateUserInfo();
        } else {
            setNickname(null);
            loginTipView.setVisibility(View.VISIBLE);
        }

        // Locally held follow count, shown until bindPublisherInfo overwrites it.
        setFollowCount(followCounter.getFollowCount(userId));


        // Tabs are added in this order, so index 0 is publish and 1 is dynamic, matching the
        // setCurrentItem calls below.
        publishTab = new TextView(this);
        publishTab.setText("发布");
        publishTab.setGravity(Gravity.CENTER);

        dynamicTab = new TextView(this);
        dynamicTab.setText("动态");
        dynamicTab.setGravity(Gravity.CENTER);


        // API 23 added setTextAppearance(int); older releases only have the overload that takes a
        // Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            publishTab.setTextAppearance(R.style.TabTextStyle);
            dynamicTab.setTextAppearance(R.style.TabTextStyle);
        } else {
            publishTab.setTextAppearance(this, R.style.TabTextStyle);
            dynamicTab.setTextAppearance(this, R.style.TabTextStyle);
        }

        tabStrip = (PagerSlidingTabStrip) PubActivity.this.findViewById(R.id.tb_fragment);
        tabStrip.addTab(publishTab);
        tabStrip.addTab(dynamicTab);

        viewPager = (ViewPager) PubActivity.this.findViewById(R.id.vp_fragment);
        pagerAdapter = new PublisherActivity.TabPagerAdapter(PubActivity.this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // Selected states are set by hand alongside an unanimated page switch, so the tab
        // highlight matches the starting page.
        if (openDynamicTab) {
            viewPager.setCurrentItem(1, false);
            publishTab.setSelected(false);
            dynamicTab.setSelected(true);
        } else {
            viewPager.setCurrentItem(0, false);
            publishTab.setSelected(true);
            dynamicTab.setSelected(false);
        }

        Drawable drawable = getResources().getDrawable(R.drawable.common_back_icon_selector);
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 48.0F), DensityUtil.dip2px(this, 48.0F));

        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        likeCountView.setVisibility(View.GONE);
    }

    @Override
    public final void updateUserInfo() {
        // setNickname writes only when the nickname view is hidden or empty, so a nickname already
        // showing is not replaced by the session one.
        loginTipView.setVisibility(View.GONE);

        setNickname(LoginHelper.getInstance().getNickname());
        setTitleText(!TextUtils.isEmpty(this.userName) && this.userName.trim().length() > 0 ? this.userName : "示例用户");

        String avatarUrl = LoginHelper.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.removeFromCache(avatarUrl, ImageLoader.getInstance().getMemoryCache());
                DiscCacheUtil.removeFromCache(avatarUrl, ImageLoader.getInstance().getDiscCache());
            }
        }

        setAvatar(str);
    }

    /**
     * Does nothing while the view is visible with text. For example, showing "A" and called with
     * "B", it stays "A"; hidden and called with null or "", it stays GONE.
     */
    private void setNickname(String str) {
        if (nicknameView.getVisibility() != View.VISIBLE || nicknameView.getText().length() <= 0) {
            if (TextUtils.isEmpty(str)) {
                nicknameView.setVisibility(View.GONE);
                return;
            } else {
                isNicknameEmpty = false;
                nicknameView.setText(str);
                nicknameView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    private void setCounts(long followCount, long fansCount) {
        setFollowCount(followCount);
        setFansCount(fansCount);
    }


    @Override
    protected final void setFollowCount(long j) {
        // Negative counts are ignored and keep the previous value and text. For 12, the text is
        // "12 关注" and the span covers indices 0 to 2, styling only the digits.
        if (j >= 0) {
            followCount = j;
            TextAppearanceSpan textAppearanceSpan =
                    new TextAppearanceSpan(PubActivity.this, R.style.FollowCountTextStyle);
            String countText = String.valueOf(j);
            SpannableString spannable = new SpannableString(countText + " 关注");
            spannable.setSpan(textAppearanceSpan, 0, countText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ((TextView) findViewById(R.id.tv_follow_count)).setText(spannable);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Avoids division by zero when the header cannot collapse.
        if (totalScrollRange == 0)
            return;

        // Integer percent collapsed: offset -190 with range 200 gives 95. At exactly 95 neither
        // branch runs, so the button keeps its current state.
        int scrollProgress = Math.abs(verticalOffset) * 100 / totalScrollRange;
        // On the viewer's own page the follow button is never toggled.
        if (LoginHelper.getInstance().account.getUserId() == this.userId) return;

        // Past 95% collapsed, cancel any running fade and fade the button in from its current
        // alpha.
        if (scrollProgress > 95 && !isFollowButtonShown && followButton.getVisibility() != View.VISIBLE) {
            followButton.clearAnimation();

            isFollowButtonShown = true;
            isFollowButtonHidden = false;

            followButton.setVisibility(View.VISIBLE);

            followButton.animate().alpha(1.0f).setListener(new FollowButtonShowListener(this));
        } else if (scrollProgress < 95 && !isFollowButtonHidden && followButton.getVisibility() == View.VISIBLE) {
            followButton.clearAnimation();

            isFollowButtonShown = false;
            isFollowButtonHidden = true;
            followButton.animate().alpha(0.0f).setListener(new FollowButtonHideListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The fans branch runs only after publishInfo has loaded, because the gender passed to
        // FansActivity comes from it.
        if (R.id.tv_menu_edit == id) {
            UserAccountInfoActivity.start(PubActivity.this, "personal_space");
        } else if (R.id.tv_nChannel == id || R.id.iv_toggle_title == id) {
            // Reads isExpanded before flipping it. When collapsed, the arrow turns to 180 and the
            // line limit is lifted; the next click restores 0 and two lines.
            toggleTitleView.animate().rotation(isExpanded ? 0 : 180);
            nicknameView.setMaxLine(isExpanded ? 2 : Integer.MAX_VALUE);
            isExpanded = !isExpanded;
        } else if (R.id.tv_fans_count == id && publishInfo != null) {
            FansActivity.start(this, userId, GenderInfo.castStringToGenderInfo(publishInfo.getUserInfo().gender), "channelflow_funnum");
            RecommendStatistics.reportClick("fans_num", PageSource.of("pub"));
        }
    }


    @Override
    public final void onPraised(String contentId, String type, int count) {
        super.onPraised(contentId, type, count);
        // Before data loads, only the superclass handles the praise.
        if (publishInfo == null) {
            return;
        }

        // Adds one to the cached like count and shows the new value, so the header updates without
        // a reload.
        int likePlusOne = publishInfo.getUserInfo().getStats().likeCount + 1;
        publishInfo.getUserInfo().getStats().likeCount = likePlusOne;
        showLikeCount(likePlusOne);
    }

    private void showLikeCount(long likeCount) {
        // Zero or negative hides the view. Otherwise the text is "被赞", the formatted number and
        // "次".
        if (likeCount > 0) {
            String likeText = NumberFormatter.format(likeCount);
            likeCountView.setText("被赞" + likeText + "次");
            likeCountView.setVisibility(View.VISIBLE);
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindPublisherInfo(PublishBaseInfo publishBaseInfo) {
        // The loading view goes and content is shown even when the argument is null; in that case
        // the header keeps whatever initViews set.
        loadingView.setVisibility(View.GONE);
        showContent(true);

        if (publishBaseInfo != null) {
            this.publishInfo = publishBaseInfo;
            setCounts(publishInfo.getFollowInfo().followCount, publishInfo.getFollowInfo().fansCount);

            showLikeCount(publishInfo.getUserInfo().getStats().likeCount);
            setNickname(publishInfo.getUserInfo().nickname);

            if (publishInfo.isVerified()) {
                imgVerified.setVisibility(View.VISIBLE);
                String content = publishInfo.getUserInfo().getVerifyInfo().description;
                if (!TextUtils.isEmpty(content)) {
                    verifiedContentView.setVisibility(View.VISIBLE);
                    verifiedContentView.setText("已认证：" + content);
                } else {
                    verifiedContentView.setVisibility(View.GONE);
                }
            } else {
                imgVerified.setVisibility(View.GONE);
                verifiedContentView.setVisibility(View.GONE);
            }

            setTitleText(publishInfo.getUserInfo().title);
            setIntroduction(publishInfo.getUserInfo().introduction);

            refreshHeader();
            // Non-short-circuit OR of the server flag and FollowManager's local state: either
            // source alone marks the user as followed.
            setFollowButtonState(publishInfo.getFollowInfo().isFollowed | FollowManager.getInstance().isFollowing(userId));

            // Tab priority: the extra selects dynamic; a positive publish count selects publish;
            // otherwise dynamic is chosen only if stats already arrived with dynamic items. If
            // none apply, the pager is left as is and setUserInfo may switch it later.
            if (openDynamicTab) {
                viewPager.setCurrentItem(1, false);
            } else if (this.publishInfo.getUserInfo().getStats().publishCount > 0) {
                viewPager.setCurrentItem(0, false);
            } else if (userInfo != null && userInfo.dynamicCount > 0) {
                viewPager.setCurrentItem(1, false);
            }

        }
    }

    @Override
    public final void onDataLoadFailed() {
        loadingView.setVisibility(View.GONE);
        // The loading view is hidden, but no content or header change is made here.
        isLoadFailed = true;
    }


    /*============================================实现接口===========================================*/
    @Override
    public final void setUserInfo(UserStats userStats) {
        userInfo = userStats;
        // 如果发生onDataLoadFailed，则停在发布页
        if (!isLoadFailed) {
            if (openDynamicTab) {
                viewPager.setCurrentItem(1, false);
            } else {
                // 发布为空时默认显示动态
                if ((publishInfo != null && publishInfo.getUserInfo().getStats().publishCount != 0) || loadingView.getVisibility() != View.GONE || userInfo.dynamicCount <= 0) {
                    return;
                }
                viewPager.setCurrentItem(1, false);
            }
        }
    }

}

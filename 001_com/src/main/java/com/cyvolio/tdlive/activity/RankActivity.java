/*
 * Shows leaderboards, either as a full-screen activity with an outer tab pager or as a dialog that
 * hosts a single rank fragment. Static launch helpers put rank type, view type and header extras
 * into an intent. They then either start the activity or hand the intent's extras to a RankDialog.
 * The caller's callback is kept in the static currentListener, which is cleared when the activity
 * is destroyed or the dialog is dismissed. Each rank fragment holds an inner pager with a day page
 * and a week page, and each page is backed by a RankDataLoader that also acts as the list's
 * adapter. Selecting a page asks its loader to load, and loaded data comes back through the
 * adapter's callbacks.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.tdlive.adapter.RankDataListener;
import com.cyvolio.tdlive.adapter.RankDataLoader;
import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.base.BaseDialog;
import com.cyvolio.tdlive.base.BaseFragment;
import com.cyvolio.tdlive.control.RankTabIndicator;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveFollowRequest;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ViewUtils;
import com.cyvolio.tdlive.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one or two rank fragments in an outer ViewPager with a sliding tab strip. It registers
 * itself as the page listener and the click listener, but only the click handling does any work.
 */
public class RankActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Shared by the activity, the dialog and both fragments. launchRank writes it, and onDestroy
     * and RankDialog.onDismiss reset it to null. In activity mode the send-gift click calls its
     * onClosed. Because the field is static, a later launch replaces the callback of any earlier
     * rank screen that is still showing.
     */
    static RankCallback currentListener;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the fragments of the outer pager; its count decides whether a tuhao page exists.
     */
    private RankPagerAdapter pagerAdapter;

    /**
     * @param userId     user id
     * @param familyName shown in the rank sub title
     */
    public static void showRank(Context context, boolean showDialog, String userId, String familyName, String bannerUrl, int rankType, RankCallback listener) {
        // Delegates with sideMode false and a null view type, so the inner list opens on page 0
        // (day) by default.
        showRankWithDetails(context, showDialog, false, userId, familyName, bannerUrl, rankType, null, listener);
    }

    /**
     * The rich type builds a minimal intent carrying only view_type and rank_type and goes through
     * showRankIntent, which always passes a null callback, so listener is ignored for that type.
     * Every other type gets the full header: userid, publish false, replay true (RankFragment
     * hides the send-gift button when either is true), a fixed title, a subtitle built from
     * familyName, and the banner URL. For example, familyName "X" yields the subtitle "☆X家族☆".
     */
    public static void showRankWithDetails(Context context, boolean showDialog, boolean sideMode, String userId, String familyName, String bannerUrl, int rankType, String viewType, RankCallback listener) {
        if (rankType == RankFragment.TYPE_RICH) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // such as an application context.
            showRankIntent(context, showDialog, sideMode, new Intent(context, RankActivity.class).putExtra("view_type", viewType).putExtra("rank_type", rankType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            launchRank(context, showDialog, sideMode, listener, new Intent(context, RankActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("rank_type", rankType).putExtra("view_type", viewType).putExtra("publish", false).putExtra("replay", true)
                    .putExtra("userid", userId).putExtra("rank_title", "贡献榜").putExtra("rank_sub_title", "☆" + familyName + "家族☆").putExtra("rank_banner", bannerUrl));
        }
    }

    /**
     * Entry point for callers that build their own intent. The callback is always null on this
     * path, so currentListener ends up null.
     */
    public static void showRankIntent(Context context, boolean showDialog, boolean sideMode, Intent rankIntent) {
        launchRank(context, showDialog, sideMode, null, rankIntent);
    }

    /**
     * A null intent is replaced by a bare one. Otherwise setClass retargets the given intent to
     * this activity and keeps its extras. Dialog mode uses only the extras bundle and ignores the
     * flags and component; that bundle may be null, and RankFragment.setArguments turns null into
     * an empty Bundle. currentListener is assigned after startActivity returns. That still works
     * because the activity's onCreate runs later on the main thread.
     */
    public static void launchRank(Context context, boolean showDialog, boolean sideMode, RankCallback listener, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, RankActivity.class);
        } else {
            intent.setClass(context, RankActivity.class);
        }
        if (showDialog) {
            // The dialog also receives the listener directly, so its fragment can notify it
            // without reading the static field.
            new RankDialog(context, sideMode, intent.getExtras(), listener).show();
        } else {
            context.startActivity(intent);
        }
        currentListener = listener;
        // The same event is reported again in onCreate or in RankDialog.onCreate, so one launch
        // produces two reports.
        EventTracker.event("ranklist_show").report();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the home_tab_stb, rank_tab_vp, back and tabLayout ids that
        // initViews looks up.
        setContentView(R.layout.xllive_activity_rank_home);
        initViews();

        EventTracker.event("ranklist_show").report();
    }

    /**
     * Fills the outer pager. The RankFragment is always at index 0, and TuhaoRankFragment is at
     * index 1 only when AppInfo enables the tuhao rank. Both fragments get the same intent extras
     * and a null dialog, so they run in activity mode. The rank_type extra then chooses the
     * layout. Rich selects page 0 and tuhao selects page 1. Anchor hides the tab strip, shows a
     * title bar with a back icon, and removes the second page. A missing rank_type reads as 0,
     * which is TYPE_RICH.
     */
    private void initViews() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.home_tab_stb);

        viewPager = (ViewPager) findViewById(R.id.rank_tab_vp);
        // A limit of 2 covers every page this adapter can hold, so neither fragment is torn down
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        boolean showTuhao = AppInfo.isTuhaoRankEnabled(this);
        // The flag is passed to the adapter so its titles array matches the number of fragments
        // added below.
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), showTuhao);
        pagerAdapter.addFragment(RankFragment.newInstance(null, getIntent().getExtras(), null));
        if (showTuhao) {
            pagerAdapter.addFragment(TuhaoRankFragment.newInstance(null, getIntent().getExtras(), null));
        } else {
            tabLayout.setTextSelectColor(0xFF000000);
        }
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(this);

        setTitleText("");
        findViewById(R.id.back).setOnClickListener(this);
        // Extras are null when the activity is started without any, for example through launchRank
        // with a null intent; in that case the first page simply stays selected.
        if (getIntent().getExtras() != null) {
            int rankType = getIntent().getExtras().getInt("rank_type");
            if (rankType == RankFragment.TYPE_RICH) {
                viewPager.setCurrentItem(0);
            } else if (rankType == RankFragment.TYPE_TUHAO) {
                // When the tuhao tab is disabled there is only one page, and ViewPager clamps
                // index 1 down to 0.
                viewPager.setCurrentItem(1);
            } else if (rankType == RankFragment.TYPE_ANCHOR) {
                // The anchor layout uses the activity's own title bar instead of tabs. Both the
                // title and the back icon click into onClick, which finishes the activity.
                findViewById(R.id.tabLayout).setVisibility(View.GONE);
                setTitleText("贡献榜");
                showTitle(true);
                setTitleClickListener(this);
                setBackIcon(ViewUtils.getDrawable(this, R.drawable.xllive_ic_back));
                setBackClickListener(this);
                showBack(true);

                // The anchor screen shows only the first fragment, so an added tuhao page is
                // removed from the adapter list.
                if (pagerAdapter.getCount() > 1) {
                    pagerAdapter.removeFragment(1);
                }
            }
        }
    }


    /**
     * The outer pager's scroll and selection callbacks are deliberately empty; each fragment
     * reacts to its own inner pager instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The back view from the layout and closeView, which comes from BaseActivity, both simply
     * finish the activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v == closeView) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared callback here keeps it from being invoked after this screen is
        // gone.
        currentListener = null;
    }

    /**
     * Shows a single RankFragment without any fragment manager. The dialog runs the fragment's
     * view creation itself and passes itself in, so the fragment takes its context from the dialog
     * and closes by dismissing it. A touch outside the dialog cancels it.
     */
    public static class RankDialog extends BaseDialog {

        Fragment content;

        boolean sideMode;

        public RankDialog(Context context, boolean sideMode, Bundle bundle, RankCallback listener) {
            super(context, R.style.BaseDialogStyle);
            setCanceledOnTouchOutside(true);

            this.sideMode = sideMode;
            // The fragment is never attached to an activity, so framework lifecycle calls such as
            // onResume never reach it. Data loading relies on the load calls made while its views
            // and pages are set up.
            content = RankFragment.newInstance(this, bundle, listener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // onCreateView ignores its container, so passing null is fine. onViewCreated must run
            // before setContentView because it wires every child view and builds the inner pager.
            View contentView = content.onCreateView(getLayoutInflater(), null, savedInstanceState);
            content.onViewCreated(contentView, savedInstanceState);
            setContentView(contentView);
            // Side mode is a full-height panel 270dp wide, pinned to the right edge, that slides
            // in horizontally.
            if (sideMode) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.x = 0;
                lp.y = 0;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = DisplayUtils.dpToPx(getContext(), 270);
                lp.gravity = Gravity.RIGHT;
                getWindow().setAttributes(lp);
                getWindow().setWindowAnimations(R.style.ActionHorizontalSheetDialogAnimation);
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.x = 0;
                lp.y = 0;
                // The "height" argument sets the sheet height and defaults to -1, which is
                // MATCH_PARENT. At -1 the dialog fills the screen with no gravity and uses the
                // activity animation. Any other value, for example 800, gives an 800px sheet
                // anchored to the bottom with the sheet animation.
                lp.height = content.getArguments().getInt("height", -1);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = lp.height == -1 ? Gravity.NO_GRAVITY: Gravity.BOTTOM;
                getWindow().setAttributes(lp);
                getWindow().setWindowAnimations(lp.height == -1 ? android.R.style.Animation_Activity : R.style.ActionSheetDialogAnimation);
            }

            // This is reported each time the dialog is created, in addition to the report in
            // launchRank.
            EventTracker.event("ranklist_show").report();
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            // Mirrors the activity's onDestroy so a dismissed dialog does not leave its callback
            // behind.
            currentListener = null;
        }
    }

    /**
     * A pager adapter backed by a plain list that addFragment fills. The constructor picks the
     * titles from showTuhao: two titles when tuhao is on and one when it is off. getPageTitle
     * indexes titles directly, so the number of fragments added must not exceed the number of
     * titles.
     */
    private static class RankPagerAdapter extends FragmentPagerAdapter {

        private static String[] titles = new String[]{
                "主播", "富豪"
        };

        private List<Fragment> fragments = new ArrayList<>();


        public RankPagerAdapter(FragmentManager fm, boolean showTuhao) {
            super(fm);
            if (showTuhao) {
                titles = new String[]{
                        "主播", "富豪"
                };
            } else {
                titles = new String[]{"人气榜"};
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        /**
         * notifyDataSetChanged makes the pager re-read getCount after the list shrinks.
         */
        public void removeFragment(int position) {
            fragments.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows one ranking with a day page and a week page. It works both inside the activity and
     * inside RankDialog, and the dialog field decides where the context comes from and how closing
     * works. onViewCreated normalises the type: tuhao is shown as rich, and insider gets an
     * official-room header and is then treated as anchor.
     */
    public static class RankFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

        /**
         * These values come from the rank_type argument. The outer activity also uses them to pick
         * its initial page and layout.
         */
        public static final int TYPE_RICH = 0;
        public static final int TYPE_ANCHOR = 1;
        public static final int TYPE_TUHAO = 2;
        public static final int TYPE_INSIDER = 3;

        private ImageView bannerView;
        private TextView emptyHitView;
        private TextView sendGiftView;
        TextView orderView;
        private TextView nicknameView;
        private ImageView avatarView;
        private TextView subTitleView;
        private TextView signView;
        TextView followButton;
        private TextView tipView;
        private RankTabIndicator dayTab;
        private RankTabIndicator weekTab;


        ViewPager viewPager;
        private RankListAdapter adapter;

        private String userId;
        /**
         * Set in onViewCreated. After the insider branch it holds the normalised type that click
         * handling, page selection and onDataUpdated compare against.
         */
        int rankType;

        View emptyView;

        private BaseDialog dialog;
        private RankCallback listener;

        private View rootView;

        /**
         * Marks which inner pages have been instantiated at least once; instantiateItem sets each
         * flag.
         */
        private boolean[] tabLoaded = new boolean[]{false, false, false};

        /**
         * The dialog and the listener live only in fields, not in the arguments bundle. Only an
         * instance built through this method has them; an instance the framework recreates has
         * both null and behaves as if hosted by the activity.
         */
        public static Fragment newInstance(BaseDialog dialog, Bundle args, RankCallback listener) {
            Fragment f = new RankFragment();
            f.setArguments(args);
            ((RankFragment) f).dialog = dialog;
            ((RankFragment) f).listener = listener;
            return f;
        }

        @Override
        public void setArguments(Bundle args) {
            // Replacing null with an empty Bundle guarantees that the later getArguments() reads
            // never hit null.
            super.setArguments(args == null ? new Bundle() : args);
        }

        @Override
        public View getView() {
            // An unattached fragment in dialog mode gets no view from the framework, so the
            // inflated rootView is returned and callers of getView still receive the layout.
            return super.getView() == null ? rootView : super.getView();
        }

        @Override
        public Context getContext() {
            // In dialog mode getActivity() is null because the fragment is never attached, so the
            // dialog's context is used for image loading and inflation.
            return dialog != null ? dialog.getContext() : getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.xllive_activity_rank, container, false);
            return rootView;
        }

        /**
         * Reads the arguments into the header, builds the inner pager and selects the first page.
         * userId and rankType must be set before RankListAdapter is constructed, because its
         * constructor hands them to both loaders. onPageSelected is called by hand because setting
         * an adapter does not fire the page listener, so without this call no tab would be
         * highlighted and the empty text would stay unset.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Any exception from BaseFragment's handling is swallowed so the rest of the setup
            // still runs.
            try {
                super.onViewCreated(view, savedInstanceState);
            } catch (Exception e) {
                // ignore
            }
            getArguments().getBoolean("title_bar", true);

            userId = getArguments().getString("userid");
            // A missing rank_type defaults to the rich list.
            rankType = getArguments().getInt("rank_type", TYPE_RICH);
            // the tuhao type shows the same lists as the rich type here
            if (rankType == TYPE_TUHAO) {
                rankType = TYPE_RICH;
            }
            subTitleView = (TextView) findView(R.id.rank_sub_title);
            emptyHitView = (TextView) findView(R.id.rankEmptyHit);
            sendGiftView = (TextView) findView(R.id.sendGift);
            tipView = (TextView) findView(R.id.tip);
            bannerView = (ImageView) findView(R.id.rank_banner_image);
            dayTab = (RankTabIndicator) findView(R.id.day_rank);
            dayTab.setTitle("日榜");
            dayTab.setOnClickListener(this);
            weekTab = (RankTabIndicator) findView(R.id.week_rank);
            weekTab.setTitle("周榜");
            weekTab.setOnClickListener(this);
            emptyView = findView(R.id.emptyView);
            orderView = (TextView) findView(R.id.order);
            nicknameView = (TextView) findView(R.id.nickname);
            avatarView = (ImageView) findView(R.id.useravatar);
            signView = (TextView) findView(R.id.sign);
            followButton = (TextView) findView(R.id.official_follow);
            viewPager = (ViewPager) findView(R.id.view_pager);
            viewPager.setOnPageChangeListener(this);
            // The loaders capture rankType here, before the insider branch below rewrites it. An
            // insider fragment's loaders therefore keep TYPE_INSIDER, while the rest of the
            // fragment treats it as TYPE_ANCHOR.
            viewPager.setAdapter(adapter = new RankListAdapter());
            // Must come after the adapter is assigned, because onPageSelected reads
            // adapter.dataLoaders.
            onPageSelected(viewPager.getCurrentItem());


            // In anchor mode a true publish or replay argument hides the send-gift button;
            // otherwise the button is shown and the empty text invites gifting. Insider is still
            // type 3 at this point, so it takes the else branch and loses the title banner.
            if (rankType == TYPE_ANCHOR) {
                tipView.setText("给主播送礼可快速提升排名~");
                if (getArguments().getBoolean("publish", false) || getArguments().getBoolean("replay", false)) {
                    emptyHitView.setText("今日还没有人登榜");
                    sendGiftView.setVisibility(View.GONE);
                } else {
                    emptyHitView.setText("今日还没有人登榜，快去送礼吧！");
                    sendGiftView.setVisibility(View.VISIBLE);
                }
                sendGiftView.setOnClickListener(this);
            } else {
                findView(R.id.title_banner).setVisibility(View.GONE);
            }

            // official room: show its header and rank it like an anchor
            if (rankType == TYPE_INSIDER) {
                boolean isFollow = getArguments().getInt("is_follow", 0) == 1;
                String roomId = getArguments().getString("roomid", "");
                String avatar = getArguments().getString("avatar", "");
                String sign = getArguments().getString("sign", "");

                RoundImageView avatarIcon = (RoundImageView) findView(R.id.official_avatar);
                findView(R.id.official_head).setVisibility(View.VISIBLE);
                TextView roomIdView = (TextView) findView(R.id.roomid);
                roomIdView.setText("ID:" + roomId);
                // This local variable shadows the field of the same name. The field's sign view is
                // filled later by onDataUpdated.
                TextView signView = (TextView) findView(R.id.official_sign);
                signView.setText(sign);
                ImageLoader.getInstance(getContext()).loadWithDefault(avatarIcon, avatar, ImageLoader.defaultImage(getContext(), R.drawable.xllive_official_icon));
                // The selected state mirrors the follow state, and the follow click reads it to
                // choose between following and unfollowing.
                followButton.setSelected(isFollow);
                followButton.setText(isFollow ? "已关注" : "关注");
                followButton.setOnClickListener(this);

                findView(R.id.blank).setOnClickListener(this);

                dayTab.setTitle("贡献日榜");
                weekTab.setTitle("贡献周榜");

                rankType = TYPE_ANCHOR;
                tipView.setText("送礼可快速提升排名~");

                dayTab.setLine(R.drawable.xllive_official_room_rank_line);
                weekTab.setLine(R.drawable.xllive_official_room_rank_line);
            }

            String rankTitle = getArguments().getString("rank_title");
            if (rankTitle != null) {
                setTitle(rankTitle, 18, 0xFF000000);
            }

            String rankSubTitle = getArguments().getString("rank_sub_title");
            if (rankSubTitle != null) {
                subTitleView.setText(rankSubTitle);
            }

            // The banner falls back to the current user's avatar when the argument is null or
            // empty. When both are empty, nothing is loaded and the image keeps its layout
            // default.
            String rankBanner = getArguments().getString("rank_banner");
            if (rankBanner == null || rankBanner.length() <= 0) {
                rankBanner = UserManager.getInstance().getAvatar();
            }
            if (rankBanner != null && rankBanner.length() > 0) {
                ImageLoader.getInstance(getContext()).load(bannerView, rankBanner);
            }

            // "day" or "week" selects the matching inner page; any other value keeps page 0.
            // Moving to page 1 fires onPageSelected, which loads the week list. "day" changes
            // nothing, because page 0 is already current.
            String viewType = getArguments().getString("view_type");
            if (viewType != null && viewType.length() > 0) {
                if ("day".equals(viewType)) {
                    viewPager.setCurrentItem(0);
                } else if ("week".equals(viewType)) {
                    viewPager.setCurrentItem(1);
                }
            }

        }

        /**
         * In activity mode, each resume reloads the loader of the visible page. The dialog path
         * never reaches this method.
         */
        @Override
        public void onResume() {
            super.onResume();
            RankDataLoader curDataLoader = adapter.dataLoaders[viewPager.getCurrentItem()];
            if (curDataLoader != null) {
                curDataLoader.load("");
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Highlights the tab for the page, rewrites the empty-list text and asks that page's
         * loader to load. position is 0 or 1 because the pager has two pages. For example, rich at
         * position 1 gives "本榜每周一清，暂时木有主播登榜~". Anchor at position 0 with the gift button hidden
         * gives "今日还没有人登榜".
         */
        @Override
        public void onPageSelected(int position) {
            String tab[] = new String[]{
                    "今日", "本周"
            };
            String periodPrefix[] = new String[]{
                    "每日", "每周"
            };
            RankTabIndicator[] allTabs = new RankTabIndicator[]{dayTab, weekTab};
            for (int i = 0; i < allTabs.length; i ++) {
                allTabs[i].select(false);
            }
            allTabs[position].select(true);

            if (rankType == TYPE_RICH) {
                emptyHitView.setText("本榜" + periodPrefix[position] + "一清，暂时木有主播登榜~");
            } else {
                // The gift invitation is appended only while the send-gift button is visible, so
                // the text stays consistent with what onViewCreated chose.
                emptyHitView.setText(tab[position] + "还没有人登榜" + (sendGiftView.getVisibility() == View.VISIBLE ? "，快去送礼吧！" : ""));
            }
            RankDataLoader dataLoader = adapter.dataLoaders[position];
            if (dataLoader != null) {
                dataLoader.load("");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Tab clicks switch the page, which fires onPageSelected. Send-gift closes the rank: in
         * dialog mode it dismisses the dialog and notifies the fragment's own listener; in
         * activity mode it notifies the static currentListener and finishes the activity. Follow
         * toggles the follow state, and a click on the blank area only dismisses a dialog.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.day_rank) {
                viewPager.setCurrentItem(0);
            } else if (v.getId() == R.id.week_rank) {
                viewPager.setCurrentItem(1);
            } else if (v == sendGiftView) {
                if (dialog != null) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClosed();
                    }
                } else {
                    if (currentListener != null) {
                        currentListener.onClosed();
                    }
                    getActivity().finish();
                }
            } else if (v == followButton) {
                // Requests the opposite of the button's current selected state for the userid
                // argument. The button changes only when the callback reports changed, so it
                // always shows the state the callback last confirmed.
                UserManager.getInstance().sendRequest(getContext(), "", new XLLiveFollowRequest(getArguments().getString("userid", ""), !followButton.isSelected()), new UserManager.FollowCallback() {
                    @Override
                    public void onFollowChange(boolean changed, boolean isFollow, UserManager.FollowUserInfo info) {
                        if (changed) {
                            followButton.setSelected(isFollow);
                            followButton.setText(isFollow ? "已关注" : "关注");
                        }
                    }
                });
            } else if (v.getId() == R.id.blank) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

        /**
         * Supplies two inner pages, day and week. Each page is a pull-to-refresh list whose
         * adapter is the matching RankDataLoader. The class is also both loaders' page and load
         * callback. Being an inner class, it reads the fragment's rankType, userId and views
         * directly.
         */
        class RankListAdapter extends PagerAdapter implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView>, RankDataListener.PageCallback, RankDataLoader.LoadCallback {

            RankDataLoader[] dataLoaders = new RankDataLoader[2];
            /**
             * Indexed by page. An entry is null until its page is instantiated and again after
             * destroyItem.
             */
            PullToRefreshListView[] listViews = new PullToRefreshListView[3];

            public RankListAdapter() {
                dataLoaders[0] = new RankDataLoader(rankType, "day", userId, this, this);
                dataLoaders[1] = new RankDataLoader(rankType, "week", userId, this, this);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Clearing the slot keeps the later data callbacks from working on a list that has
                // been removed.
                listViews[position] = null;
            }

            /**
             * Builds and wires a list, adds it to the container, records it and returns the view
             * itself as the page key, which isViewFromObject compares by identity. The loader
             * loads only when it has no list yet, so returning to a page reuses the data it
             * already holds.
             */
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                String eventIds[] = new String[3];
                eventIds[0] = "zb_rank_day_item";
                eventIds[1] = "zb_rank_week_item";
                eventIds[2] = "zb_rank_month_item";

                // The click event depends on the page: position 0 reports the day event and
                // position 1 the week event.
                final String eventId = eventIds[position];
                PullToRefreshListView listView = new PullToRefreshListView(container.getContext());
                listView.setAdapter(dataLoaders[position]);
                listView.getRefreshableView().setDividerHeight(0);
                listView.getRefreshableView().setSelector(android.R.color.transparent);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Clicks on rows that carry no data item are ignored before any event is
                        // reported.
                        Object itemObj = parent.getAdapter().getItem(position);
                        if (itemObj == null) {
                            return;
                        }
                        EventTracker.event(eventId).report();
                        JsonWrapper userObj = (JsonWrapper) itemObj;
                        // Only the rich list opens a user. A live user opens the live room; anyone
                        // else opens the user center. Other types only report the event.
                        if (rankType == TYPE_RICH) {
                            JsonWrapper user_info = userObj.getObject("user_info", "{}");
                            JsonWrapper player_info = userObj.getObject("player_info", "{}");
                            if (player_info.getBoolean("is_live", false)) {
                                XLLiveSDK.getInstance(parent.getContext()).openUserLivePlayRoom(parent.getContext(), user_info.getString("userid", ""), user_info.getString("nickname", ""), user_info.getString("avatar", ""), "ranklist", false, false);
                            } else {
                                XLLiveSDK.getInstance(parent.getContext()).openUserCenter(parent.getContext(), user_info.getString("userid", ""), user_info.getString("nickname", ""), user_info.getString("avatar", ""), "ranklist");
                            }
                        }
                    }
                });
                listView.setVerticalScrollBarEnabled(false);
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setOnRefreshListener(this);
                listView.setOnLastItemVisibleListener(this);
                if (!tabLoaded[position]) {
                    tabLoaded[position] = true;
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 100);
                }
                container.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listViews[position] = listView;

                RankDataLoader dataLoader = dataLoaders[position];
                // Loading here covers the dialog path, where no onResume ever triggers a load.
                if (dataLoader.getList() == null) {
                    dataLoader.load("");
                }
                return listView;
            }

            /**
             * Runs for non-rich types only and shows where the current user stands. The loader's
             * extra carries "top", the user's position (defaulting to -1), and "costnum". When top
             * is at most 20 and not 0, the list scrolls to that row; for example, top 5 selects
             * row 5, and -1 also takes this branch. Otherwise, for example with top 25 or 0, the
             * blank footer is added once and the user's own card is shown with nickname, avatar
             * and contribution value.
             */
            @Override
            public void onDataUpdated() {
                if (rankType != RankFragment.TYPE_RICH) {
                    RankDataLoader dataLoader = dataLoaders[viewPager.getCurrentItem()];
                    final PullToRefreshListView pulllistView = adapter.listViews[viewPager.getCurrentItem()];
                    // The card is hidden first, so it stays hidden whenever the list is empty or
                    // the user is already among the visible rows.
                    findView(R.id.user_contribute_rank).setVisibility(View.GONE);
                    if (pulllistView != null && dataLoader != null && dataLoader.getList() != null && dataLoader.getList().getLength() > 0) {
                        dataLoader.getExtra().getObject("user_info", "{}");
                        final int top = dataLoader.getExtra().getInt("top", -1);
                        int costnum = dataLoader.getExtra().getInt("costnum", 0);

                        View moreView = LayoutInflater.from(getContext()).inflate(R.layout.xllive_contribute_blank_item, pulllistView, false);
                        moreView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // the current user is in the visible top list: jump to that row
                        if (top <= 20 && top != 0) {
                            if (pulllistView.getRefreshableView().getFooterViewsCount() != 0) {
                                pulllistView.getRefreshableView().removeFooterView(moreView);
                            }
                            // Posting defers the selection to a later UI-thread pass, after the
                            // current update has finished.
                            orderView.post(new Runnable() {

                                @Override
                                public void run() {
                                    pulllistView.getRefreshableView().setSelection(top);
                                }
                            });
                        } else {
                            // The tag stores the footer count after a footer is added. A footer is
                            // added again only when the live count differs from that value. For
                            // example, the first update sees a null tag, adds the footer and
                            // stores 1; the next update sees 1 equal to 1 and adds nothing.
                            if (pulllistView.getTag() == null || (Integer) pulllistView.getTag() != pulllistView.getRefreshableView().getFooterViewsCount()) {
                                pulllistView.getRefreshableView().addFooterView(moreView);
                                pulllistView.setTag(pulllistView.getRefreshableView().getFooterViewsCount());
                            }
                            nicknameView.setText(UserManager.getInstance().getNickname());
                            if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar()))
                                ImageLoader.getInstance(getContext()).load(avatarView, UserManager.getInstance().getAvatar());
                            signView.setText("贡献值 " + costnum);
                            findView(R.id.user_contribute_rank).setVisibility(View.VISIBLE);
                            pulllistView.getRefreshableView().setSelection(0);
                        }
                    }
                }
            }

            /**
             * Network results schedule onDataUpdated 200ms later on the visible page's list,
             * giving the list time to show the new rows. Other results hide the empty view. The
             * current page is read when the callback arrives, so the update always targets the
             * visible page, whichever loader finished.
             */
            @Override
            public <T> void onDataLoaded(T data, boolean fromNet, boolean hasMore) {
                if (fromNet) {
                    if (dataLoaders[viewPager.getCurrentItem()] != null) {
                        final PullToRefreshListView pulllistView = listViews[viewPager.getCurrentItem()];
                        pulllistView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDataUpdated();
                            }
                        }, 200);
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLastItemVisible() {
            }

            @Override
            public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh always refreshes the loader of the page currently shown.
                dataLoaders[viewPager.getCurrentItem()].refresh((String) null);
            }

            @Override
            public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
            }
        }
    }

    /**
     * The send-gift button's handlers call onClosed when the user leaves the rank through it.
     */
    public interface RankCallback {
        void onSelected(boolean up);

        void onClosed();
    }

    /**
     * Has the same two-page day/week structure as RankFragment, but with a fixed tuhao type, its
     * own layout, and no header, follow or banner handling. The fragment's own refresh and
     * last-item methods are empty; pull-to-refresh is handled by its adapter.
     */
    public static class TuhaoRankFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

        ViewPager viewPager;
        private TuhaoListAdapter adapter;

        private String userId;
        private int rankType;

        View emptyView;

        private BaseDialog dialog;
        private RankCallback listener;

        private View rootView;

        private TextView emptyHitView;
        private TextView sendGiftView;
        private TextView tipView;
        private TextView orderView;
        private TextView nicknameView;
        private TextView subTitleView;
        private ImageView avatarView;
        private TextView signView;
        private RankTabIndicator dayTab;
        private RankTabIndicator weekTab;

        /**
         * One flag per inner page, set the first time instantiateItem builds that page.
         */
        private boolean[] tabLoaded = new boolean[]{false, false};

        /**
         * initViews passes null for both the dialog and the listener, so inside the activity the
         * fragment uses getActivity() and currentListener.
         */
        public static Fragment newInstance(BaseDialog dialog, Bundle args, RankCallback listener) {
            Fragment f = new TuhaoRankFragment();
            f.setArguments(args);
            ((TuhaoRankFragment) f).dialog = dialog;
            ((TuhaoRankFragment) f).listener = listener;
            return f;
        }

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args == null ? new Bundle() : args);
        }

        @Override
        public View getView() {
            return super.getView() == null ? rootView : super.getView();
        }

        @Override
        public Context getContext() {
            return dialog != null ? dialog.getContext() : getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.xllive_activity_tuhao_rank, container, false);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            try {
                super.onViewCreated(view, savedInstanceState);
            } catch (Exception e) {
                // ignore
            }

            userId = getArguments().getString("userid");
            // Fixed before the adapter is built, so both loaders and the item clicks use the tuhao
            // type.
            rankType = RankFragment.TYPE_TUHAO;

            subTitleView = (TextView) findView(R.id.rank_sub_title);
            emptyHitView = (TextView) findView(R.id.rankEmptyHit);
            sendGiftView = (TextView) findView(R.id.sendGift);
            tipView = (TextView) findView(R.id.tip);
            dayTab = (RankTabIndicator) findView(R.id.day_rank);
            dayTab.setTitle("日榜");
            dayTab.setOnClickListener(this);
            weekTab = (RankTabIndicator) findView(R.id.week_rank);
            weekTab.setTitle("周榜");
            weekTab.setOnClickListener(this);
            emptyView = findView(R.id.emptyView);
            orderView = (TextView) findView(R.id.order);
            nicknameView = (TextView) findView(R.id.nickname);
            avatarView = (ImageView) findView(R.id.useravatar);
            signView = (TextView) findView(R.id.sign);
            viewPager = (ViewPager) findView(R.id.view_pager);
            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(adapter = new TuhaoListAdapter());
            // A manual call, because setting an adapter does not fire the page listener. It also
            // reports the tab event once during setup.
            onPageSelected(viewPager.getCurrentItem());

            String viewType = getArguments().getString("view_type");
            if (viewType != null && viewType.length() > 0) {
                if ("day".equals(viewType)) {
                    viewPager.setCurrentItem(0);
                } else if ("week".equals(viewType)) {
                    viewPager.setCurrentItem(1);
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloads the visible page's loader each time the activity resumes this fragment.
            RankDataLoader curDataLoader = adapter.loaders[viewPager.getCurrentItem()];
            if (curDataLoader != null) {
                curDataLoader.load("");
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            String tab[] = new String[]{
                    "今日", "本周"
            };
            RankTabIndicator[] allTabs = new RankTabIndicator[]{dayTab, weekTab};
            for (int i = 0; i < allTabs.length; i ++) {
                allTabs[i].select(false);
            }
            allTabs[position].select(true);

            // For example, position 1 with the gift button hidden gives "本周还没有人登榜".
            emptyHitView.setText(tab[position] + "还没有人登榜" + (sendGiftView.getVisibility() == View.VISIBLE ? "，快去送礼吧！" : ""));
            RankDataLoader dataLoader = adapter.loaders[position];
            if (dataLoader != null) {
                dataLoader.load("");
            }

            // Tags the event "richday" for page 0 and "richweek" for page 1, including on the
            // setup call.
            EventTracker.event("ranklist_click").put("clickid", "att").put("tabid", (position == 0 ? "richday" : "richweek")).report();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * The same close rules as RankFragment: dismiss and notify the own listener in dialog
         * mode, or notify the shared callback and finish in activity mode.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.day_rank) {
                viewPager.setCurrentItem(0);
            } else if (v.getId() == R.id.week_rank) {
                viewPager.setCurrentItem(1);
            } else if (v == sendGiftView) {
                if (dialog != null) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClosed();
                    }
                } else {
                    if (currentListener != null) {
                        currentListener.onClosed();
                    }
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onLastItemVisible() {
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        /**
         * Also acts as the item-click listener for both lists, so row handling lives here rather
         * than in an anonymous listener.
         */
        class TuhaoListAdapter extends PagerAdapter implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView>, RankDataListener.PageCallback, RankDataLoader.LoadCallback {

            RankDataLoader[] loaders = new RankDataLoader[2];
            PullToRefreshListView[] listViews = new PullToRefreshListView[2];

            public TuhaoListAdapter() {
                loaders[0] = new RankDataLoader(rankType, "day", userId, this, this);
                loaders[1] = new RankDataLoader(rankType, "week", userId, this, this);
            }

            @Override
            public int getCount() {
                // The count follows the loaders array length, which is 2 and matches the sizes of
                // listViews and tabLoaded.
                return loaders.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                listViews[position] = null;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PullToRefreshListView listView = new PullToRefreshListView(container.getContext());
                listView.setAdapter(loaders[position]);
                listView.getRefreshableView().setDividerHeight(0);
                listView.getRefreshableView().setSelector(android.R.color.transparent);
                listView.setOnItemClickListener(this);
                listView.setVerticalScrollBarEnabled(false);
                listView.setVerticalScrollBarEnabled(false);
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setOnRefreshListener(this);
                listView.setOnLastItemVisibleListener(this);
                if (!tabLoaded[position]) {
                    tabLoaded[position] = true;
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 100);
                }
                container.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The entry is cleared again in destroyItem.
                listViews[position] = listView;

                RankDataLoader dataLoader = loaders[position];
                if (dataLoader.getList() == null) {
                    dataLoader.load("");
                }
                return listView;
            }

            /**
             * Because rankType is fixed to TYPE_TUHAO, the rich and anchor branches never apply.
             * The row itself is the user object, and the user counts as live when
             * player_info.current_status is 1. For example, status 1 opens the live room, while 0
             * or a missing value opens the user center.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemObj = parent.getAdapter().getItem(position);
                if (itemObj == null || rankType == RankFragment.TYPE_ANCHOR) {
                    return;
                }
                JsonWrapper userObj = (JsonWrapper) itemObj;
                JsonWrapper user_info;
                if (rankType == RankFragment.TYPE_RICH) {
                    user_info = userObj.getObject("user_info", "{}");
                } else {
                    user_info = userObj;
                }
                JsonWrapper player_info = userObj.getObject("player_info", "{}");
                if (rankType == RankFragment.TYPE_RICH ? player_info.getBoolean("is_live", false) : player_info.getInt("current_status", 0) == 1) {
                    XLLiveSDK.getInstance(parent.getContext()).openUserLivePlayRoom(parent.getContext(), user_info.getString("userid", ""), user_info.getString("nickname", ""), user_info.getString("avatar", ""), "ranklist", false, false);
                } else {
                    XLLiveSDK.getInstance(parent.getContext()).openUserCenter(parent.getContext(), user_info.getString("userid", ""), user_info.getString("nickname", ""), user_info.getString("avatar", ""), "ranklist");
                }
            }

            /**
             * Same flow as in RankFragment, but onDataUpdated is empty here, so the delayed call
             * after a network load has no visible effect.
             */
            @Override
            public <T> void onDataLoaded(T data, boolean fromNet, boolean hasMore) {
                if (fromNet) {
                    if (loaders[viewPager.getCurrentItem()] != null) {
                        final PullToRefreshListView pulllistView = listViews[viewPager.getCurrentItem()];
                        pulllistView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDataUpdated();
                            }
                        }, 200);
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataUpdated() {
            }

            @Override
            public void onLastItemVisible() {
            }

            @Override
            public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh refreshes only the loader of the visible page.
                loaders[viewPager.getCurrentItem()].refresh((String) null);
            }

            @Override
            public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
            }
        }
    }
}

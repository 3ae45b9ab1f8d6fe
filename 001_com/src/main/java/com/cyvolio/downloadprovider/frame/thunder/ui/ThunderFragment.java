/*
 * Shows the task list from the ThunderManager singleton in a pull-to-refresh list, with a search
 * box, title-bar buttons and a tip banner. onCreateView inflates the page once and reuses it
 * afterwards. onResume connects mMainHdl to ThunderManager and to login updates, and fills the
 * list; onPause undoes both. Pulling the list calls ThunderManager.refresh; onRefreshComplete
 * shows a tip and reloads the list through loadAndNotify, which sizes each request with load.
 */
package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.anim.AnimationAdapter;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;
import com.cyvolio.downloadprovider.frame.thunder.ThunderListItem;
import com.cyvolio.downloadprovider.frame.thunder.manager.ThunderManager;
import com.cyvolio.downloadprovider.member.login.LoginHandler;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterNewActivity;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.search.SearchHelper;
import com.cyvolio.downloadprovider.search.SearchIndexActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThunderFragment extends BaseFragment implements View.OnClickListener {

    private static final String KEY_EASYTOUCH = "key_easytouch";

    private LoginHandler mLoginObs;

    /**
     * Page size: a load-more asks for 20 more tasks than the list shows, and a plain reload asks
     * for at least 20.
     */
    private static final int EACH = 20;

    // ==========UI===============//

    private View mEmpty;
    private TextView mEmptyTv;
    PullToRefreshListView mPlgLv;

    ThunderListAdapter mLvAdapter;
    AnimationAdapter mAniAdapter;

    private View mHeaderView;

    View mTipLy;

    TextView mSearchTv;

    private TextView mTipTv;
    private Animation mDismissAnimation;
    private Animation mShowAnimation;

    MainHandler mMainHdl = null;

    /**
     * Message codes for mMainHdl count up from MSG_ID_REFRESH, so each one is distinct.
     */
    private static final int MSG_ID_REFRESH = 642980;
    private static final int MSG_UPDATE_USER = MSG_ID_REFRESH + 1;
    private static final int MSG_LOADMORE = MSG_ID_REFRESH + 2;
    private static final int MSG_DISMISS_TIP = MSG_ID_REFRESH + 3;
    private static final int MSG_REFRESH = MSG_ID_REFRESH + 4;
    private static final int MSG_REFRESH_UI_ONLY = MSG_ID_REFRESH + 5;
    private static final int MSG_STOP_FLYING = MSG_ID_REFRESH + 6;

    /**
     * Upper limit on the size that load passes to getTasks when loading more.
     */
    private static final int MAX_TOTAL_PLG = 1999;

    /**
     * Set after the first inflate, so later onCreateView calls reuse mPageRoot and its listeners
     * instead of building them again.
     */
    private boolean mInit = false;

    private LoadingDialog mLoading;

    private SearchHelper mSearcher = null;

    private void initUI() {
        // The handler is created first because initPlgLv passes it to the list adapter.
        mMainHdl = new MainHandler(this);
        initTitleBar();

        // tips
        mTipLy = mPageRoot.findViewById(R.id.td_npc_tip_layout);
        mTipTv = (TextView) mPageRoot.findViewById(R.id.td_npc_tip_txt);
        initPlgLv();
    }

    private void initPlgLv() {
        mEmpty = mPageRoot.findViewById(R.id.td_empty);
        mEmptyTv = (TextView) mPageRoot.findViewById(R.id.td_empty_txt);
        mEmptyTv.setText("暂无内容，下拉刷新试试");
        mPlgLv = (PullToRefreshListView) mPageRoot.findViewById(R.id.td_plg_lv);
        // BOTH turns on pull-down refresh and pull-up loading; the two listeners set next handle
        // each direction.
        mPlgLv.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        mPlgLv.setOnRefreshListener(new PullDownRefreshListener(this));
        mPlgLv.setOnLastItemVisibleListener(new PullUpLoadMoreListener(this));

        ThunderManager pManager = ThunderManager.getInstance();
        // A time label is shown only after ThunderManager has recorded a refresh.
        if (pManager.lastRefreshTime > 0) {
            String text = getTimeLabel();
            mPlgLv.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(text);
        } else {
            mPlgLv.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        }
        mPlgLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        mPlgLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载…");
        mPlgLv.getLoadingLayoutProxy(false, true).setPullLabel("上滑加载更多");

        mLvAdapter = new ThunderListAdapter(getActivity(), mMainHdl);
        // The list gets the AnimationAdapter wrapper. Data is set on mLvAdapter, but counts and
        // change notices go through mAniAdapter.
        mAniAdapter = new AnimationAdapter(mLvAdapter);
        mPlgLv.setEmptyView(mEmpty);
        mPlgLv.setAdapter(mAniAdapter);

    }

    /**
     * Does nothing if showProgress has never created the dialog.
     */
    final void dismissProgerss() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    final void send(int what) {
        // Removing pending copies first means that a burst of send calls for one code leaves at
        // most one message queued.
        mMainHdl.removeMessages(what);
        mMainHdl.sendEmptyMessage(what);
    }

    public void initTitleBar() {
        // With no activity attached, the title bar is left unbound.
        if (mActivity != null) {
            // One listener instance serves all five title-bar views.
            TitleBarClickListener clickL = new TitleBarClickListener(this);
            findViewById(R.id.thunder_menu).setOnClickListener(clickL);
            findViewById(R.id.usercenter).setOnClickListener(clickL);
            findViewById(R.id.usercenter_red_dot).setOnClickListener(clickL);
            findViewById(R.id.checkall).setOnClickListener(clickL);
            findViewById(R.id.cancel).setOnClickListener(clickL);
            mSearchTv = (TextView) findViewById(R.id.thunder_action_search);
            if (mSearcher == null) {
                mSearcher = new SearchHelper();
            }
            mSearcher.bindView(mSearchTv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.thunder_menu: {
            startActivityWithAnimation(UserCenterNewActivity.createIntent(mActivity));
        }
            break;
        case R.id.thunder_action_search:
            // Opens search with whatever text the search view currently shows.
            SearchIndexActivity.start(mActivity, String.valueOf(mSearchTv.getText()));
            ChannelStatReporter.report(10001, "thunder", null);
            break;
        default:
            break;
        }
    }

    private void initAnimation() {
        mShowAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bbs_tip_show_rotate);
        mShowAnimation.setAnimationListener(new ShowAnimationListener(this));

        mDismissAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bbs_tip_dismiss_rotate);
        mDismissAnimation.setAnimationListener(new DismissAnimationListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener setup happen only once; later calls return the same view tree.
        if (!mInit || mPageRoot == null) {
            mPageRoot = (ViewGroup) inflater.inflate(R.layout.thunder_index, container, false);
            mLoginObs = new LoginStateListener(this);

            initUI();

            mInit = true;
        }
        // The animations and their listeners are loaded again on every call, even when the view is
        // reused.
        initAnimation();
        if (mSearcher == null) {
            mSearcher = new SearchHelper();
        }
        // A reused mPageRoot may still be attached to an earlier container. A view can have only
        // one parent, so it is detached before being returned.
        ViewParent parent = mPageRoot.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mPageRoot);
        }
        return mPageRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops login callbacks and unhooks the handler from ThunderManager, then drops queued
        // refresh, user-update and tip-dismiss messages.
        LoginManager.getInstance().removeObserver(mLoginObs);
        ThunderManager.getInstance().uiHandler = null;
        mMainHdl.removeMessages(MSG_ID_REFRESH);
        mMainHdl.removeMessages(MSG_UPDATE_USER);
        mMainHdl.removeMessages(MSG_DISMISS_TIP);
        mSearcher.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        int failedCount = 0;
        int successCount = 0;

        super.onResume();

        ThunderManager pManager = ThunderManager.getInstance();
        DownloadService service = DownloadService.getInstance();
        // DownloadService.getInstance may return null; the callback is then not set.
        if (service != null) {
            service.setCallback(pManager.downloadListener);
        }

        LoginManager.getInstance().addObserver(mLoginObs);
        // Makes mMainHdl the handler that ThunderManager posts to until the next onPause.
        ThunderManager.getInstance().uiHandler = mMainHdl;
        send(MSG_UPDATE_USER);
        // Hiding the banner makes isTipShow false, so the next doShowTip runs the show animation.
        mTipLy.setVisibility(View.INVISIBLE);

        // Reloads the list at its current size, with a minimum of EACH items.
        loadAndNotify(false, false);

        ThunderManager manager = ThunderManager.getInstance();
        // The flag is cleared only when the tip is actually shown. Without a network it stays set
        // for a later resume.
        if (manager.needShowTip && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            doShowTip(getString(R.string.td_touxian));
            manager.needShowTip = false;
        }
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        Date lastReport = new Date(pManager.lastReportTime);
        // Only the day of the month is compared. For example, a last report on the 3rd of one
        // month and a resume on the 3rd of the next count as the same day, so nothing is reported.
        if(today.getDate() != lastReport.getDate()){
            // Counting while holding the list's monitor means any other code that locks the same
            // list cannot change it during the loop.
            synchronized (pManager.tasks) {
                for (ThunderListItem tw : pManager.tasks) {
                    // For the daily report, status 5 counts as a success and status 4 as a
                    // failure; any other status is ignored.
                    if(tw.status == 5) {
                        successCount ++;
                    } else if(tw.status == 4) {
                        failedCount ++;
                    }
                }
            }
            ChannelStatReporter.reportDaily(successCount, failedCount);
            // Saves the report time under "ch_lastreport", so later resumes on the same day of the
            // month skip the report.
            pManager.putValue("ch_lastreport", now);
        }
        
        // The search helper is bound again here because onPause released it.
        mSearcher.bindView(mSearchTv);
    }

    private void doShowTip(String tip) {
        mTipTv.setText(tip);
        // The text is updated every time, but the show animation starts only when the banner is
        // not already visible.
        boolean isShow = isTipShow();
        if (!isShow) {
            mTipLy.startAnimation(mShowAnimation);
        }
    }

    private void lvNotify() {
        mAniAdapter.notifyDataSetChanged();
    }

    private List<ThunderListItem> load(boolean isOnLoadMore) {
        int offset = 0;
        int total = 0;
        total = mAniAdapter.getCount();
        // Example: with 30 rows, loading more asks for 50; with 1990 rows it asks for 1999. A
        // plain reload with 5 rows asks for 20, and with 35 rows asks for 35.
        if (isOnLoadMore) {
            if (total + EACH < MAX_TOTAL_PLG)
                offset = total + EACH;
            else
                offset = MAX_TOTAL_PLG;
        } else {
            if (total < EACH)
                offset = EACH;
            else
                offset = total;
        }
        return ThunderManager.getInstance().getTasks(offset);
    }

    final void autoRefresh(RefreshMode m) {
        // The refresh spinner stays on until loadAndNotify calls onRefreshComplete on the list.
        mPlgLv.setRefreshing(true);
        ThunderManager.getInstance().refresh(m);
    }

    final void loadAndNotify(boolean isCallback, boolean from) {
        // Asks for one page beyond the current list. If the result is no longer than the list and
        // from is true, it asks ThunderManager for a bottom refresh instead and leaves the spinner
        // running. For example, 40 rows shown and 40 returned gives a refresh.
        if (isCallback) {
            List<ThunderListItem> tasks = load(true);
            if (tasks.size() <= mAniAdapter.getCount() && from) {
                ThunderManager.getInstance().refresh(RefreshMode.BOTTOM);
                return;
            }
            mPlgLv.onRefreshComplete();
            mLvAdapter.setData(tasks);
            lvNotify();
        } else {
            mPlgLv.onRefreshComplete();
            mLvAdapter.setData(load(false));
            lvNotify();

            ThunderManager pManager = ThunderManager.getInstance();
            SharedPreferences sp = BrothersApplication.getInstance().getSharedPreferences("thunder_tab_pre", Context.MODE_PRIVATE);
            // The flag is read per key from getPrefKey and defaults to true. It is written false
            // and committed before the tip, so the tip appears only once for that key.
            boolean boo = sp.getBoolean(pManager.getPrefKey("td_firstboot"), true);
            if (boo) {
                pManager = ThunderManager.getInstance();
                sp = BrothersApplication.getInstance().getSharedPreferences("thunder_tab_pre", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = sp.edit();
                e.putBoolean(pManager.getPrefKey("td_firstboot"), false);
                e.commit();
                // Example: an adapter with 1 item gives 0, so no tip; one with 6 items shows a tip
                // with 5.
                int count = mLvAdapter.getCount() - 1;
                if (count > 0) {
                    showTip(count, RefreshMode.TOP);
                }
            }
        }
    }

    private static String getTimeLabel() {
        ThunderManager manager = ThunderManager.getInstance();
        long l = manager.lastRefreshTime;
        // No refresh has been recorded yet, so the label is empty.
        if (l <= 0)
            return "";
        Date dat = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return String.format("最近更新：%s", sdf.format(dat));
    }

    private void showTip(int count, RefreshMode from) {
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        // A bottom refresh shows a toast only when nothing new arrived. A top refresh always shows
        // the banner, with the count formatted in when it is positive.
        if (from.isMode(RefreshMode.BOTTOM)) {
            if (count <= 0) {
                String tip = "";
                if (isNetAvailable)
                    tip = getString(R.string.td_refresh_tip_bottom_normal);
                else
                    tip = getString(R.string.td_refresh_tip_bottom_simple);
                ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                ToastHelper.show(getActivity(), tip);
            }
        } else {
            String tip = "";
            if (count <= 0) {
                if (isNetAvailable)
                    tip = getString(R.string.td_refresh_tip_top_normal);
                else
                    tip = getString(R.string.td_refresh_tip_top_simple);
            } else {
                tip = String.format(getString(R.string.td_refresh_success2), count);
            }
            doShowTip(tip);
        }
    }

    /**
     * Called with the mode of the refresh that finished and the number of new items; it updates
     * the tip and the last-updated label before reloading.
     */
    final void onRefreshComplete(RefreshMode m, int count) {
        showTip(count, m);
        mPlgLv.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getTimeLabel());
        // A bottom refresh that brought items extends the list by a page. Passing false for from
        // means this reload cannot start another bottom refresh.
        if (m.isMode(RefreshMode.BOTTOM) && count > 0)
            loadAndNotify(true, false);
        else
            loadAndNotify(false, false);
    }

    private boolean isTipShow() {
        // Visibility alone decides whether the banner counts as shown.
        return mTipLy.getVisibility() == View.VISIBLE;
    }

    final void hideTip() {
        if (isTipShow()) {
            mTipLy.startAnimation(mDismissAnimation);
        }
    }

    final void showProgress(int errCount) {
        // The dialog is created on first use and reused afterwards.
        if (mLoading == null) {
            mLoading = new LoadingDialog(getActivity());
            mLoading.setMessage("加载中");
        }
        // Only an errCount of exactly 7 attaches a CancelListener. Any other value leaves whatever
        // listener the dialog already has.
        if (errCount == 7) {
            mLoading.setOnCancelListener(new CancelListener(this));
        }
        // Checking isShowing avoids calling show on a dialog that is already on screen.
        if (!mLoading.isShowing())
            mLoading.show();
    }

}

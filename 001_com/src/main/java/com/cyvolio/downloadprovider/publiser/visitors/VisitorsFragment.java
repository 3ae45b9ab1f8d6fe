/*
 * Loads one user's visitors page by page from VisitorNetworkHelper into the base list fragment,
 * with a cap of 100 rows. setupView gets the helper and requests the first page from offset 0.
 * Each result comes back through onVisitorsLoaded, which stores the next offset for
 * loadNextPageData, appends rows and decides whether more pages remain. A footer tip is added when
 * some visitors are not listed, when the cap is hit, or when nothing is listed. A follow listener
 * stays registered from onCreate to onDestroy.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.homepage.follow.FollowListener;
import com.cyvolio.downloadprovider.homepage.follow.FollowListenerRegistry;
import com.cyvolio.downloadprovider.homepage.recommend.fans.BaseListFragment;
import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;
import com.cyvolio.downloadprovider.search.ui.home.ListDataAdapter;

import java.util.List;

public class VisitorsFragment extends BaseListFragment<VisitorInfo> implements VisitorNetworkHelper.VisitorListCallback {
    private static final String TAG = VisitorsFragment.class.getSimpleName();
    private VisitorNetworkHelper networkHelper;
    private long userId;
    private int visitCount;
    /**
     * Next request offset, as returned by the last successful load, not the number of rows shown.
     */
    private int offset = 0;
    private FollowListener followListener;

    public static VisitorsFragment newInstance(long userId, int visitCount) {
        VisitorsFragment fragment = new VisitorsFragment();
        Bundle arguments = new Bundle(2);
        arguments.putLong("arg_user_id", userId);
        arguments.putInt("arg_visit_count", visitCount);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getLong("arg_user_id", -1);
            visitCount = args.getInt("arg_visit_count", -1);
        }

        // A user id of -1, which VisitorsActivity passes when started without one, stops creation
        // here.
        if (userId == -1) {
            throw new IllegalArgumentException("User ID is INVALID");
        }
        if (followListener == null) {
            followListener = new VisitorFollowObserver(this);
        }
        // Paired with the unregister in onDestroy to avoid leaking this fragment into the
        // FollowListenerRegistry singleton.
        FollowListenerRegistry.getInstance().registerListener(followListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (followListener != null) {
            FollowListenerRegistry.getInstance().unregisterListener(followListener);
        }
    }

    @Override
    protected final ListDataAdapter<VisitorInfo> createAdapter() {
        return new VisitorListAdapter(this);
    }

    @Override
    protected final void setupView() {
        super.setupView();
        this.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The helper is assigned before loadFirstData, because loadFirstData calls it right away.
        networkHelper = VisitorNetworkHelper.getInstance();
        loadFirstData();
    }

    @Override
    protected final void loadFirstData() {
        super.loadFirstData();
        showLoading();
        new StringBuilder("loadFirstData---------------------------------=mUserId=").append(userId).append(",pageSize=")
                .append(pageSize);
        networkHelper.requestVisitors(userId, 0, pageSize, this);
    }

    @Override
    protected final void loadNextPageData() {
        super.loadNextPageData();
        new StringBuilder("loadNextPageData---------------------------------=mUserId=").append(userId).append(",pageSize=")
                .append(pageSize).append(",offset=").append(dataList.size());
        networkHelper.requestVisitors(userId, offset, pageSize, this);
    }

    @Override
    public final void onLoadError(int errorCode) {
    }

    @Override
    public final void onVisitorsLoaded(int offset, List list) {
        // A null list or offset -1 counts as a failed load: it only shows the error view and
        // leaves the stored offset unchanged.
        if (list == null || offset == -1) {
            showLoadError();
        } else {
            this.offset = offset;
            String tip = null;
            // If nothing is listed yet, the first page is empty and the count says there were
            // visitors, this shows the empty state with a tip naming all of them (visitCount 7
            // gives 7) and stops paging.
            if (visitCount > 0 && dataList.size() <= 0 && list.isEmpty()) {
                showEmptyData();
                tip = String.format("有%d位游客最近访问了", visitCount - dataList.size());
                hasMoreData = false;
            } else if (list.size() >= pageSize && dataList.size() + list.size() <= 100) {
                appendData(list);
            } else if (!list.isEmpty() && list.size() > 100 - dataList.size()) {
                appendData(list.subList(0, 100 - dataList.size()));
                tip = "只展示最近100位访客";
                hasMoreData = false;
            } else {
                appendData(list);
                hasMoreData = false;
                if (dataList.size() < visitCount) {
                    tip = String.format("还有%d位游客最近访问了", visitCount - dataList.size());
                }
            }
            // Each time a tip is set, a new footer view is built and added below the list rows.
            if (!TextUtils.isEmpty(tip)) {
                TextView footerTipsView = new TextView(getContext());
                footerTipsView.setTextColor(Color.parseColor("#979ba1"));
                footerTipsView.setTextSize(13);
                footerTipsView.setGravity(Gravity.CENTER);
                footerTipsView.setMaxLines(1);
                footerTipsView.setEllipsize(TextUtils.TruncateAt.END);
                int padding = DensityUtil.dip2px(getContext(), 20.0F);
                footerTipsView.setPadding(0, padding, 0, padding);
                footerTipsView.setText(tip);
                footerTipsView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                footerTipsView.setBackgroundColor(Color.WHITE);
                refreshListView.getRefreshableView().addFooterView(footerTipsView);
            }
        }
    }
}

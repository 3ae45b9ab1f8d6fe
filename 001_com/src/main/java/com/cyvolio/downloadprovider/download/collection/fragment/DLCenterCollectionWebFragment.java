/*
 * Shows a scroll view with three website cards: collection, navigation and access history. An
 * error view is shown when there is no content. loadWebsites takes the list WebsiteManager returns
 * for "500", sets date labels, filters it by dataType and posts it to uiHandler as message 2.
 * onResume, a local broadcast with this class's own action, and refreshData all lead back to
 * restoring the saved scroll offset. refreshData also schedules a delayed load and reports which
 * sections exist. The receiver is registered in onCreate and unregistered in onDestroy, after
 * pending handler work is removed.
 */
package com.cyvolio.downloadprovider.download.collection.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.CallbackHandler;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.commonview.ErrorView;
import com.cyvolio.downloadprovider.download.center.DownloadCenterTabBaseFragment;
import com.cyvolio.downloadprovider.download.collection.config.CollectionConfig;
import com.cyvolio.downloadprovider.download.collection.view.DLCenterCollectionWebCardView;
import com.cyvolio.downloadprovider.download.collection.view.DLCenterObservableScrollView;
import com.cyvolio.downloadprovider.model.protocol.report.ReportManager;
import com.cyvolio.downloadprovider.download.tasklist.manager.TaskListManager;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.web.website.WebsiteManager;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;
import com.cyvolio.common.commonutil.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 下载中心 - 站点收藏tab
 */

public class DLCenterCollectionWebFragment extends DownloadCenterTabBaseFragment {

    static final String logTag = DLCenterCollectionWebFragment.class.getSimpleName();
    /**
     * Bound in onCreateView, so these are null until the view exists.
     */
    public DLCenterCollectionWebCardView collectionCard,navigationCard,historyCard;
    private DLCenterObservableScrollView scrollView;
    /**
     * Defaults to 0 and is overwritten in onCreate from the "data_type" argument set by
     * newInstance.
     */
    public int dataType = 0;
    public List<WebsiteItem> websites;

    boolean emptyStateShown;
    public boolean pendingRefresh = false;
    boolean  dataLoaded;
    ErrorView errorView;
    /**
     * Stops refreshReceiver from being registered twice by the same instance.
     */
    private boolean receiverRegistered = false;

    /**
     * uiHandler sends its messages to this callback; loadWebsites posts message 2 to it, and the
     * delayed load and scroll tasks run through it.
     */
    private  MessageCallback messageCallback = new CollectionMessageCallback(this);
    CallbackHandler uiHandler = new CallbackHandler(messageCallback);

    /**
     * Offset applied by restoreScrollPosition; 0 means the top.
     */
    int lastScrollY = 0;

    /**
     * Sets dataLoaded and always returns true.
     */
    static boolean markDataLoaded(DLCenterCollectionWebFragment fragment) {
        fragment.dataLoaded = true;
        return true;
    }

    /**
     * 读取访问记录，补充日期标签并按数据类型过滤后交给uiHandler
     */
    static void loadWebsites(DLCenterCollectionWebFragment fragment) {
        List websiteList = WebsiteManager.getInstance().getWebsites("500");
        List filtered = new ArrayList<>();
        // When CollectionUtil reports the list empty, no labels are set and an empty list is still
        // posted below.
        if (!CollectionUtil.isEmpty(websiteList)) {
            int size = websiteList.size();
            // fullFormat includes the year, so the same month and day in different years count as
            // different days; dayFormat is the text shown in the label.
            SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Calendar today = new GregorianCalendar();
            Calendar yesterday = new GregorianCalendar();
            // The default lenient GregorianCalendar normalises day-of-month minus one; on 1 March,
            // day 0 becomes the last day of February.
            yesterday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
            String lastDay = "";
            // Labels follow list order: only the first item of each run of same-day items shows
            // one, so a day that reappears after another day gets a second label.
            for (int i = 0; i < size; i++) {
                Date date = new Date(((WebsiteItem) websiteList.get(i)).time);
                WebsiteItem item = (WebsiteItem) websiteList.get(i);
                String fullDay = fullFormat.format(date);
                String day = dayFormat.format(date);
                if (fullDay.equals(lastDay)) {
                    item.showDateLabel = false;
                } else {
                    Calendar itemCalendar = Calendar.getInstance();
                    itemCalendar.setTime(date);
                    item.showDateLabel = true;
                    // If the fragment is detached, getActivity is null and today or yesterday
                    // items fall through to the plain date label.
                    if (isSameDay(today, itemCalendar) && fragment.getActivity() != null) {
                        // e.g. the today string, then a space, then a date such as 03月05日.
                        item.dateLabel = fragment.getActivity().getString(R.string.search_history_today) + " " + day;
                        lastDay = fullDay;
                    } else if (isSameDay(yesterday, itemCalendar) && fragment.getActivity() != null) {
                        item.dateLabel = fragment.getActivity().getString(R.string.search_history_yesterday) + " " + day;
                        lastDay = fullDay;
                    } else {
                        item.dateLabel = day;
                        lastDay = fullDay;
                    }
                }
                // Every item gets its label, but only type-1 items are kept when dataType is 0,
                // and all items when dataType is 2; any other dataType posts an empty list.
                if (fragment.dataType == 0 && ((WebsiteItem) websiteList.get(i)).type == 1) {
                    filtered.add(websiteList.get(i));
                } else if (fragment.dataType == 2) {
                    filtered.add(websiteList.get(i));
                }
            }
        }
        // Sent even when the filtered list is empty, so the callback always gets a result.
        fragment.uiHandler.obtainMessage(2, filtered).sendToTarget();
    }

    /**
     * Stores the type in the arguments bundle, which survives fragment recreation; onCreate reads
     * it back.
     */
    public static DLCenterCollectionWebFragment newInstance(int type) {
        DLCenterCollectionWebFragment fragment = new DLCenterCollectionWebFragment();
        Bundle args = new Bundle(1);
        args.putInt("data_type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataType = getArguments().getInt("data_type");
        }
        // Needs a context; listens on the local broadcast manager for this class's own action
        // string.
        if (!receiverRegistered && getContext() != null) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.cyvolio.downloadprovider.download.collection.fragment.DLCenterCollectionWebFragment");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, intentFilter);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.dl_center_collection_website_tab_fragment, container, false);
        scrollView = (DLCenterObservableScrollView) rootView.findViewById(R.id.scrollview);
        collectionCard = (DLCenterCollectionWebCardView) rootView.findViewById(R.id.search_website_card_collection);
        navigationCard  = (DLCenterCollectionWebCardView) rootView.findViewById(R.id.search_website_card_navigation);
        historyCard  = (DLCenterCollectionWebCardView) rootView.findViewById(R.id.search_website_card_access_history);
        // scrollView must be assigned before restoreScrollPosition, which does nothing while it is
        // null.
        scrollView.setOnScrollListener(scrollListener);
        errorView = (ErrorView) rootView.findViewById(R.id.ev_error);
        // The refresh button label; showErrorView later hides this button.
        errorView.setActionButton("刷新", refreshClickListener);
        errorView.setVisibility(View.GONE);
        restoreScrollPosition();
        // Each card gets this fragment as its owner.
        collectionCard.setFragment(this);
        navigationCard.setFragment(this);
        historyCard.setFragment(this);
        return rootView;
    }

    private DLCenterObservableScrollView.OnScrollListener scrollListener = new CollectionScrollListener(this);

    /**
     * 刷新监听器
     */
    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    public final void  showErrorView() {
        // Skipped before onCreateView or when CollectionConfig reports content; otherwise shows
        // error type 0 without the action button.
        if (errorView == null || CollectionConfig.getInstance().hasContent) {
            return;
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(0);
        errorView.getActionBtn().setVisibility(View.GONE);
        emptyStateShown = false;
    }

    /**
     * 界面恢复可见时的刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // errorView is bound by this point because onResume runs after onCreateView.
        hideErrorAndRestore();
        restoreScrollPosition();
    }

    /**
     * 界面恢复可见时，回到原来的位置位置
     */
    private void restoreScrollPosition(){
        new StringBuilder("scrollToLastScrollYIndex: mLastScrollYIndex --> ").append(lastScrollY);
        // Before onCreateView there is nothing to scroll, so the call is skipped.
        if(scrollView != null){
            scrollView.smoothScrollTo(0, lastScrollY);
        }
    }

    private final class RefreshReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this class's own action triggers a refresh; a null action is ignored.
            if (action != null && "com.cyvolio.downloadprovider.download.collection.fragment.DLCenterCollectionWebFragment".equals(action)) {
                hideErrorAndRestore();
            }
        }
    }

    private RefreshReceiver refreshReceiver = new RefreshReceiver();
    /**
     * Expects errorView to be bound by onCreateView.
     */
    final void  hideErrorAndRestore(){
         errorView.setVisibility(View.GONE);
        // The scroll restore runs 20 ms later through uiHandler, after the error view has been
        // hidden.
        uiHandler.postDelayed(new RestoreScrollTask(this), 20L);
    }

    /**
     * 判断两个时间Calendar 是不是同一天
     */
    private static boolean isSameDay(Calendar c1, Calendar c2) {
        // Compares only day, month and year, so any two times on the same date match, whatever the
        // hour.
        return (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) &&
                (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) &&
                (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
    }
    @Override
    public final void  refreshData() {
        // Clears the pending flag, then schedules DelayedLoadTask one second later on uiHandler.
        pendingRefresh = false;
        uiHandler.postDelayed(new DelayedLoadTask(this), 1000L);
        TaskListManager.loadTasks();
        TaskInfo taskInfo  = TaskListManager.getTaskInfo();
        CollectionConfig collectionConfig = CollectionConfig.getInstance();
        String intitiative = "";
        // Builds a report tag from the three CollectionConfig flags; e.g. collection and recommend
        // present but no history gives "collect_rec". When none of the three is set, no branch
        // matches and the initial value is reported.
        if(collectionConfig.hasCollection && collectionConfig.hasHistory && collectionConfig.hasRecommend){
            intitiative = "collect_his_rec";//收藏_历史_推荐
        } else if(collectionConfig.hasCollection && collectionConfig.hasHistory && !collectionConfig.hasRecommend){
            intitiative = "collect_his";//收藏_历史
        } else if(collectionConfig.hasCollection && !collectionConfig.hasHistory && collectionConfig.hasRecommend){
            intitiative = "collect_rec";//收藏_推荐
        } else if(!collectionConfig.hasCollection && collectionConfig.hasHistory && collectionConfig.hasRecommend){
            intitiative = "his_rec";//历史_推荐
        } else if(collectionConfig.hasCollection && !collectionConfig.hasHistory && !collectionConfig.hasRecommend){
            intitiative = "collect";//收藏
        } else if(!collectionConfig.hasCollection && collectionConfig.hasHistory && !collectionConfig.hasRecommend){
            intitiative = "his";//历史
        } else if(!collectionConfig.hasCollection && !collectionConfig.hasHistory && collectionConfig.hasRecommend){
            intitiative = "rec";//推荐
        }
        ReportManager.report("collect", taskInfo.totalCount, 0, intitiative);
        // Returns to the saved offset after the refresh work has been scheduled.
        restoreScrollPosition();
    }


    @Override
    public final void  scrollToTop() {
        if(scrollView != null){
            scrollView.smoothScrollTo(0,0);
        }
    }

     @Override
    public void onDestroy() {

        // Drops pending messages and delayed tasks before teardown, so the load and scroll tasks
        // do not run on a destroyed fragment.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        // Unregistered only while a context is available, the same condition onCreate used for
        // registration.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.refreshReceiver);
        }
    }

    /**
     * 判断某个view是不是在屏幕可见区域
     */
    public static Boolean isViewVisible(Context context, View view) {
        // A null context counts as not visible.
        if (context == null) {
            return false;
        }
        Point screenSize = getScreenSize(context);
        // getLocalVisibleRect overwrites this screen-sized rect with the view's visible part and
        // returns whether any part of the view is visible.
        Rect currentViewRect = new Rect(0, 0, screenSize.x, screenSize.y);
        int[] fls = new int[2];
        view.getLocationInWindow(fls);
        if (view.getLocalVisibleRect(currentViewRect)) {
            return  true;
        } else {
            return false;
        }
    }

    private static Point getScreenSize(Context context) {
        // Width and height come from the display metrics, in pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHight = dm.heightPixels;
        return new Point(screenWidth, screenHight);
    }
}

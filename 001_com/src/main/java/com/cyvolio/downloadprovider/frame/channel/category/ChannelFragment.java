/*
 * Shows a pull-to-refresh list of channel entries for one type, four entries per page. The type
 * comes from the arguments. loadTypeList requests the entry list, and refreshData and loadMore go
 * through loadItem, which requests recommendation data for one entry; each ChannelListBox request
 * is given handler. dataList, detailCache, curPage and totalPage are shared by these methods and
 * by showLoadedItems, which passes the first (curPage + 1) × 4 entries and the cache to the
 * adapter. Missing network and the end of the data are reported as message 101, carrying a string
 * and posted after 100 ms.
 */
package com.cyvolio.downloadprovider.frame.channel.category;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.channel.ChannelAdapter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListBox;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Item;
import com.cyvolio.downloadprovider.model.protocol.report.ChannelReporter;
import com.cyvolio.downloadprovider.util.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelFragment extends BaseFragment {
    /**
     * Argument keys for the integer channel type and the type string, both read in onCreateView.
     */
    public static String typeIntKey = "type_int";
    public static String typeStrKey = "type_str";
    PullToRefreshListView listView;
    private ChannelAdapter adapter;
    private int channelType;
    private View errorView;
    /**
     * Detail entries keyed by string; they are passed with the list to the adapter and cleared on
     * refresh.
     */
    HashMap<String, ChannelListItem> detailCache = new HashMap();
    List<Item> dataList = null;
    /**
     * curPage is the last page requested, curItem the entry index of the last item request, and
     * totalPage the page count set by computeTotalPage.
     */
    int curPage = 0;
    int curItem = 0;
    int totalPage = 0;
    String typeStr = "";
    private final String logTag = "channel-ChannelFragment";
    private final int pageSize = 4;
    private Button refreshButton;
    View progressRoot;
    /**
     * Shows the list, hides the progress and error views, then passes the adapter a new list of
     * the leading entries: with 10 entries, page 1 gives 8 and page 2 gives all 10.
     */
    final void showLoadedItems() {
        List shownItems = new ArrayList();
        this.listView.setVisibility(View.VISIBLE);
        this.progressRoot.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        if (this.dataList != null) {
            shownItems.clear();
            int size = this.dataList.size();
            if ((this.curPage + 1) * 4 < this.dataList.size()) {
                size = (this.curPage + 1) * 4;
            }
            for (int i = 0; i < size; i++) {
                shownItems.add(this.dataList.get(i));
            }
            this.adapter.update(shownItems, this.detailCache);
        }
    }

    /**
     * Requests data only when the network is up, dataList exists, itemNo is in range and page is
     * below totalPage; otherwise it posts a notice after 100 ms and leaves curPage and curItem
     * unchanged.
     */
    final void loadItem(int page, int itemNo) {
        if (NetworkHelper.isNetworkAvailable(this.mActivity)) {
            if (this.dataList == null || itemNo >= this.dataList.size() || page >= this.totalPage) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(101, getString(R.string.channel_no_more)), 100);
                StringBuilder stringBuilder = new StringBuilder("last item already,stop refreshing!mCurPage=");
                stringBuilder.append(this.curPage).append(",mTotalPage=").append(this.totalPage).append(",itemNo=").append(itemNo);
                return;
            }
            this.curPage = page;
            this.curItem = itemNo;
            Item item = this.dataList.get(itemNo);
            // The request carries typeStr, the "hot" tab and this entry's mCode.
            new ChannelListBox(this.handler, 0).getRecommendData(this.typeStr, "hot", item.mCode, 3);
            return;
        }
        this.handler.sendMessageDelayed(this.handler.obtainMessage(101, getString(R.string.channel_no_net)), 100);
    }
    Handler handler = new ChannelHandler(this);
    private final int delayMillis = 100;
    private final int noticeWhat = 101;

    /**
     * With data already loaded it restarts at page 0, clears the cache, redraws, reports the type
     * when it is non-empty and requests entry 0; with no data it requests the type list instead.
     */
    final void refreshData() {
        if (NetworkHelper.isNetworkAvailable(this.mActivity)) {
            if (this.dataList != null) {
                this.curPage = 0;
                new StringBuilder("getData pageNo=0");
                this.detailCache.clear();
                showLoadedItems();
                if (!this.typeStr.equals("")) {
                    ChannelReporter.report(this.typeStr, LoginHelper.getInstance().getUserId());
                }
                loadItem(0, 0);
            } else {
                loadTypeList(this.typeStr);
            }
        } else {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(101, getString(R.string.channel_no_net)), 100);
        }
    }

    /**
     * The next page starts at entry nextPage × 4: with curPage 0 and totalPage 3 it calls
     * loadItem(1, 4); on the last page it posts the no-more notice instead.
     */
    final void loadMore() {
        if (NetworkHelper.isNetworkAvailable(this.mActivity)) {
            int nextPage = this.curPage + 1;
            if (nextPage < this.totalPage) {
                new StringBuilder("getMore nextPage=").append(nextPage);
                loadItem(nextPage, nextPage * 4);
            } else {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(101, getString(R.string.channel_no_more)), 100);
                new StringBuilder("last page already,stop refreshing!mCurPage=").append(this.curPage)
                        .append(",mTotalPage=").append(this.totalPage);
            }
        } else {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(101, getString(R.string.channel_no_net)), 100);
        }
    }

    /**
     * Counts as size/4 + 1 whenever at least one full page exists: 8 items give 3, 10 give 3,
     * while 3 items give 1 and an empty list gives 0.
     */
    final int computeTotalPage() {
        this.totalPage = 0;
        if (this.dataList != null) {
            int pages = this.dataList.size() / 4;
            if (pages == 0) {
                this.totalPage = this.dataList.isEmpty() ? 0 : 1;
            } else {
                pages++;
                this.totalPage = pages;
            }
        }
        new StringBuilder("getTotalPage =").append(this.totalPage);
        return this.totalPage;
    }

    final void hideProgress() {
        this.progressRoot.setVisibility(View.GONE);
    }

    /**
     * Requests the list using "all_" plus the type as the code, so "movie" gives "all_movie", and
     * shows progress while it loads; without network it shows the error view.
     */
    private void loadTypeList(String type) {
        new StringBuilder("getTypeList type=").append(type);
        if (NetworkHelper.isNetworkAvailable(this.mActivity)) {
            new ChannelListBox(this.handler, 0).getRecommendData(type, ChannelListBox.TAB_HOT, "all_" + type, 3);
            this.progressRoot.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.GONE);
            return;
        }
        showErrorView();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view tree is built once; the adapter first gets the current typeStr and channelType,
        // and updateType below replaces them with the argument values.
        if (this.mPageRoot == null) {
            this.mPageRoot = (ViewGroup) LayoutInflater.from(this.mActivity).inflate(R.layout.channel_fragment, null);
            View view = this.mPageRoot;
            this.listView = (PullToRefreshListView) view.findViewById(R.id.channel_listview);
            this.adapter = new ChannelAdapter((BaseActivity) getActivity());
            this.adapter.setData(this.typeStr, this.channelType, this.dataList, this.detailCache);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnScrollListener(this.adapter.scrollListener);
            this.listView.setOnRefreshListener(new ListRefreshListener(this));
            // BOTH lets the list be pulled from the top and from the bottom.
            this.listView.setMode(PullToRefreshBase.Mode.BOTH);
            setRefreshLabels(true);
            this.progressRoot = view.findViewById(R.id.progress_load_root);
            this.errorView = view.findViewById(R.id.errorView);
            this.refreshButton = (Button) this.errorView.findViewById(R.id.refreshBtn);
            this.refreshButton.setOnClickListener(new RetryClickListener(this));
        }
        ViewParent parent = this.mPageRoot.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.mPageRoot);
        }
        // Arguments are read on every call, so a reused view still picks up the type; a missing
        // string becomes "" and a missing int becomes 1.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.typeStr = arguments.getString(typeStrKey);
            if (this.typeStr == null) {
                this.typeStr = "";
            }
            this.channelType = arguments.getInt(typeIntKey, 1);
            new StringBuilder("handleIntent mTypeStr=").append(this.typeStr);
            this.adapter.updateType(this.channelType, this.typeStr);
            // The type list is fetched only when nothing is loaded yet and a type is set; the
            // report below is sent on every call with a non-empty type.
            if (this.dataList == null && !this.typeStr.equals("")) {
                loadTypeList(this.typeStr);
            }
            if (!this.typeStr.equals("")) {
                ChannelReporter.report(this.typeStr, LoginHelper.getInstance().getUserId());
            }
        }
        return this.mPageRoot;
    }

    /**
     * Sets the three loader labels: pull-to-refresh texts when pullDown is true, load-more texts
     * otherwise.
     */
    void setRefreshLabels(boolean pullDown) {
        ILoadingLayout loadingLayout = this.listView.getLoadingLayoutProxy();
        if (pullDown) {
            loadingLayout.setReleaseLabel(getString(R.string.res_group_dyn_release));
            loadingLayout.setPullLabel(getString(R.string.res_group_dyn_pulldown_refresh));
            loadingLayout.setRefreshingLabel(getString(R.string.res_group_dyn_refreshing));
            return;
        }
        loadingLayout.setReleaseLabel(getString(R.string.channel_filp_to_load));
        loadingLayout.setPullLabel(getString(R.string.channel_release_to_load));
        loadingLayout.setRefreshingLabel(getString(R.string.channel_loading));
    }

    /**
     * The error view replaces both the list and the progress view; its refresh button is wired to
     * RetryClickListener in onCreateView.
     */
    final void showErrorView() {
        this.errorView.setVisibility(View.VISIBLE);
        this.progressRoot.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
    }
}

/*
 * Shows the site history tab of the search page. setFinishInitTabViewListener inflates the layout,
 * finds the empty view, tab and list, and registers a long-click listener before signalling the
 * activity. initData reads all site history from the database and keeps only entries that have
 * both an address and a name. It then posts that list to the tab's handler as message 0, and the
 * handler does the display. Click and long-click handling lives in separate classes that receive
 * this view.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.model.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.search.BigSearchIndexActivity;

import java.util.ArrayList;
import java.util.List;

/** 搜索首页记录tab视图 */
public class SearchTabHistoryView extends FrameLayout {
	private View rootView;
	ListView historyListView;
	HistoryRecordsListAdapter historyAdapter;
	private BigSearchIndexActivity.OnFinishInitTabViewListener initListener;

	private TextView emptyText;
	View emptyView;
	LinearLayout historyTab;

	/**表示数据是否被初始化*/
	boolean initialized = true;

	int dataState;

	List<SiteHistory> historyList = null;
	Context context;

	private OnViewClickCallback viewClickCallback;

	/**
	 * Built at construction, after the superclass constructor, with this view passed in.
	 */
	HistoryRecordsListAdapter$IClickEventCallback clickCallback = new HistoryClickEventCallback(this);

	/**
	 * Receives the filtered list that initData posts.
	 */
	private HandlerUtil.StaticHandler handler = new TabHistoryHandler(this);

	public SearchTabHistoryView(Context context) {
		super(context);
		this.context = context;
	}

	public SearchTabHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SearchTabHistoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public OnViewClickCallback getmCallback() {
		return viewClickCallback;
	}

	/**初始化数据*/
	public void initData() {
		// The query runs on the calling thread; only the handoff to the view goes through the
		// handler.
		List<SiteHistory> tempList = ThunderDatabaseProvider.getInstance(context).queryAllSiteHistory();

		List<SiteHistory> realList = new ArrayList<SiteHistory>();
		//满足条件的url才显示出来
		for (SiteHistory site : tempList) {
			// Both fields must be non-empty: an entry with an address but an empty name is
			// dropped. Kept entries stay in query order.
			if ((!TextUtils.isEmpty(site.urladdr)) && (!TextUtils.isEmpty(site.sitename))) {
				realList.add(site);
			}
		}
		// Sent even when realList is empty, so the handler must cope with an empty list.
		Message msg = handler.obtainMessage(0);
		msg.obj = realList;
		msg.sendToTarget();
	}

	public void setFinishInitTabViewListener(BigSearchIndexActivity.OnFinishInitTabViewListener callback) {
		initListener = callback;

		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 加载资源

		// Passing this as root attaches the layout to this FrameLayout, so a second call would add
		// another copy. It must run before anything uses the views found below.
		rootView = inflater.inflate(R.layout.search_tab_history_view, this);

		emptyView = rootView.findViewById(R.id.search_tab_record_page_empty);
		emptyText = (TextView) emptyView.findViewById(R.id.movie_empty_text);
		emptyText.setText(getResources().getString(R.string.search_no_history));

		historyTab = (LinearLayout) rootView.findViewById(R.id.search_tab_ll_search_history_tab);
		historyListView = (ListView) rootView.findViewById(R.id.search_tab_search_history_listview);
		historyListView.setOnItemLongClickListener(new HistoryLongClickListener(this));

		// The activity is told only after all views are found, so they exist when it reacts.
		if (initListener != null) {
			initListener.finishInitTabView(BigSearchIndexActivity.InitType.initHistory);
		}
	}

	public void setOperListener(BigSearchIndexActivity.OnOperHistorySiteListListener operListener) {
		this.operListener = operListener;
	}

	BigSearchIndexActivity.OnOperHistorySiteListListener operListener;


	public void setmCallback(OnViewClickCallback mCallback) {
		this.viewClickCallback = mCallback;
	}

	/** 点击回调接口 */
	public interface OnViewClickCallback {

		public void onViewClick(String wordName);
	}

}

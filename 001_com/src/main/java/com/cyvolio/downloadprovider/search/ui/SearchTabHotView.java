/*
 * Builds the hot tab of the search page. The tab holds a hot download view, a flow of hot search
 * words with a button that fetches a new set, and a grid of recent searches with a trash icon that
 * deletes them after a confirm dialog. setFinishInitTabViewListener must run first to inflate the
 * layout and find the views. initData then requests hot words, from the server when the network is
 * up and from local data otherwise, and posts up to six history records to the handler as message
 * 0. Results come back through the handler or the local-data callback, and this view is also the
 * click listener for its buttons and the dialog's buttons.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.BigSearchIndexActivity;
import com.cyvolio.downloadprovider.search.HistorySearchDataGridViewAdapter;
import com.cyvolio.downloadprovider.search.HistorySearchRecord;
import com.cyvolio.downloadprovider.search.HistorySearchRecordGridData;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.SearchHotWord;
import com.cyvolio.downloadprovider.search.util.FitScreenWidthView;
import com.cyvolio.downloadprovider.search.util.FlowTextView;
import com.cyvolio.downloadprovider.search.util.FlowViewManager;
import com.cyvolio.downloadprovider.search.util.OperateaJsonDataToLocalThread;
import com.cyvolio.downloadprovider.search.util.SearchHotDataClient;
import com.cyvolio.downloadprovider.search.util.SearchHotWordUtil;

import java.util.List;

/** 搜索首页热门tab视图 */
public class SearchTabHotView extends RelativeLayout implements View.OnClickListener {
	
	private View rootView;
	/**
	 * Receives the history message from initData, and is also given to SearchHotDataClient, which
	 * delivers the server hot-word result through it.
	 */
	HandlerUtil.StaticHandler handler = new TabHotHandler(this);
	private HotDownloadUrlView downloadUrlView;
	
	TextView dividerView;
	FlowViewManager flowViewManager;
	HistorySearchDataGridViewAdapter historyGridAdapter;
	HistorySearchRecordGridData gridData;
	/**
	 * Keys deleted on confirm; cleared to null after the deletion.
	 */
	String[] selectedKeys;
	/**
	 * At most one dialog is kept, because showDeleteDialog dismisses any previous one before
	 * creating another.
	 */
	HistorySearchDeleteDialog deleteDialog;
	
	private BigSearchIndexActivity.OnFinishInitTabViewListener initListener;
	/**热词拉取回调接口*/
	OperateaJsonDataToLocalThread.IGetJsonDataFromLocal localDataCallback = new LocalHotDataCallback(this);
	
	//UI
	private TextView changeKeyButton;
	FitScreenWidthView flowLayout;
	private ImageView trashIcon;
	View historyLayout, historyContainer;
	GridView historyGrid;
	List<SearchHotWord> hotWords;
	Context context;
	
	public SearchTabHotView(Context context) {
		super(context);
		this.context = context;
	}
	
	public SearchTabHotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SearchTabHotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * Dismisses the dialog if it is showing, drops the reference, and restores the visible
	 * soft-input mode when hosted by BigSearchIndexActivity. Any exception is printed and
	 * swallowed; if one is thrown before the reference is nulled, the reference stays set.
	 */
	private void dismissDeleteDialog() {
		if (deleteDialog != null) {
			try {
				if (deleteDialog.isShowing()) {
					deleteDialog.dismiss();
				}
				deleteDialog = null;
				if (context instanceof BigSearchIndexActivity) {
					((BigSearchIndexActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**拉取热词
	 * <p/>优先获取服务端热词,无网络则取本地assets*/
	private void loadHotWords() {
		// The network check picks the source. With no network, local data is read with a null
		// channel and flag 3.
		if(NetHelper.isNetworkAvailable(context)) {
			//先从服务端取
			SearchHotDataClient searchHotWordsClient = new SearchHotDataClient(handler, null);
			searchHotWordsClient.query("http://hotwords.example/cgi-bin/baidureci?tab=searchrandom");
		}
		else {
			String specfiChannel = null;
			loadLocalHotWords(specfiChannel, 3, localDataCallback);
		}
	}
	
	/**从本地(缓存或assets)拉取热词*/
	static void loadLocalHotWords(String specialChannel, int flag, OperateaJsonDataToLocalThread.IGetJsonDataFromLocal callback) {
		// Hands the work to SearchHotWordUtil's local-data thread under the "searchHot" key.
		// Results return through callback, not a return value.
		SearchHotWordUtil.getInstance().startThreadForOperateLocalData(null, specialChannel, flag, "searchHot", callback);
	}

	/**根据热词列表生成流式布局中的文字视图*/
	static void showHotWordViews(SearchTabHotView view) {
		// A null or empty word list leaves the current flow untouched. Old words are removed only
		// when a new, non-empty set of text views has been produced.
		if (!ListUtil.isEmpty(view.hotWords)) {
			view.flowViewManager = new FlowViewManager(view.context, view.hotWords);
			List<FlowTextView> textViews = view.flowViewManager.getTextViews();
			if (!ListUtil.isEmpty(textViews)) {
				view.flowLayout.removeAllViews();
				for (FlowTextView textView : textViews) {
					view.flowLayout.addView(textView);
				}
			}
		}
	}

	public void initData() {
		loadHotWords();
		
		// Asks for at most 6 records. Message 0 is sent even when the query returns null, with obj
		// left null, so the handler must accept a missing list.
		List<HistorySearchRecord> recordList = SearchHistoryManager
				.getInstance().querySearchRecord(6);
		Message msg = handler.obtainMessage(0);
		if(null != recordList) {
			msg.obj = recordList;
		}
		msg.sendToTarget();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_xl_dlg_left_btn:
			dismissDeleteDialog();
			break;
		case R.id.cb_xl_dlg_right_btn:
			// With no keys selected, confirm does nothing and the dialog stays open.
			if (selectedKeys != null && selectedKeys.length > 0) {
				StatReporter.reportClickSearchClickSearchHistoryClickCancleComit();
				// Keys are deleted one by one. Afterwards the whole history section and its
				// divider are hidden instead of the grid being refreshed.
				for (int i = 0; i < selectedKeys.length; i++) {
					SearchHistoryManager.getInstance().deleteRecord(selectedKeys[i]);
				}
				selectedKeys = null;
				historyGrid.setVisibility(View.GONE);
				historyLayout.setVisibility(View.GONE);
				historyContainer.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				dismissDeleteDialog();
			}
			break;
		case R.id.search_tab_tv_search_key_change:
			StatReporter.reportClickSearchClickHotKey();
			// Each press issues a fresh request by the same network-or-local rule as initData.
			loadHotWords();
			break;
		case R.id.search_tab_iv_trash_icon:
			StatReporter.reportClickSearchClickSearchHistoryClickCancleIcon();
			showDeleteDialog();
			break;
		}
	}
	
	/**设置视图初始化完成监听器*/
	public void setFinishInitTabViewListener(BigSearchIndexActivity.OnFinishInitTabViewListener callback) {
		initListener = callback;

		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 加载资源

		// Passing this as root attaches the layout, so this must run once and before initData. Hot
		// word and history results write into flowLayout and the history views found here.
		rootView = inflater.inflate(R.layout.search_tab_hot_view, this);

		downloadUrlView = (HotDownloadUrlView) rootView.findViewById(R.id.search_tab_hot_download_url_view);
		downloadUrlView.setVisibility(View.VISIBLE);

		flowLayout = (FitScreenWidthView) rootView.findViewById(R.id.search_tab_flow_layout);
		changeKeyButton = (TextView) rootView.findViewById(R.id.search_tab_tv_search_key_change);
		trashIcon = (ImageView) rootView.findViewById(R.id.search_tab_iv_trash_icon);

		changeKeyButton.setOnClickListener(this);
		trashIcon.setOnClickListener(this);

		historyLayout = rootView.findViewById(R.id.search_tab_rl_search_history);
		historyContainer = rootView.findViewById(R.id.search_tab_ll_search_history);
		historyGrid = (GridView) rootView.findViewById(R.id.search_tab_gv_search_history);
		dividerView = (TextView) rootView.findViewById(R.id.search_tab_tv_divider_six);

		if (initListener != null) {
			initListener.finishInitTabView(BigSearchIndexActivity.InitType.initHot);
		}
	}
	
	/**显示历史记录删除弹出框*/
	public void showDeleteDialog() {
		dismissDeleteDialog();
		deleteDialog = new HistorySearchDeleteDialog(context);
		deleteDialog.getBtnLeft().setOnClickListener(this);
		deleteDialog.getBtnRight().setOnClickListener(this);
		deleteDialog.setContentMinHeight(0);
		deleteDialog.setContentMinMum(0);
		deleteDialog.setContent(context.getString(R.string.search_delete_history_search));
		// The right button gets this view as its click listener and also a separate right-click
		// listener; which one runs on confirm is up to the dialog class.
		DeleteDialogRightClickListener rightClickListener = new DeleteDialogRightClickListener(this);
		// Touching outside cancels without going through dismissDeleteDialog, so the soft-input
		// mode is not reset on that path.
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setBtnRightClickListener(rightClickListener);
		deleteDialog.show();
	}

	public static final int MSG_GET_BAIDU_SEARCH_HOT_SERVER = 1, MSG_GET_BAIDU_SEARCH_HOT_LOCAL_DB = 2,
			MSG_GET_BAIDU_SEARCH_HOT_LOCAL_ASSEST = 3;
	
}

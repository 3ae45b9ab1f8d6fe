/*
 * A search tab fragment that shows either random hot words or search and website history, chosen
 * by displayType. The page view is inflated once and reused; a connectivity receiver is registered
 * on first view creation and removed in onDetach. Each onResume reloads hot words and posts two
 * messages to handler: message 0 with up to six history records and message 1 with website records
 * that have both a title and a URL. The trash icon opens a delete dialog whose two buttons also
 * come back to onClick. The confirm button deletes selectedKeys from history and hides the history
 * views.
 */
package com.cyvolio.downloadprovider.search;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.WebsiteRecord;
import com.cyvolio.downloadprovider.model.WebsiteRecordManager;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.net.http.HttpRequest;
import com.cyvolio.downloadprovider.search.ui.SearchDeleteDialog;
import com.cyvolio.downloadprovider.search.ui.SearchHistoryListAdapter;
import com.cyvolio.downloadprovider.search.util.FitScreenWidthView;
import com.cyvolio.downloadprovider.search.util.FlowTextView;
import com.cyvolio.downloadprovider.search.util.FlowTextViewCallback;
import com.cyvolio.downloadprovider.search.util.FlowTextViewHelper;
import com.cyvolio.downloadprovider.search.util.HotWordsParser;
import com.cyvolio.downloadprovider.search.util.HotWordsResponseListener;
import com.cyvolio.downloadprovider.search.util.HotWordsTask;
import com.cyvolio.downloadprovider.search.util.SearchWordsLoader;
import com.cyvolio.downloadprovider.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchTabFragment extends BaseFragment implements View.OnClickListener {
	private final String logTag = SearchTabFragment.class.getSimpleName();
	private View hotView, historyView;
	View historyListLayout;
	View historyContainer;
	FitScreenWidthView flowLayout;
	private TextView changeKeyButton;
	private ImageView trashIcon;
	View emptyView;
	GridView historyGrid;
	List<SearchWord> hotWordList;
	LinearLayout historyTabLayout;
	ListView historyListView;
	SearchHistoryListAdapter historyListAdapter;
	HistoryAdapter historyAdapter;
	HotWordsAdapter hotWordsAdapter;
	FlowTextViewHelper flowLayoutHelper;
	private NetworkReceiver networkReceiver;

	/**
	 * Set on the network receiver so connectivity changes can trigger a reload.
	 */
	private HotWordsCallback hotWordsCallback = new HotWordsReloadCallback(this);
	/**
	 * Receives results from the hot-words task and the history and website messages posted in
	 * onResume.
	 */
	Handler handler = new SearchTabHandler(this);
	FlowTextViewCallback searchCallback = new SearchWordsCallback(this);

	private SearchDisplayType displayType;
	private BigSearchIndexActivity.OnOperHistorySiteListListener operListener;
	private TextView emptyText;
	SearchDeleteDialog historyDialog;
	/**
	 * Keys the delete confirmation removes from history; the confirm button does nothing while
	 * this is null or empty.
	 */
	String[] selectedKeys;

	/**
	 * With a network, a HotWordsTask carrying handler runs a GET request (both numeric limits set
	 * to 30000) through RequestCanceller. Without one, words come from SearchWordsLoader with sign
	 * 2.
	 */
	final void loadHotWords() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			HotWordsTask hotWordsTask = new HotWordsTask(handler);
			HttpRequest request = new HttpRequest(
					"http://m.hotwords.example/cgi-bin/baidureci?tab=searchrandom", "GET", null,
					new HotWordsParser(), 30000, 30000);
			request.setListener(new HotWordsResponseListener(hotWordsTask));
			hotWordsTask.request = request;
			RequestCanceller.getInstance().execute(hotWordsTask);
		} else {
			requestSearchWords(null, 2, searchCallback);
		}
	}

	/**
	 * Loads words under the searchHot tag and passes them to callback; historyKey may be null, as
	 * in the offline case.
	 */
	static void requestSearchWords(String historyKey, int sign, FlowTextViewCallback callback) {
		SearchWordsLoader.getInstance();
		SearchWordsLoader.loadWords(historyKey, sign, "searchHot", callback);
	}

	/**
	 * Fills the flow layout with hot words picked at random in one pass of size draws. Draws may
	 * repeat, so fewer than size words can be chosen. A word that does not fit is swapped for the
	 * unused narrower word closest in width that fits; each word keeps its whole width in the row.
	 */
	static void showRandomHotWords(SearchTabFragment fragment) {
		if (!CollectionUtil.isEmpty(fragment.hotWordList)) {
			fragment.flowLayoutHelper = new FlowTextViewHelper(fragment.mActivity, fragment.hotWordList);
			FlowTextViewHelper helper = fragment.flowLayoutHelper;
			List<FlowTextView> shownViews = new ArrayList<FlowTextView>();
			Random random = new Random();
			int size = helper.textViews.size();
			// Usable row width is the screen width minus the hot view's left and right padding;
			// each word also costs a 7dp margin converted to pixels.
			int screenWidth = InputMethodUtil.getScreenWidth() - fragment.hotView.getPaddingLeft() - fragment.hotView.getPaddingRight();
			int margin = DensityUtil.dip2px(helper.context, 7.0F);
			int usedWidth = 0;
			for (int i = 0; i < size; i++) {
				// Each of the size draws picks an index uniformly, and a view already placed is
				// skipped, so repeats waste a draw.
				FlowTextView view = helper.textViews.get(random.nextInt(size));
				if (!shownViews.contains(view)) {
					// when the random word does not fit, take the unused narrower word closest in width
					if (view.viewWidth + margin + usedWidth > screenWidth) {
						// Example: with screen width 1000, margin 20 and 900 used, a 150-wide word
						// needs 1070 and fails. Any unused candidate of width at most 80 fits, and
						// the widest such one has the smallest difference. minDiff starts at the
						// word's own width, so any fitting candidate wider than zero can win.
						int minDiff = view.viewWidth;
						FlowTextView closest = null;
						for (FlowTextView candidate : helper.textViewMap.keySet()) {
							if (candidate.viewWidth < view.viewWidth && !shownViews.contains(candidate)
									&& candidate.viewWidth + margin + usedWidth <= screenWidth) {
								if (view.viewWidth - candidate.viewWidth < minDiff) {
									minDiff = view.viewWidth - candidate.viewWidth;
									closest = candidate;
								}
							}
						}
						if (closest != null) {
							shownViews.add(closest);
							usedWidth += closest.viewWidth + margin;
						}
					} else {
						shownViews.add(view);
						usedWidth += view.viewWidth + margin;
					}
				}
			}
			// The old words are replaced only when at least one view was chosen, so an empty pick
			// leaves the previous row in place.
			if (!CollectionUtil.isEmpty(shownViews)) {
				fragment.flowLayout.removeAllViews();
				for (FlowTextView view : shownViews) {
					fragment.flowLayout.addView(view);
				}
			}
		}
	}

	public final void setDisplayType(SearchDisplayType displayType) {
		this.displayType = displayType;
	}

	public final void setOperListener(BigSearchIndexActivity.OnOperHistorySiteListListener operListener) {
		this.operListener = operListener;
	}

	/**
	 * Each call starts a new thread running FetchWordsRunnable with the key and callback.
	 */
	public final void fetchWords(String key, FetchWordsCallback callback) {
		(new Thread(new FetchWordsRunnable(this, key, callback))).start();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// Changing hot words reports the click and then runs the same load as onResume.
		case R.id.tv_search_key_change:
			StatReporter.reportChangeHotWords();
			loadHotWords();
			break;
		case R.id.iv_trash_icon:
			StatReporter.reportDeleteHistoryClick();
			// Any earlier dialog is dismissed first so only one is held. This fragment listens to
			// both dialog buttons, which come back through the cases below.
			dismissDeleteDialog();
			historyDialog = new SearchDeleteDialog(mActivity);
			historyDialog.getRightButton().setOnClickListener(this);
			historyDialog.getLeftButton().setOnClickListener(this);
			historyDialog.prepareButtons();
			historyDialog.prepareContent();
			historyDialog.setContent(getString(R.string.search_delete_history_search));
			DeleteDialogDismissListener dismiss = new DeleteDialogDismissListener(this);
			historyDialog.setCanceledOnTouchOutside(true);
			historyDialog.setDismissListener(dismiss);
			historyDialog.show();

			break;
		case R.id.cb_xl_dlg_right_btn:
			// With nothing selected, the click does nothing and the dialog stays open.
			if (selectedKeys == null || selectedKeys.length <= 0) {
				break;
			}
			StatReporter.reportDeleteHistoryConfirm();
			for (String key : selectedKeys) {
				SearchHistoryManager.getInstance().deleteRecord(key);
			}
			// After each key is deleted, the selection is cleared, the history grid, list and
			// container are hidden, and the dialog is closed.
			selectedKeys = null;
			
			historyGrid.setVisibility(View.GONE);
			historyListLayout.setVisibility(View.GONE);
			historyContainer.setVisibility(View.GONE);
			dismissDeleteDialog();
			break;
		case R.id.cb_xl_dlg_left_btn:
			dismissDeleteDialog();
			break;
		default:
			break;
		}

	}

	private void dismissDeleteDialog() {
		if (historyDialog != null) {
			try {
				if (historyDialog.isShowing()) {
					historyDialog.dismiss();
				}
				// The reference is dropped even if the dialog was not showing, and the soft input
				// is set back to visible. Any exception here is printed and ignored.
				historyDialog = null;
				mActivity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mPageRoot is inflated and wired up only once; later calls return the same view until
		// onDetach clears it.
		if (mPageRoot == null) {
			mPageRoot = (ViewGroup) inflater.inflate(R.layout.search_tab_view, container, false);
			hotView = findViewById(R.id.search_tab_hot_view);
			historyView = findViewById(R.id.search_tab_history_view);
			flowLayout = (FitScreenWidthView) findViewById(R.id.flow_layout);
			changeKeyButton = (TextView) findViewById(R.id.tv_search_key_change);
			trashIcon = (ImageView) findViewById(R.id.iv_trash_icon);
			trashIcon.setOnClickListener(this);
			historyListLayout = findViewById(R.id.rl_search_history);
			historyContainer = findViewById(R.id.ll_search_history);
			historyGrid = (GridView) findViewById(R.id.gv_search_history);
			emptyView = findViewById(R.id.record_page_empty);
			emptyText = (TextView) emptyView.findViewById(R.id.movie_empty_text);
			emptyText.setText(getResources().getString(R.string.search_no_history));
			historyTabLayout = (LinearLayout) findViewById(R.id.ll_search_history_tab);
			historyListView = (ListView) findViewById(R.id.search_history_listview);
			historyListView.setOnItemClickListener(new HistoryItemClickListener(this));

			// The display type must be set before the first view creation, because switching on a
			// null enum throws NullPointerException.
			switch (displayType) {
			case hot:
				hotView.setVisibility(View.VISIBLE);
				historyView.setVisibility(View.GONE);
				break;
			case history:
				hotView.setVisibility(View.GONE);
				historyView.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
			changeKeyButton.setOnClickListener(this);
		}

		// The receiver is registered on the first view creation and unregistered once in
		// onDetach. Later view creations reuse it.
		if (networkReceiver == null) {
			networkReceiver = new NetworkReceiver();
			networkReceiver.setCallback(hotWordsCallback);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			getApplicationContext().registerReceiver(networkReceiver, filter);
		}
		// A reused root may still be attached to its old container. Adding a view that already has
		// a parent throws, so it is detached here first.
		ViewParent parent = mPageRoot.getParent();
		if (parent != null && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(mPageRoot);
		}
		return mPageRoot;
	}

	@Override
	public void onDetach() {
		// Clearing the root makes the next onCreateView inflate a fresh page, and the receiver is
		// unregistered exactly once before being dropped.
		if (mPageRoot != null) {
			mPageRoot = null;
		}
		if (networkReceiver != null) {
			getApplicationContext().unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadHotWords();
		// Message 0 carries up to six history records; obj stays null when getRecords returns
		// null.
		List<SearchHistoryItem> list = SearchHistoryManager.getInstance().getRecords(6);

		Message msg = handler.obtainMessage(0);
		if (list != null) {
			msg.obj = list;
		}
		msg.sendToTarget();
		getApplicationContext();
		List<WebsiteRecord> webSiteRecords = WebsiteRecordManager.getInstance().getRecords();
		List<WebsiteRecord> validRecords = new ArrayList<WebsiteRecord>();
		// Only website records with a non-empty title and URL are passed on, as message 1.
		for (WebsiteRecord item : webSiteRecords) {
			if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.url)) {
				validRecords.add(item);
			}
		}
		Message msg1 = handler.obtainMessage(1);
		msg1.obj = validRecords;
		msg1.sendToTarget();
	}

}

/*
 * Runs the search entry screen: a text box with a suggestion list, and a panel of hot-keyword
 * bubbles. onCreate wires up the widgets, sends a hot-keyword request through searchHandler and
 * pre-fills any keyword from the launching intent. requestSuggestions sends a request only while
 * the searching flag is set, and both search and the intent path clear that flag before writing
 * the text box. Item clicks and the static helpers lead to search, which opens the results page
 * through WebLauncher and stores the word in search history. Requests are built with
 * searchHandler, a DataObserver wrapping SearchResultCallback. searchToken is bumped on each
 * suggestion request and on each pause.
 */
package com.cyvolio.downloadprovider.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.config.ConfigCache;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.model.protocol.report.ProtocolConfig;
import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.net.SearchRequestManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.AppInfoProvider;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.core.JsInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class SearchIndexActivity extends BaseActivity implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	public int selectedIndex = -1;
	/**
	 * Always reports the keyword to ChannelStatReporter after launching.
	 */
	public static void startWithKeyword(Activity context, String keyword) {
		Intent intent = new Intent(context, SearchIndexActivity.class);
		intent.putExtra("keyword", keyword);//keyword is search word 搜索词查询
		context.startActivity(intent);
		
		ChannelStatReporter.reportSearchKeyword(keyword);
	}

	/** The home tab's search box: the same as startWithKeyword. */
	public static void start(Activity context, String keyword) {
		startWithKeyword(context, keyword);
	}

	/**
	 * Launches the same way as startWithKeyword, but sends both stat reports only when config is
	 * non-null; with a null config nothing is reported.
	 */
	public static void startWithStat(Activity context, String keyword, ProtocolConfig config) {
		Intent intent = new Intent(context, SearchIndexActivity.class);
		intent.putExtra("keyword", keyword);
		context.startActivity(intent);
		if(config != null) {
			ChannelStatReporter.reportEvent(1018,
					"search", config.name());
			ChannelStatReporter.reportSearchKeyword(keyword);
		}
	}
	
	static final String TAG = SearchIndexActivity.class.getSimpleName();
	
	// The layout
	MyEditText searchEditText;	
	TextView searchButton;	
	TextView cancelButton;	
	RelativeLayout associationLayout;//关联渲染层
	ListView listView;//渲染层搜索内容列表
	SuggestAdapter suggestAdapter;
	private ImageView clearIcon;//清除搜索内容
	
	SearchHistoryAdapter historyAdapter;
	
	private ConfigCache userConfig;
	
	private RelativeLayout titleBar;//标题
	private View backButton;
	private TextView titleText;//标题名称
	private RelativeLayout searchBar;// 搜索框layout
	
	/**
	 * While false, requestSuggestions does nothing. It is cleared before the text box is set from
	 * code, and set again by the cancel button.
	 */
	boolean searching;
	
	// The hotkey views 	
	LinearLayout hotKeyContainer;
	HotKeyView hotKeyView;
	View emptyView;
	
	List<KeywordItem> relatedKeywords = new ArrayList<KeywordItem>();
	List<KeywordItem> hotKeywords = new ArrayList<KeywordItem>();
	/**
	 * Id of the latest suggestion request, or -1 before any has been sent. requestSuggestions
	 * passes it to cancel before starting the next request.
	 */
	int suggestRequestId = -1;

	boolean fromIntent = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Make sure we're showing the initial UI.
		this.setContentView(R.layout.search_layout);
		titleBar = (RelativeLayout)findViewById(R.id.search_title);
		backButton = findViewById(R.id.title_back);
		titleText = (TextView)findViewById(R.id.title_text);
		backButton.setOnClickListener(this);
		titleText.setText(R.string.search_page_title);
		searchBar= (RelativeLayout)findViewById(R.id.search_layout);
		
		
		// Find text for search input
		searchEditText = (MyEditText) findViewById(R.id.search_text);	
		
		searchButton = (TextView) findViewById(R.id.do_search_btn);
	
		
		cancelButton = (TextView) findViewById(R.id.do_cancel_btn);	
		
		associationLayout = (RelativeLayout) findViewById(R.id.associative_word_layout);
		listView = (ListView) findViewById(R.id.associative_word_listview);
		
		clearIcon = (ImageView) findViewById(R.id.input_delete);
		
		
		clearIcon.setOnClickListener(this);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		
			searchEditText.setOnTouchListener(new SearchTextTouchListener(this));


		
		searchEditText.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
		
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		
			searchEditText.setOnClickListener(new SearchTextClickListener(this));		
			searchEditText.setOnFocusChangeListener(new SearchTextFocusListener(this));
		
		cancelButton.setOnClickListener(this);
		cancelButton.setVisibility(View.GONE);
		suggestAdapter = new SuggestAdapter(this);
		listView.setAdapter(suggestAdapter);
		listView.setOnItemClickListener(this);
		
		associationLayout.setVisibility(View.GONE);
		
		listView.setOnTouchListener(new SuggestListTouchListener(this));
		
		historyAdapter = new SearchHistoryAdapter(this);
		hotKeyView = (HotKeyView) findViewById(R.id.hot_keywords_bubbles);
		hotKeyContainer = (LinearLayout) findViewById(R.id.hot_keywords_area);
		hotKeyContainer.setVisibility(View.VISIBLE);
		((TextView) hotKeyContainer.findViewById(R.id.title_tv)).setText(R.string.hot_keywords);


		emptyView = findViewById(R.id.empty_view);
		emptyView.setVisibility(View.INVISIBLE);
		emptyView.setOnClickListener(new EmptyViewClickListener(this));	
		
		// Ask service for hot keywords
		SearchRequest request = new SearchRequest(searchHandler, null);
		// Passes null where requestSuggestions passes a searchToken value; the request is given
		// searchHandler to report to.
		request.requestHotKeywords();
		
		Intent intent = getIntent();
		if(intent != null) {
		    String keyWord = intent.getStringExtra("keyword");
		    // Set whenever getIntent returns non-null, even when no keyword was passed.
		    fromIntent = true;
		    if(keyWord != null && !"".equals(keyWord)) {
		    	// Clearing searching first keeps requestSuggestions idle while the prefilled
		    	// keyword is written.
		    	searching = false;
		    	setKeyword(keyWord);
		    }
		}
        
        // onPause reads userConfig, so it must be set before the first pause.
        userConfig = ConfigCache.getInstance();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	// Cancels the previous suggestion request and asks for suggestions for the given keyword
	static void requestSuggestions(SearchIndexActivity activity, String keyword) {
		// Example: with searchToken at Integer.MIN_VALUE, the first call bumps it to MIN_VALUE +
		// 1, passes -1 to cancel and stores the new request id. A later call cancels that id and
		// sends MIN_VALUE + 2.
		if(activity.searching) {
			activity.searchToken++;
			int lastRequestId = activity.suggestRequestId;
			SearchRequestManager.getInstance().cancel(lastRequestId);
			activity.suggestRequestId = new SearchRequest(activity.searchHandler, activity.searchToken).getSuggestions(keyword);
		}
	}
	
	static void searchFrom(SearchIndexActivity activity, String keyword, String from) {
		// Searches treat the keyword as non-default, with wordType -1.
		activity.search(keyword, false, from, -1);
	}
	
	final void search(String keyword, boolean isDefaultKeyword, String from, int wordType) {
		if(!TextUtils.isEmpty(keyword)) {
			
			// Clearing searching before setKeyword keeps requestSuggestions idle for this text
			// change made from code.
			searching = false;
			
			setKeyword(keyword);			
			associationLayout.setVisibility(View.GONE);
			// Default keywords use the fixed default search URL; other keywords get a URL built
			// from the keyword and wordType.
			if(isDefaultKeyword) {
				JsInterface.logForJS("start : "
						+ System.currentTimeMillis());
				WebLauncher.getInstance();
				DownloadService.getInstance();
				WebLauncher.openSearchPage(this,
						SearchRequest.getDefaultSearchUrl(), keyword, from);
			} else {
				WebLauncher.getInstance();
				DownloadService.getInstance();
				WebLauncher.openSearchPage(this,
						SearchRequest.buildSearchUrl(keyword, wordType), keyword, from);
			}
			
			// The history entry reads the text box, which setKeyword has just set to keyword, and
			// stores it with the current time and wordType.
			SearchHistoryManager.getInstance().addHistory(searchEditText
					.getText().toString(), System
					.currentTimeMillis(), wordType);
		}
		else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastHelper.show(this, getResources().getString(R.string.invalid_search_keyword));
		}
	}
	
	// Posts the stored search history to the handler; arg1 is 1 when there is none
	static void loadSearchHistory(SearchIndexActivity activity) {
		List<SearchItem> history = SearchHistoryManager.getInstance().getHistory();
		Message message = activity.searchHandler.obtainMessage();
		message.what = 20001;
		// An empty but non-null history still gets arg1 0 and is sent as obj.
		if(history == null) {
			message.arg1 = 1;
		}
		else {
			message.arg1 = 0;
			message.obj = history;
		}
		message.sendToTarget();
	}
	
	// Takes 8 random hot keywords and moves them to the end of the list
	static List<KeywordItem> pickHotKeywords(SearchIndexActivity activity) {
		List<KeywordItem> picked = new ArrayList<KeywordItem>();
		Random random = new Random();
		// Requires at least eight hot keywords; with fewer, the list empties and nextInt(0) throws
		// IllegalArgumentException. With ten items, eight are removed at random, leaving two at
		// the front, and the eight are appended in pick order, so the list still holds all ten.
		for(int i = 0; i < 8; i++) {
			picked.add(activity.hotKeywords.remove(random.nextInt(activity.hotKeywords.size())));
		}
		activity.hotKeywords.addAll(picked);
		return picked;
	}
	
	public final void setKeyword(String keyword) {
		// Null becomes empty text, and the cursor is then placed after the last character.
		if(keyword == null) {
			keyword = "";
		}
		searchEditText.setText(keyword);
		searchEditText.setSelection(keyword.length());
	}
	
	public final void setSearching(boolean searching) {
		this.searching = searching;
	}

	private DataCallback resultListener = new SearchResultCallback(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			AppInfoProvider.hideSoftInput(this, getCurrentFocus());
			onBackPressed();
			break;
		case R.id.input_delete:
			AppInfoProvider.hideSoftInput(this, getCurrentFocus());
			searchEditText.clearFocus();
			associationLayout.setVisibility(View.GONE);
			break;
		case R.id.do_cancel_btn:
			// Cancel sets searching before emptying the box, unlike search, so requestSuggestions
			// stays active afterwards. The keyboard is then forced open on the refocused box.
			searching = true;
			setKeyword("");
			searchEditText.requestFocus();
			associationLayout.setVisibility(View.GONE);
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(getCurrentFocus(),
					InputMethodManager.SHOW_FORCED);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Field initializers run in textual order, so resultListener is already built when
	 * searchHandler wraps it here. Declaring this field above resultListener would pass null.
	 */
	@SuppressLint("HandlerLeak")
	DataObserver searchHandler = new DataObserver(resultListener);

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String keyword = null;
		int wordType = -1;		
		boolean isDefaultKeyword = false;//是否是默认搜索词
		// Rows with id suggest_item index into suggestables; any other row indexes into
		// relatedKeywords. Out-of-range positions or empty keywords leave keyword null, and
		// nothing happens.
		if(arg1.getId() == R.id.suggest_item) {
			if(suggestables != null && arg2 < suggestables.size()) {
				SearchItem container = suggestables.get(arg2);
				if(container != null && !"".equals(container.keyword)) {
					keyword = container.keyword;
					wordType = container.wordType;
					isDefaultKeyword = false;
				}
			}
		}
		else {
			if(relatedKeywords != null && arg2 < relatedKeywords.size()) {
				KeywordItem kItem = relatedKeywords.get(arg2);
				wordType = kItem.getWordType();
				// A default related keyword searches the text already in the box, not the item's
				// own keyword.
				if(kItem.isDefaultKeyword()) {
					isDefaultKeyword = true;
					keyword = searchEditText.getText().toString();
				}
				else {
					keyword = relatedKeywords.get(arg2).getKeyword();
					isDefaultKeyword = false;
				}
			}
		}
		
		if(keyword != null && !"".equals(keyword)) {
			AppInfoProvider.hideSoftInput(getApplicationContext(), searchButton);
			associationLayout.setVisibility(View.GONE);
			search(keyword, isDefaultKeyword, "associational_word", wordType);
		}
		
	}
	
	List<SearchItem> suggestables = new ArrayList<SearchItem>();
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back while the box has focus drops the focus, hides the suggestion layer and leaves
			// through onBackPressed, consuming the key; otherwise the default handling runs.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& searchEditText.hasFocus()) {
				searchEditText.clearFocus();
				associationLayout.setVisibility(View.GONE);

				onBackPressed();
				return true;
			}

			return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		// Upload speed is capped at 50 while this screen is shown; onPause sets it back.
		if (DownloadService.getInstance() != null) {
			DownloadService.getInstance().setUploadSpeedLimit(50);
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Restores the configured upload limit, or -1 when the config has uploads unlimited.
		if (DownloadService.getInstance() != null) {
			// 退出搜索界面重新开启上传
			DownloadService.getInstance().setUploadSpeedLimit(userConfig.isUploadLimited() ? userConfig.getUploadLimit() : -1);
		}
		// Bumping the token on pause means any suggestion request sent before the pause carries an
		// older value than the next one.
		searchToken++;
		super.onPause();
	}
	
	/**
	 * Starting at the lowest int leaves room for about 4.29 billion increments before the value
	 * wraps.
	 */
	int searchToken = Integer.MIN_VALUE;
	
}

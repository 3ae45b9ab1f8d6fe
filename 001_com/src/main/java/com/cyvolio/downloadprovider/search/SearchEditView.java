/*
 * A search box widget that turns typed text into suggestions and then into a search or website
 * launch. While the edit text has focus it shows the suggestion list and a mask. A non-empty key
 * sends a suggestion request, cancelling the previous one. An empty key posts up to five history
 * records to the same handler. webSearch checks the key, chooses between the search engine,
 * opening the key as a website, or the search URL, then hides the keyboard and stores the key in
 * search history. requestSeq, requestId and currentKey are shared between these steps.
 */
package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.text.StringUtils;
import com.cyvolio.downloadprovider.web.SearchLauncher;
import com.cyvolio.downloadprovider.web.WebStartSource;
import com.cyvolio.downloadprovider.web.core.JsInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchEditView extends FrameLayout {
	final String logTag = getClass().getSimpleName();
	Context context;
	/**
	 * Starts at Integer.MIN_VALUE and is incremented before each suggestion request, so every
	 * request passes SearchRequest a new sequence number along with the handler.
	 */
	int requestSeq;
	/**
	 * Holds the id returned by the last SearchRequest.send; it is -1 until the first request and
	 * is cancelled before each new one.
	 */
	private int requestId;
	/**
	 * Only when true does losing focus clear the text and put the current hint back.
	 */
	private boolean hintShown;
	String currentKey;
	TextView editText;
	SuggestionLoader suggestionLoader;
	SearchRelativeAdapter relativeAdapter;
	ListView relativeList;
	ImageView clearButton;
	private ImageView maskView;
	SearchResultListener searchListener;

	private SearchManager hintManager;
	List<AssociateItem> keyList;
	List<SearchHistoryItem> wordList;
	private ImageView qrCodeButton;

	public SearchEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hintShown = false;
		requestId = -1;
		requestSeq = 0x80000000;
		keyList = new ArrayList<AssociateItem>();
		wordList = new ArrayList<SearchHistoryItem>();
		this.context = context;
		initViews();
	}

	/**
	 * Sets up the same initial state as the two-argument constructor before building the views.
	 */
	public SearchEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		hintShown = false;
		requestId = -1;
		requestSeq = 0x80000000;
		keyList = new ArrayList<AssociateItem>();
		wordList = new ArrayList<SearchHistoryItem>();
		this.context = context;

		initViews();
	}

	private void setEditText(String text) {
		new StringBuilder("setText ").append(text);
		editText.setText(text);
	}

	/**
	 * The layout is inflated with no parent and then added as this view's single child.
	 * clickListener and handler are field initializers, which Java runs before the constructor
	 * body, so they already exist when this method wires them up.
	 */
	private void initViews() {
		View contentView = LayoutInflater.from(context).inflate(R.layout.search_edit_layout, null);
		if (hintManager == null)
			hintManager = SearchManager.getInstance();
		relativeList = (ListView) contentView.findViewById(R.id.search_relative);
		maskView = (ImageView) contentView.findViewById(R.id.search_mask);
		maskView.setOnClickListener(clickListener);
		relativeAdapter = new SearchRelativeAdapter(this);
		relativeList.setVisibility(View.VISIBLE);
		relativeList.setAdapter(relativeAdapter);
		relativeList.setOnItemClickListener(new RelativeItemClickListener(this));
		relativeList.setOnTouchListener(new RelativeTouchListener(this));
		suggestionLoader = new SuggestionLoader(context.getApplicationContext());
		editText = (TextView) contentView.findViewById(R.id.search_edit);
		editText.setOnClickListener(clickListener);
		editText.addTextChangedListener(new EditTextWatcher(this, (byte) 0));
		editText.setOnEditorActionListener(new EditorActionListener(this));
		editText.setOnFocusChangeListener(new FocusChangeListener(this));
		clearButton = (ImageView) contentView.findViewById(R.id.search_clear);
		clearButton.setOnClickListener(clickListener);
		qrCodeButton = (ImageView) contentView.findViewById(R.id.search_qrcode);
		qrCodeButton.setOnClickListener(clickListener);
		qrCodeButton.setVisibility(View.VISIBLE);
		addView(contentView);
	}

	/**
	 * Both branches end in the handler: the request path through SearchRequest, the empty-key path
	 * through a message built here.
	 */
	private void loadRelativeData(String key) {
		new StringBuilder("getList key=").append(key);
		currentKey = key;
		if (!StringUtils.isEmpty(key)) {
			clearButton.setVisibility(View.VISIBLE);
			new StringBuilder("getRelativeData key=").append(key);
			// Bump the sequence and cancel the request still in flight (the id is -1 the first
			// time) before sending, so only the newest key's request stays active.
			requestSeq++;
			int reqId = requestId;
			RequestCanceller.getInstance().cancel(reqId);
			SearchRequest request = new SearchRequest(handler, requestSeq);
			requestId = request.send(key);
		} else {
			clearButton.setVisibility(View.GONE);
			// An empty key first clears the suggestion adapter, then shows history instead.
			relativeAdapter.setData(null);
			List<SearchHistoryItem> list = SearchHistoryManager.getInstance().getRecords(5);
			Message msg = handler.obtainMessage();
			// Message 20001 carries the history list: arg1 is 1 when getRecords returned null,
			// otherwise arg1 is 0 and obj holds the list.
			msg.what = 20001;
			if (list == null) {
				msg.arg1 = 1;
			} else {
				msg.arg1 = 0;
				msg.obj = list;
			}
			msg.sendToTarget();
		}
	}

	private EventListener relativeDataListener = new RelativeDataListener(this);
	private MessageHandler handler = new MessageHandler(relativeDataListener);

	View.OnClickListener clickListener = new ClickListener(this);

	public final void hideKeyboard() {
		InputMethodUtil.hideSoftInput(this.context.getApplicationContext(), editText);
	}

	/**
	 * An empty key only shows the no-key toast; nothing is launched or recorded.
	 */
	public final void webSearch(String key, boolean isSearchEngine, String from, int type) {
		new StringBuilder("webSearch key=").append(key);
		if (!StringUtils.isEmpty(key)) {
			// When isBlank holds for a non-empty key, the field is cleared and the same toast is
			// shown.
			if (StringUtils.isBlank(key)) {
				setEditText("");
				XLToast.showToast(this.context, getResources().getString(R.string.search_no_key));
				return;
			}

			setEditText(key);

			// Search-engine mode skips the website test and passes the key to the engine URL.
			if (isSearchEngine) {
				JsInterface.logForJS((new StringBuilder("start : ")).append(System.currentTimeMillis()).toString());
				SearchLauncher.getInstance();
				DownloadService.getInstance();
				SearchLauncher.startSearch(this.context, SearchRequest.getSearchEngineUrl(), key, from);
			} else {

				boolean isWebSite = false;
				if (key != null) {
					new StringBuilder("isWebSite str=").append(key);
					Pattern pattern1 = Pattern.compile("^(http|https|ftp:\\/\\/)");
					boolean firstFlag = pattern1.matcher(key).find();
					new StringBuilder("isWebSite one=").append(firstFlag);
					Pattern pattern2 = Pattern.compile("^(www)\\.\\w+");
					boolean secondFlag = pattern2.matcher(key).find();
					new StringBuilder("isWebSite two=").append(secondFlag);
					// The third test matches keys made of non-CJK characters (outside U+4E00 to
					// U+9FA5) that end in one of the listed suffixes. For example, news.cn is
					// treated as a website, while a key with ideographs before .com is not.
					Pattern pattern3 = Pattern
							.compile("[^\u4e00-\u9fa5]+\\.(com|cn|net|org|gov|int|edu|mil|biz|info|pro|name|coop|aero|idv|museum|cc|jp|html)$");
					boolean thirdFlag = pattern3.matcher(key).find();
					new StringBuilder("isWebSite three=").append(thirdFlag);
					isWebSite = firstFlag || secondFlag || thirdFlag;
				}

				// A key that looks like a website opens directly as a URL and is reported.
				// Otherwise it goes to the search URL built from the key and type.
				if (isWebSite && from != "associational_word") {
					SearchLauncher.getInstance();
					SearchLauncher.openUrl(this.context, key, true, WebStartSource.homepage);
					StatReporter.reportWebsiteSearch(key);
				} else {
					SearchLauncher.getInstance();
					DownloadService.getInstance();
					SearchLauncher.startSearch(this.context, SearchRequest.getSearchUrl(key, type), key, from);
				}
			}
			// Runs after every launch path. It hides the keyboard and records the key with the
			// current time and type.
			InputMethodUtil.hideSoftInput(this.context.getApplicationContext(), relativeList);
			new StringBuilder("insertRecord newKey=").append(key);

			SearchHistoryManager.getInstance().addRecord(key, System.currentTimeMillis(), type);

		} else {
			XLToast.showToast(this.context, getResources().getString(R.string.search_no_key));
		}
	}

	/**
	 * The clear button is visible exactly when the field has text, whichever way focus moved.
	 */
	public final void handleFocusChange(boolean focus) {
		new StringBuilder("onSearchEditFocusChange focus=").append(focus);
		String text = editText.getText().toString();
		if (!StringUtils.isEmpty(text)) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}

		// On gaining focus, the suggestion area opens, suggestions load for the current text, and
		// the hint is emptied and released so it does not compete with typing.
		if (focus) {
			showSearchLayout(true);
			loadRelativeData(text);
			editText.setHint("");
			if (hintManager != null) {
				hintManager.release();
			}
		} else {
			// On losing focus, the suggestion area and mask are hidden.
			editText.clearFocus();
			showSearchLayout(false);
			if (hintShown) {
				editText.setText("");
				clearButton.setVisibility(View.GONE);
				editText.setHint(hintManager.getCurrentHint());
				if ((hintManager != null) && (editText != null)) {
					hintManager.bindTextView(editText);
				}
			}
		}
	}

	/**
	 * The suggestion list and the mask are always shown or hidden together.
	 */
	public final void showSearchLayout(boolean isShow) {
		new StringBuilder("showSearchLayout show=").append(isShow);
		if (isShow) {
			relativeList.setVisibility(View.VISIBLE);
			maskView.setVisibility(View.VISIBLE);
		} else {
			relativeList.setVisibility(View.GONE);
			maskView.setVisibility(View.GONE);
		}
	}
}

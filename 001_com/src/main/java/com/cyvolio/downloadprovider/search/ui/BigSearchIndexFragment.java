/*
 * Drives the search entry page, which has a text input, a list of associated-word suggestions, a
 * mask over the content area and four category tabs that each host a BigSearchContetFragment.
 * requestAssociateWords cancels the previous suggestion request and tags a new one with an
 * incremented sequence number. Replies come back through searchHandler, and handleAssociateResult
 * drops any reply whose sequence is stale. doSearch checks the keyword, starts the search through
 * SearchLauncher, writes it to search history and hides the mask. The static helpers act on a
 * fragment passed in as an argument and reach its package-private fields directly.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.text.StringUtils;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.search.ArgKeys;
import com.cyvolio.downloadprovider.search.BigSearchContetFragment;
import com.cyvolio.downloadprovider.search.SearchHistoryItem;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.SearchTabPagerAdapter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.thirdpart.IntentHandler;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.web.SearchLauncher;
import com.cyvolio.downloadprovider.web.core.JsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is also the item-click listener of the suggestion list: onCreateView sets it, and
 * handleAssociateResult sets it again whenever results arrive while the input holds text.
 */
public class BigSearchIndexFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ViewPager pager;
	ListView suggestList;
	EditText searchInput;
	ImageView searchButton;
	SuggestManager suggestManager;
	AssociateListAdapter resultAdapter;
	boolean autoSuggestEnabled;
	private ImageView backButton;
	private TabHost tabHost = null;
	private SearchTabPagerAdapter tabAdapter ;

	List<SearchHistoryItem> historyList = new ArrayList<SearchHistoryItem>();
	/**
	 * These are the rows shown by resultAdapter; onItemClick indexes into this list by position,
	 * so it must match the adapter's data. Each accepted associate reply replaces the whole list.
	 */
	List<com.cyvolio.downloadprovider.model.protocol.search.AssociateItem> associateList = new ArrayList<com.cyvolio.downloadprovider.model.protocol.search.AssociateItem>();

	/**
	 * Holds the id returned by the last associate-word request, which is handed to
	 * RequestCanceller before the next request starts; it is -1 until the first request.
	 */
	int pendingRequestId = -1;
	/**
	 * Holds the sequence number of the latest associate request, and replies are accepted only
	 * when they carry this value. It starts at the smallest int, so the first increment gives
	 * -2147483647.
	 */
	int requestSeq = Integer.MIN_VALUE;

	ImageView cancelButton = null;

	private RelativeLayout contentLayout;
	private ImageView maskView;
	
	
	private boolean resumed = false;
	/**
	 * setExtras sets this when new extras with out true arrive after the first resume; onResume
	 * then posts refreshWhat once and clears the flag.
	 */
	private boolean pendingRefresh = false;
	private final int refreshWhat=7001;
	/**
	 * The callback receives what searchHandler dispatches, such as code 20001 from
	 * loadSearchHistory and refreshWhat from onResume.
	 */
	private MessageCallback handlerCallback = new SearchMessageCallback(this);
	MessageHandler searchHandler = new MessageHandler(handlerCallback);

	/**
	 * A null reply list becomes an empty one. When AssociateItem.isExtraItemEnabled is true, a
	 * marker row is appended, and onItemClick treats that row as a search for the typed text. For
	 * example, a reply tagged 5 while requestSeq is 6 changes nothing.
	 */
	static void handleAssociateResult(BigSearchIndexFragment fragment, int seq,
			List<com.cyvolio.downloadprovider.model.protocol.search.AssociateItem> list) {
		// only the result of the latest request is shown
		if (seq == fragment.requestSeq) {
			fragment.associateList = list;
			if (fragment.associateList == null) {
				fragment.associateList = new ArrayList<com.cyvolio.downloadprovider.model.protocol.search.AssociateItem>();
			}
			if (com.cyvolio.downloadprovider.model.protocol.search.AssociateItem.isExtraItemEnabled()) {
				com.cyvolio.downloadprovider.model.protocol.search.AssociateItem inputItem = new com.cyvolio.downloadprovider.model.protocol.search.AssociateItem();
				inputItem.markAsExtraItem();
				fragment.associateList.add(inputItem);
			}
			// Suggestions are bound to the list again only while the input has text; otherwise the
			// list is cleared, the extra row included, and the adapter receives an empty list.
			if (!TextUtils.isEmpty(fragment.searchInput.getText())) {
				fragment.suggestList.setAdapter(fragment.resultAdapter);
				fragment.suggestList.setOnItemClickListener(fragment);
			} else {
				fragment.associateList.clear();
			}
			fragment.resultAdapter.setData(fragment.associateList);
		}
	}

	static void fillInput(BigSearchIndexFragment fragment, String text) {
		fragment.setInputText(text);
	}

	/**
	 * Passes auto as false, so the search URL is built from the keyword and type rather than from
	 * the input-search URL.
	 */
	static void searchKeyword(BigSearchIndexFragment fragment, String keyword, String from, int type) {
		fragment.doSearch(keyword, false, from, type);
	}

	/**
	 * A null value becomes the empty string, and the cursor moves to the end of the new text.
	 * Callers that must not trigger suggestions clear autoSuggestEnabled first, as doSearch and
	 * onCreateView do.
	 */
	private void setInputText(String text) {
		if (text == null) {
			text = "";
		}
		searchInput.setText(text);
		searchInput.setSelection(text.length());
	}

	/**
	 * An empty or blank keyword only shows a toast. Otherwise suggestions are switched off, the
	 * keyword fills the input and the search starts. With auto true, the search uses the
	 * input-search URL and passes the keyword alongside; with auto false, the URL is built from
	 * keyword and type. The history record is read back from the input after setInputText. Both
	 * branches end in the SEARCH state, which hides the content layout and the mask.
	 */
	final void doSearch(String keyword, boolean auto, String from, int type) {
		if (StringUtils.isEmpty(keyword) || StringUtils.isBlank(keyword)) {
			XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
			XLToast.show(mActivity, getResources().getString(R.string.search_no_key));
		}else{
			autoSuggestEnabled = false;
			setInputText(keyword);
			if (auto) {
				JsInterface.logForJS("start : " + System.currentTimeMillis());
				SearchLauncher.getInstance();
				DownloadService.getInstance();
				SearchLauncher.startSearch(mActivity, SearchRequest.getInputSearchUrl(), keyword, from);
			} else {
				SearchLauncher.getInstance();
				DownloadService.getInstance();
				SearchLauncher.startSearch(mActivity, SearchRequest.getSearchUrl(keyword, type), keyword, from);
			}
	
			InputMethodUtil.hideSoftInput(mActivity, searchInput);
			SearchHistoryManager.getInstance().addRecord(searchInput.getText().toString(), System.currentTimeMillis(), type);
		}
		updateMaskVisibility(SearchPageState.SEARCH);

	}

	/**
	 * Does nothing while autoSuggestEnabled is false. Otherwise it bumps requestSeq before
	 * building the request, so the new request carries the number that handleAssociateResult will
	 * accept. For example, requestSeq goes from 3 to 4, and a late reply tagged 3 is dropped even
	 * if cancel did not stop that request.
	 */
	static void requestAssociateWords(BigSearchIndexFragment fragment, String text) {
		if (fragment.autoSuggestEnabled) {
			fragment.requestSeq++;
			int lastRequestId = fragment.pendingRequestId;
			RequestCanceller.getInstance().cancel(lastRequestId);
			fragment.pendingRequestId = new SearchRequest(fragment.searchHandler, fragment.requestSeq).requestAssociateWords(text);
		}
	}

	/**
	 * Returns true only when extras exist and their business extra equals shortcut_search;
	 * onCreateView uses this to choose which entry label to report.
	 */
	static boolean isShortcutSearch(Bundle extras) {
		return extras == null ? false :
			"shortcut_search".equals(extras.getString(IntentHandler.EXTRA_BUSINESS));
	}

	/**
	 * Reads up to five history records and posts them as message 20001. arg1 is 1 when the manager
	 * returned null; otherwise arg1 is 0 and the list goes in obj. The records are therefore
	 * handled through searchHandler's callback rather than directly here.
	 */
	static void loadSearchHistory(BigSearchIndexFragment fragment) {
		List<SearchHistoryItem> records = SearchHistoryManager.getInstance().getRecords(5);
		Message message = fragment.searchHandler.obtainMessage();
		message.what = 20001;
		if (records == null) {
			message.arg1 = 1;
		} else {
			message.arg1 = 0;
			message.obj = records;
		}
		message.sendToTarget();
	}

	/**
	 * INIT, SEARCH, BACK and CANCEL_MASK hide both the content layout and the mask, while FOCUS
	 * and CLEAR show both. Any other state leaves visibility unchanged.
	 */
	protected final void updateMaskVisibility(SearchPageState status) {
		switch (status) {
		case INIT:
		case SEARCH:
		case BACK:
		case CANCEL_MASK:
			contentLayout.setVisibility(View.GONE);
			maskView.setVisibility(View.GONE);
			break;
		case FOCUS:
		case CLEAR:
			contentLayout.setVisibility(View.VISIBLE);
			maskView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	public final void setAutoSuggestEnabled(boolean autoSuggestEnabled) {
		this.autoSuggestEnabled = autoSuggestEnabled;
	}

	/**
	 * Returns true to consume the back press only when the input had focus, and clears that focus.
	 * Otherwise it returns false and leaves the press to the caller; the result of the superclass
	 * call is ignored.
	 */
	@Override
	public boolean onBackPressed() {
		super.onBackPressed();
		if (searchInput != null && searchInput.hasFocus()) {
			searchInput.clearFocus();
			return true;
		}
		return false;
	}

	/**
	 * The view tree is built only once. Later calls reuse mPageRoot and only detach it from any
	 * earlier parent, because a view cannot be added to a second parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mPageRoot == null) {
			mPageRoot  = (ViewGroup) inflater.inflate(R.layout.big_search_index_layout, container,false);
			tabHost = (TabHost) this.findViewById(R.id.big_search_tab_tabhost);
			tabHost.setup();
			pager = (ViewPager) findViewById(R.id.big_search_tab_pager);
			// The adapter links tabHost to pager. Tabs are added in the order movie, teleplay,
			// variety and anime, and each content fragment gets its category through its bundle.
			tabAdapter = new SearchTabPagerAdapter(mActivity, getChildFragmentManager(), tabHost, pager, new BigSearchTabListener(this));
			
			Bundle b1 = new Bundle();
			b1.putString(ArgKeys.KEY_CATEGORY, ArgKeys.CATEGORY_MOVIE);
			//设置每个tab页的title
			ResourceTabHostView tabViewMov = new ResourceTabHostView(mActivity, BrothersApplication.instance.getString(R.string.big_search_tab_movie));
			//添加Tab
			tabAdapter.addTab(tabHost.newTabSpec("mov").setIndicator(tabViewMov), BigSearchContetFragment.class, b1, tabViewMov);
			
			Bundle b2 = new Bundle();
			b2.putString(ArgKeys.KEY_CATEGORY, ArgKeys.CATEGORY_TELEPLAY);
			ResourceTabHostView tabViewTeleplay = new ResourceTabHostView(mActivity, BrothersApplication.instance.getString(R.string.big_search_tab_teleplay));
			tabAdapter.addTab(tabHost.newTabSpec("teleplay").setIndicator(tabViewTeleplay), BigSearchContetFragment.class, b2, tabViewTeleplay);
			
			Bundle b3 = new Bundle();
			b3.putString(ArgKeys.KEY_CATEGORY, ArgKeys.CATEGORY_VARIETY);
			ResourceTabHostView tabViewVariety = new ResourceTabHostView(mActivity, BrothersApplication.instance.getString(R.string.big_search_tab_variety));
			tabAdapter.addTab(tabHost.newTabSpec("variety").setIndicator(tabViewVariety), BigSearchContetFragment.class, b3, tabViewVariety);
			
			Bundle b4 = new Bundle();
			b4.putString(ArgKeys.KEY_CATEGORY, ArgKeys.CATEGORY_ANIME);
			ResourceTabHostView tabViewAnime = new ResourceTabHostView(mActivity, BrothersApplication.instance.getString(R.string.big_search_tab_anime));
			tabAdapter.addTab(tabHost.newTabSpec("anime").setIndicator(tabViewAnime), BigSearchContetFragment.class, b4, tabViewAnime);
			
			resultAdapter = new AssociateListAdapter(this);

			contentLayout = (RelativeLayout) findViewById(R.id.big_search_content_layout);
			maskView = (ImageView) findViewById(R.id.big_search_mask);
			suggestList = (ListView) findViewById(R.id.big_search_relative);
			searchButton = (ImageView) findViewById(R.id.big_search_btn);
			backButton = (ImageView) findViewById(R.id.big_search_back_btn);
			backButton.setImageResource(R.drawable.favorite_icon_selector);
			suggestList.setAdapter(resultAdapter);
			suggestList.setOnItemClickListener(this);
			cancelButton = (ImageView) findViewById(R.id.big_search_addressinput_btn_cancel);
			searchInput = (EditText) findViewById(R.id.big_search_search_text);

			searchButton.setOnClickListener(new SearchButtonClickListener(this));
			// SuggestManager is given the same searchHandler, so its messages reach the same
			// callback as the request replies.
			suggestManager = new SuggestManager(getApplicationContext(), searchHandler);

			suggestList.setOnTouchListener(new SuggestListTouchListener(this));

			// input events
			searchInput.setOnClickListener(new SearchInputClickListener(this));

			searchInput.setOnEditorActionListener(new SearchInputEditorActionListener(this));

			searchInput.setOnTouchListener(new SearchInputTouchListener(this));

			searchInput.setOnFocusChangeListener(new SearchInputFocusListener(this));

			searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));

			maskView.setOnClickListener(new MaskClickListener(this));

			backButton.setOnClickListener(new BackButtonClickListener(this));

			cancelButton.setOnClickListener(new CancelButtonClickListener(this));
				
			new SearchRequest(searchHandler, null).sendRequest();
			// A non-empty keyword extra fills the input while suggestions are off, so filling it
			// does not start a lookup.
			if (getExtras() != null) {
				String keyword = getExtras().getString("keyword");
				if (keyword != null && !"".equals(keyword)) {
					autoSuggestEnabled = false;
					setInputText(keyword);
				}
			}

			updateMaskVisibility(SearchPageState.INIT);
			if (isShortcutSearch(getExtras())) {
				StatReporter.reportSearchEntry("launcher");
			} else {
				StatReporter.reportSearchEntry("thunder");
			}
		}

		ViewParent parent = mPageRoot.getParent();
		if(parent != null && parent instanceof ViewGroup){
			((ViewGroup) parent).removeView(mPageRoot);
		}
		return mPageRoot;
	}

	/**
	 * Rows whose view id is search_page_record_layout do nothing. Other rows are matched by
	 * position into associateList. The extra row searches the typed text with auto true, and any
	 * other row searches its own keyword with auto false. Both carry the row's type and the
	 * referer associational_word. If the position is past the end of the list, or the keyword is
	 * empty, no search starts.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		int viewId = view.getId();
		String keyword = null;
		int type = 0;
	
		switch (viewId) {
		case R.id.search_page_record_layout: {
			break;
		}
		default: {
			keyword = null;
			boolean inputAsKeyword = false;
			String referer = null;
			if (associateList != null && pos < associateList.size()) {
				com.cyvolio.downloadprovider.model.protocol.search.AssociateItem item = associateList.get(pos);
				type=item.getType();
				if (item.isExtraItem()) {
					inputAsKeyword = true;
					keyword = searchInput.getText().toString();
				} else {
					keyword = associateList.get(pos).getKeyword();
				}
				referer = "associational_word";
			}

			if (keyword != null && !"".equals(keyword)) {
				doSearch(keyword, inputAsKeyword, referer, type);
			}
			break;
		}
		}
	}
	/**
	 * Marks the fragment as resumed and posts refreshWhat once if setExtras asked for a refresh;
	 * the flag is cleared in either case.
	 */
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		if (pendingRefresh) {
			searchHandler.obtainMessage(refreshWhat).sendToTarget();
		}
		pendingRefresh = false;
	}

	/**
	 * A refresh is queued only after the first resume and only when the new extras carry out set
	 * to true.
	 */
	@Override
	public void setExtras(Bundle extras) {
		super.setExtras(extras);
		if (resumed && getExtras() != null && getExtras().getBoolean("out", false)) {
			pendingRefresh = true;
		}
	}
}

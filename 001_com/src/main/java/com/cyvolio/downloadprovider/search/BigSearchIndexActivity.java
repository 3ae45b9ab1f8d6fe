/*
 * Runs the search screen: a title bar with an edit box, two tabs paged in a ViewPager, a
 * suggestion list and two buttons to open third-party search pages. requestSuggestions numbers
 * each suggestion request through requestSeq and hands that number, with messageHandler, to
 * SearchRequest. handleSuggestResult draws only the reply whose number matches the latest request.
 * doSearch launches the search through SearchLauncher and records the keyword in
 * SearchHistoryManager. setSearchState shows or hides the overlay that holds the suggestions and
 * buttons. onCreate must find all views before handleIntent runs, because handleIntent uses them.
 */
package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.CommonSearchNewStyleTitleBar;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;
import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.search.util.SearchIntentUtils;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.cyvolio.downloadprovider.text.StringUtils;
import com.cyvolio.downloadprovider.util.DisplayUtils;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.web.SearchLauncher;
import com.cyvolio.downloadprovider.web.core.JsInterface;
import com.cyvolio.downloadprovider.web.record.FavorAndHistroyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigSearchIndexActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /** What a search tab view finished setting up: the hot words' view or the history's. */
    public enum InitType {
        initHot, initHistory
    }

    /** Hears that a search tab view has inflated its views (its data can be loaded then). */
    public interface OnFinishInitTabViewListener {
        void finishInitTabView(InitType type);
    }

    /** Handed to the search tabs with the history list of sites (the tabs' adapter and views keep it). */
    public interface OnOperHistorySiteListListener {
    }

    private TabHost tabHost = null;
    private TabManager tabManager;
    private ViewPager viewPager;

    KeywordAdapter keywordAdapter;

    RelativeLayout contentLayout;

    ImageView maskView;

    private ImageView maskNewView;

    ListView resultList;

    RelativeLayout browserLayout;

    Button baiduButton;

    Button sniffButton;

    Button cancelButtonTv;

    Button cancelButtonIv;

    CommonSearchNewStyleTitleBar titleBar;

    /**
     * Rows of the suggestion list, index for index. onItemClick reads the tapped row from here.
     */
    List<AssociateItem> suggestions = new ArrayList<AssociateItem>();
    /**
     * Id of the suggestion request in flight. It is -1 until the first request, and
     * requestSuggestions cancels it before sending the next.
     */
    int pendingRequestId = -1;

    /**
     * Starts at Integer.MIN_VALUE, and requestSuggestions raises it by one before each request. A
     * reply tagged with an older value is ignored by handleSuggestResult.
     */
    int requestSeq = -2147483648;
    /**
     * While false, requestSuggestions sends nothing. doSearch clears it and resetSearchView sets
     * it again.
     */
    boolean suggestEnabled;
    private boolean needReload = false;
    private final int refreshMessageId = 7001;

    private int maxKeywordLength;

    private EventListener searchCallback = new SearchCallback(this);
    MessageHandler messageHandler;

    public BigSearchIndexActivity()
    {
        // Field initializers run before the constructor body, so searchCallback is already set
        // when the handler is made.
        this.messageHandler = new MessageHandler(this.searchCallback);
    }

    /**
     * Puts the keyword and out=true into the caller's bundle itself, or into a new one when extras
     * is null, then starts this screen.
     */
    public static void start(Context context, String keyword, Bundle extras)
    {
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("keyword", keyword);
        extras.putBoolean("out", true);
        Intent intent = new Intent(context, BigSearchIndexActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void handleIntent(Intent intent)
    {
        // Opens the overlay and hides the third-party buttons. resetSearchView then empties the
        // box and turns suggestions back on, so each new intent starts from an empty, focused
        // search box. Called from onCreate and onNewIntent.
        setSearchState(SearchState.FOCUS);
        resetSearchView();
        this.titleBar.searchEdit.requestFocus();
        this.titleBar.searchEdit.setFocusableInTouchMode(true);
        if (intent != null) {
            String type = intent.getStringExtra("type");
            // Only a type extra equal to the history tab's tag switches the tab; a missing or
            // other type leaves the current tab.
            if ((!TextUtils.isEmpty(type)) && (type.equals("浏览历史")))
                this.tabHost.setCurrentTab(0);
        }
    }

    private void bindSniffButton(Button button, JSONObject third, String keyword, int formatResId)
    {
        button.setVisibility(View.VISIBLE);
        button.setText(third.optString("name"));
        // Shortens the keyword for display only. With maxKeywordLength 6, "abcdefghij" shows as
        // "abcdef..." inside quotes, while the listener still gets the full keyword.
        String shownKeyword = keyword;
        if (keyword.length() > this.maxKeywordLength) {
            shownKeyword = keyword.substring(0, this.maxKeywordLength) + "...";
        }
        // The formatted text replaces the name set just above.
        String text = String.format(getResources().getString(formatResId), new Object[] { " “" + shownKeyword + "”" });
        button.setText(text);
        button.setOnClickListener(new SniffButtonClickListener(this, third, keyword));
    }

    // Only the answer to the latest suggestion request is shown
    static void handleSuggestResult(BigSearchIndexActivity activity, int seq, JSONObject result)
    {
        // Stale replies (seq lower than requestSeq), a null result and a non-zero "ret" are all
        // dropped, so older suggestions stay on screen.
        if ((seq == activity.requestSeq) && (result != null) && (result.optInt("ret") == 0)) {
            String keyword = result.optString("key");
            try {
                // If "words" is missing, getJSONArray throws and this block is skipped, so
                // suggestions keep their old contents. A missing "thirds" likewise leaves the
                // buttons as they were.
                JSONArray words = result.getJSONArray("words");
                if ((words != null) && (words.length() > 0)) {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.resultList.setVisibility(View.VISIBLE);
                    activity.suggestions.clear();
                    // An item with neither "video" nor "book" has type -1.
                    int length = words.length();
                    for (int i = 0; i < length; i++) {
                        int type = -1;
                        JSONObject word = words.optJSONObject(i);
                        if (word.optString("type").equals("video")) {
                            type = 2;
                        } else if (word.optString("type").equals("book")) {
                            type = 3;
                        }
                        AssociateItem item = new AssociateItem(word.optString("name"), type);
                        activity.suggestions.add(item);
                    }
                } else {
                    // An empty word list replaces the list object instead of clearing it, and
                    // hides the list view.
                    activity.suggestions = new ArrayList<AssociateItem>();
                    activity.resultList.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray thirds = result.getJSONArray("thirds");
                if ((thirds != null) && (thirds.length() > 0)) {
                    int length = thirds.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject third = thirds.optJSONObject(i);
                        // Any third-party entry makes the overlay and button row visible. Only
                        // entries 0 and 1 are bound, to sniffButton and baiduButton; later entries
                        // bind nothing.
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.browserLayout.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            activity.bindSniffButton(activity.sniffButton, third, keyword, R.string.big_search_cut_all_sniff_string_format);
                        }
                        if (i == 1) {
                            activity.bindSniffButton(activity.baiduButton, third, keyword, R.string.big_search_cut_baidu_string_format);
                        }
                    }
                } else {
                    activity.browserLayout.setVisibility(View.GONE);
                    activity.baiduButton.setVisibility(View.GONE);
                    activity.sniffButton.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The extra item always goes last, after the suggested words, so onItemClick tells it
            // apart by isExtraItem and not by position.
            if (AssociateItem.isExtraItemEnabled()) {
                AssociateItem extraItem = new AssociateItem();
                extraItem.markAsExtraItem();
                activity.suggestions.add(extraItem);
            }
            // If the box was emptied while the request was in flight, the reply's rows are thrown
            // away and the adapter gets an empty list.
            if (!TextUtils.isEmpty(activity.titleBar.searchEdit.getText())) {
                activity.resultList.setAdapter(activity.keywordAdapter);
                activity.resultList.setOnItemClickListener(activity);
            } else {
                activity.suggestions.clear();
            }
            activity.keywordAdapter.setItems(activity.suggestions);
        }
    }

    // Cancels the pending suggestion request and sends a new one for the keyword
    static void requestSuggestions(BigSearchIndexActivity activity, String keyword)
    {
        if (activity.suggestEnabled) {
            // The number is raised before the request so the reply carries the new value.
            // Cancelling the previous id keeps at most one request in flight.
            activity.requestSeq++;
            int pending = activity.pendingRequestId;
            RequestCanceller.getInstance().cancel(pending);
            activity.pendingRequestId = new SearchRequest(activity.messageHandler, activity.requestSeq).requestAssociate(keyword);
        }
    }

    static void search(BigSearchIndexActivity activity, String keyword, String from)
    {
        // A plain search has no suggestion type, so -1 is passed.
        activity.doSearch(keyword, false, from, -1);
    }

    private void doSearch(String keyword, boolean extraItem, String from, int type)
    {
        // An empty or blank keyword only shows a toast and closes the overlay; nothing is launched
        // or recorded.
        if ((StringUtils.isEmpty(keyword)) || (StringUtils.isBlank(keyword))) {
            XLToast.show(this, getResources().getString(R.string.search_no_key));
            setSearchState(SearchState.SEARCH);
        }
        else
        {
            // Cleared before setText below, so requestSuggestions sends no request for the text
            // this method writes into the box.
            setSuggestEnabled(false);
            String shownKeyword;
            if (keyword == null)
                shownKeyword = "";
            else
                shownKeyword = keyword;
            this.titleBar.searchEdit.setText(shownKeyword);
            // Puts the cursor after the last character.
            this.titleBar.searchEdit.setSelection(shownKeyword.length());
            // The extra item searches its own URL with the typed text. Other searches build the
            // URL from the keyword and type.
            if (extraItem) {
                JsInterface.logForJS("start : " + System.currentTimeMillis());
                SearchLauncher.getInstance();
                DownloadService.getInstance();
                SearchLauncher.startSearch(this, SearchRequest.getExtraSearchUrl(), keyword, from);
            } else {
                SearchLauncher.getInstance();
                DownloadService.getInstance();
                SearchLauncher.startSearch(this, SearchRequest.getSearchUrl(keyword, type), keyword, from);
            }
            InputMethodUtil.hideSoftInput(this, this.titleBar.searchEdit);
            SearchHistoryManager historyManager = SearchHistoryManager.getInstance();
            // The record takes the text just written into the box, which equals keyword here, plus
            // the current time and the type.
            String recordKeyword = this.titleBar.searchEdit.getText().toString();
            long time = System.currentTimeMillis();
            historyManager.addRecord(recordKeyword, time, type);
            setSearchState(SearchState.SEARCH);
        }
    }

    private void resetSearchView()
    {
        this.titleBar.searchEdit.setText("");
        this.browserLayout.setVisibility(View.GONE);
        this.baiduButton.setVisibility(View.GONE);
        this.sniffButton.setVisibility(View.GONE);
        this.maskView.setVisibility(View.GONE);
        // Lets typing send suggestion requests again after doSearch turned them off.
        this.suggestEnabled = true;
    }

    // Posts the recent search history to the handler
    static void loadSearchHistory(BigSearchIndexActivity activity)
    {
        // Asks for at most five records. A null answer is sent with arg1 = 1 and no object;
        // otherwise arg1 = 0 and obj holds the list.
        List<SearchHistoryRecord> records = SearchHistoryManager.getInstance().queryRecords(5);
        Message message = activity.messageHandler.obtainMessage();
        message.what = 20001;
        if (records == null) {
            message.arg1 = 1;
        } else {
            message.arg1 = 0;
            message.obj = records;
        }
        message.sendToTarget();
    }

    protected final void setSearchState(SearchState state)
    {
        // INIT, SEARCH, BACK and CANCEL_MASK hide the overlay. FOCUS and CLEAR show it with the
        // third-party buttons hidden, so they reappear only when handleSuggestResult binds them.
        // Any other state changes nothing.
        switch (state) {
            case INIT:
            case SEARCH:
            case BACK:
            case CANCEL_MASK:
                this.contentLayout.setVisibility(View.GONE);
                break;
            case FOCUS:
            case CLEAR:
                this.contentLayout.setVisibility(View.VISIBLE);
                this.browserLayout.setVisibility(View.GONE);
                this.baiduButton.setVisibility(View.GONE);
                this.sniffButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public final void setSuggestEnabled(boolean enabled)
    {
        this.suggestEnabled = enabled;
    }

    public final boolean isSuggestEnabled()
    {
        return this.suggestEnabled;
    }

    public void onBackPressed() {
        // The first back press closes the overlay and the keyboard; a back press with the overlay
        // hidden leaves the screen.
        if (this.contentLayout.isShown()) {
            this.titleBar.searchEdit.clearFocus();
            InputMethodUtil.hideSoftInput(this, this.titleBar.searchEdit);
            setSearchState(SearchState.INIT);
        } else {
            // When launched from the launcher, the main tab screen is started before finishing.
            if (SearchIntentUtils.isFromLauncher(getIntent())) {
                MainTabActivity.start(this, "thunder", null);
            }
            finish();
        }
    }

    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.common_title_edit_sytle_left:
            InputMethodUtil.hideSoftInput(this, getCurrentFocus());
            startActivity(new Intent(this, FavorAndHistroyActivity.class));
            break;
        case R.id.common_title_edit_sytle_edit:
            // Starts this screen again with an empty keyword; onNewIntent runs instead if the
            // system reuses this instance.
            start(this, "", null);
            CommonSearchNewStyleTitleBar.reportStat("search");
            break;
        case R.id.common_title_edit_sytle_download_entrance:
            // The new-task mark is cleared only when the download entrance is visible; the
            // download list opens either way.
            if (titleBar.isDownloadEntranceVisible())
            {
                DownloadService.getInstance().clearNewTaskMark();
            }
            DownloadListActivity.start(this);
            StatReporter.reportDownloadEntranceClick("home");
            break;
        case R.id.search_qrcode:
            // Empties the box, hides the buttons and the mask, and turns suggestions back on,
            // leaving the overlay as it is.
            resetSearchView();
            break;
        default:
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_search_index_activity_layout);
        // Keyword length limit for the buttons from screen density, truncated to int: density 1.5
        // gives 3 characters and density 3.0 gives 6.
        this.maxKeywordLength = (int)(2.0F * getResources().getDisplayMetrics().density);
        this.tabHost = ((TabHost)findViewById(R.id.big_search_tab_tabhost));
        this.tabHost.setup();
        this.viewPager = ((ViewPager)findViewById(R.id.big_search_tab_pager));
        // Tabs go in the order added: the hot words tab is index 0 and the history tab is index 1.
        // Both use SearchTabFragment with their tag as the "type" argument.
        this.tabManager = new TabManager(this, getSupportFragmentManager(), this.tabHost, this.viewPager, new TabChangeListener(this));
        Bundle hotArgs = new Bundle();
        hotArgs.putString("type", "热门");
        ResourceTabHostView hotTabView = new ResourceTabHostView(this, "热门");
        this.tabManager.addTab(this.tabHost.newTabSpec("热门").setIndicator(hotTabView), SearchTabFragment.class, hotArgs, hotTabView);
        Bundle historyArgs = new Bundle();
        historyArgs.putString("type", "浏览历史");
        ResourceTabHostView historyTabView = new ResourceTabHostView(this, "浏览历史");
        this.tabManager.addTab(this.tabHost.newTabSpec("浏览历史").setIndicator(historyTabView), SearchTabFragment.class, historyArgs, historyTabView);
        this.keywordAdapter = new KeywordAdapter(this);
        this.contentLayout = ((RelativeLayout)findViewById(R.id.big_search_content_layout));
        this.maskView = ((ImageView)findViewById(R.id.big_search_mask));
        this.maskNewView = ((ImageView)findViewById(R.id.big_search_mask_new));
        this.resultList = ((ListView)findViewById(R.id.big_search_relative));
        this.browserLayout = ((RelativeLayout)findViewById(R.id.btn_go_to_browser));
        this.baiduButton = ((Button)findViewById(R.id.btn_go_to_browser_one));
        this.sniffButton = ((Button)findViewById(R.id.btn_go_to_browser_two));
        this.resultList.setAdapter(this.keywordAdapter);
        this.resultList.setOnItemClickListener(this);
        this.cancelButtonTv = ((Button)findViewById(R.id.big_search_cancel_button_tv));
        this.cancelButtonIv = ((Button)findViewById(R.id.big_search_cancel_button_iv));
        this.resultList.setOnTouchListener(new BrowserTouchListener(this));
        this.titleBar = ((CommonSearchNewStyleTitleBar)findViewById(R.id.main_tab_resource_searchbar));
        this.titleBar.setEditMode(true);
        this.titleBar.searchEdit.setSearchListener(new SearchViewListener(this));
        this.titleBar.leftButton.setImageResource(R.drawable.frame_favorite_selector);
        this.titleBar.qrCodeButton.setImageResource(R.drawable.search_cancel_selector);
        this.titleBar.leftButton.setOnClickListener(this);
        this.titleBar.editButton.setOnClickListener(this);
        this.titleBar.qrCodeButton.setOnClickListener(this);
        this.titleBar.downloadEntrance.setOnClickListener(this);
        this.titleBar.qrCodeButton.setVisibility(View.GONE);
        // Removes the edit button's right margin and makes the right-hand button a 45dp square
        // with 20dp padding on all sides but the right.
        RelativeLayout.LayoutParams editButtonParams = (RelativeLayout.LayoutParams)this.titleBar.editButton.getLayoutParams();
        editButtonParams.rightMargin = 0;
        this.titleBar.editButton.setLayoutParams(editButtonParams);
        this.titleBar.editButton.requestLayout();
        RelativeLayout.LayoutParams qrCodeButtonParams = (RelativeLayout.LayoutParams)this.titleBar.qrCodeButton.getLayoutParams();
        qrCodeButtonParams.width = DisplayUtils.dip2px(this, 45.0F);
        qrCodeButtonParams.height = DisplayUtils.dip2px(this, 45.0F);
        qrCodeButtonParams.rightMargin = 0;
        this.titleBar.qrCodeButton.setLayoutParams(qrCodeButtonParams);
        int padding = DisplayUtils.dip2px(this, 20.0F);
        this.titleBar.qrCodeButton.setPadding(padding, padding, 0, padding);
        this.titleBar.qrCodeButton.requestLayout();
        // Replaces the left button image set earlier in this method; this one is what shows.
        this.titleBar.leftButton.setImageResource(R.drawable.frame_favorite_black_selector);
        this.cancelButtonTv.setOnClickListener(new CancelClickListener(this));
        this.cancelButtonIv.setOnClickListener(new CancelIconClickListener(this));
        this.titleBar.searchEdit.setOnClickListener(new SearchBoxClickListener(this));
        this.titleBar.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.titleBar.searchEdit.setOnTouchListener(new SearchBoxTouchListener(this));
        this.titleBar.searchEdit.setOnFocusChangeListener(new SearchBoxFocusListener(this));
        this.titleBar.searchEdit.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
        this.maskView.setOnClickListener(new MaskClickListener(this));
        this.maskNewView.setOnTouchListener(new MaskTouchListener(this));
        // Passes null where requestSuggestions passes a sequence number; the reply comes back
        // through the same handler.
        new SearchRequest(this.messageHandler, null).requestHotKeywords();
        // Must come after all the findViewById calls above, because handleIntent uses the title
        // bar, overlay, buttons and tab host.
        handleIntent(getIntent());
        if (SearchIntentUtils.isFromLauncher(getIntent()))
            StatReporter.reportSearchPageShow("launcher");
        else
            StatReporter.reportSearchPageShow("thunder");
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps on history-record rows are left alone here.
        if (view.getId() != R.id.search_page_record_layout) {
            String keyword = null;
            int type = 0;
            boolean extraItem = false;
            // Taps beyond the suggestion list, or with no suggestions, leave keyword null, so no
            // search runs.
            if ((this.suggestions != null) && (position < this.suggestions.size())) {
                AssociateItem item = this.suggestions.get(position);
                type = item.getType();
                // The extra item has no name of its own; it searches the typed text through the
                // extra search URL.
                if (item.isExtraItem()) {
                    keyword = this.titleBar.searchEdit.getText().toString();
                    extraItem = true;
                }
                else
                    keyword = this.suggestions.get(position).getName();
            }
            if ((keyword != null) && (!"".equals(keyword))) {
                doSearch(keyword, extraItem, "associational_word", type);
            }
        }
    }

    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    protected void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Posts refreshMessageId once when needReload is set, then clears the flag so later
        // resumes post nothing.
        if (this.needReload) {
            this.messageHandler.obtainMessage(this.refreshMessageId).sendToTarget();
        }
        this.needReload = false;
    }

}

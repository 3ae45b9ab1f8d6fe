/*
 * Shows one entertainment category's channel list with paging, a group picker and a multi-key
 * filter popup. onCreateView reads the category number from the arguments, seeds selectedItems and
 * a placeholder group with an empty id, and posts message 0 to a ChannelHandler. The request
 * methods and handleSelectionChanged create ChannelRequest objects with the numbers 0, 1, 4, 5 and
 * 6, the same numbers handleChannelLoaded and handleLoadFailed match in message.arg1. Loaded data
 * goes through showChannel into a ChannelAdapter, either replacing it or appending the next page.
 * currentGroup, selectedItems and channelData are shared by every request, and the request methods
 * read currentGroup.id, so onCreateView must have set it up first.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.entertainment.EntertainmentManager;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelData;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelGroup;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelItem;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelRequest;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click listener for the retry button, the group label and the filter container,
 * and as the list's scroll listener to detect reaching the footer.
 */
public class ChannelListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Latest loaded data; after next-page loads it holds the accumulated pages, and it stays null
     * until the first successful load, which makes requestReload and requestNextPage do nothing.
     */
    ChannelData channelData;
    /**
     * Category code used for stat reports; set from the category number in onCreateView and
     * replaced when a filter change arrives for key "code".
     */
    public String categoryCode;
    /**
     * Group whose id is sent with each request; starts as a placeholder with an empty id, which
     * updateGroupText replaces with the data's default group.
     */
    protected ChannelGroup currentGroup;
    private String categoryName;
    /**
     * Category number read from the arguments, -1 when absent; copied onto each ChannelData before
     * it reaches the adapter.
     */
    private int category;
    /**
     * Filter key to chosen item, passed with every request; after onCreateView it always holds a
     * "code" entry.
     */
    HashMap<String, ChannelItem> selectedItems;
    ChannelHandler handler;

    private ListView listView;
    private ChannelAdapter adapter;
    private View footerView;
    TextView loadMoreText;
    /**
     * Footer row shown only while more pages remain.
     */
    View loadMoreView;

    private TextView titleView;
    TextView filterText;   // 当前分组选中

    private TextView secondaryFilterText;  // 分组二次筛选
    View filterContainer;   // 筛选

    /**
     * Rebuilt on each tap of the group label; set to null when an outside touch dismisses it.
     */
    PopupWindow groupPopup; // 分组选择

    /**
     * Built once together with selectionView on the first filter tap and reused afterwards.
     */
    private PopupWindow selectionPopup; // 筛选弹出层

    private SelectionView selectionView;

    private View emptyView;

    View progressView;  // 加载
    View loadingView;   // 加载中
    View errorView;  // 错误
    private View filterBar;
    /**
     * Adapter position of the last visible row, updated by onScroll and compared with the footer
     * position when scrolling stops.
     */
    private int lastVisibleItem;

    TextView selectionButton;
    TextView selectedText3;
    TextView selectedText2;
    TextView selectedText1;
    private TextView selectedDivider1;
    private TextView selectedDivider2;

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids other than the three wired here fall to the default branch
        // and do nothing.
        switch (view.getId()) {
            case R.id.retry_button:
                // Retry is posted to the handler as message 6; requestRetry tags its request with
                // the same number.
                handler.obtainMessage(6).sendToTarget();
                break;
            case R.id.filter_text: {
                if (this.categoryCode != null) {
                    ChannelStatReporter.reportGroupClick(this.categoryCode);
                }
                if (this.channelData != null) {
                    // The picker is built only with at least two groups to choose between; with
                    // one group or none the tap only reports the click.
                    if (this.channelData.groups != null && this.channelData.groups.size() > 1) {
                        // A fresh vertical radio list is built from channelData.groups on every
                        // tap, so it reflects the latest loaded groups.
                        RadioGroup rgTemp = new RadioGroup(getApplicationContext());
                        rgTemp.setOrientation(LinearLayout.VERTICAL);
                        rgTemp.setBackgroundResource(R.drawable.round_dialog_bg);
                        int hpadding = DensityUtil.dipToPx(getApplicationContext(), 20.0f);
                        int vpadding = DensityUtil.dipToPx(getApplicationContext(), 14.0f);
                        for (int i = 0, len = this.channelData.groups.size(); i < len; i++) {
                            String text = this.channelData.groups.get(i).name;
                            String id = this.channelData.groups.get(i).id;
                            RadioButton radioButton = new RadioButton(getApplicationContext());
                            radioButton.setPadding(hpadding, vpadding, hpadding, vpadding);
                            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                            radioButton.setText(text);
                            radioButton.setTextColor(Color.WHITE);
                            radioButton.setTextAppearance(getApplicationContext(), R.style.text_white_normal);
                            radioButton.setTextSize(14);
                            // The whole ChannelGroup rides in the tag, so GroupItemClickListener
                            // can read the chosen group from the clicked view.
                            radioButton.setTag(this.channelData.groups.get(i));
                            radioButton.setOnClickListener(new GroupItemClickListener(this));
                            rgTemp.addView(radioButton, new RadioGroup.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // Marks the entry whose id equals the current group's id; with the
                            // placeholder's empty id no entry matches unless a group's id is also
                            // empty.
                            if (currentGroup != null && id != null && id.equals(currentGroup.id)) {
                                radioButton.setChecked(true);
                                radioButton.setTextColor(0xff5fafF5);
                            }
                            if (i != len) {
                                // Each button is followed by a full-width divider 2 pixels high.
                                TextView spline = new TextView(getApplicationContext());
                                spline.setBackgroundResource(R.drawable.division_line);
                                rgTemp.addView(spline, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 2));
                            }
                        }
                        this.groupPopup = new PopupWindow(rgTemp, LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Focus, a background drawable and outside touchability together let the
                        // popup react to touches outside its bounds, which the touch listener
                        // below uses to close it.
                        groupPopup.setFocusable(true);
                        groupPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
                        groupPopup.setOutsideTouchable(true);
                        rgTemp.setOnTouchListener(new RadioGroup.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // On an outside touch the popup is dismissed and the reference
                                // dropped, so the next tap builds a new one.
                                if (groupPopup != null && groupPopup.isShowing() && event != null
                                        && (event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
                                    groupPopup.dismiss();
                                    groupPopup = null;
                                    return true;
                                }
                                return false;
                            }
                        });

                        // 显示PopupWindow
                        if (groupPopup.isShowing()) {
                            groupPopup.dismiss();
                        } else {
                            groupPopup.showAsDropDown(filterText, 0, 20);
                        }
                    }
                }
                break;
            }
            case R.id.filter_divider:
                if (this.categoryCode != null) {
                    ChannelStatReporter.reportFilterClick(this.categoryCode);
                }
                // The filter popup opens only when the loaded data has at least one selection
                // group.
                if (this.channelData != null && this.channelData.selections != null && this.channelData.selections.size() != 0) {
                    // SelectionView and its popup are created once, bound to the
                    // channelData.selections present at that first tap, and reused on later taps.
                    if (selectionView == null) {
                        selectionView = new SelectionView(getApplicationContext());
                        // Hands over the handler and the same selectedItems map instance that this
                        // fragment sends with requests.
                        selectionView.setGroups(channelData.selections, handler, selectedItems
                        );
                        selectionView.setBackgroundResource(R.drawable.round_dialog_bg);
                        selectionPopup = new PopupWindow(selectionView,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        selectionPopup.setFocusable(true);
                        selectionPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
                        selectionPopup.setOutsideTouchable(true);
                        selectionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                // Dismissing restores the collapsed look: the divider background
                                // on the button, the default color on the three labels, and no
                                // background or padding on the container.
                                selectionButton.setBackgroundResource(R.drawable.selection_filter_divider);
                                int color = getResources().getColor(R.color.selector_start_color);
                                selectedText1.setTextColor(color);
                                selectedText2.setTextColor(color);
                                selectedText3.setTextColor(color);

                                filterContainer.setBackgroundResource(0);
                                filterContainer.setPadding(0, 0, 0, 0);
                            }

                        });
                    }
                    // 显示PopupWindow
                    if (selectionPopup.isShowing()) {
                        selectionPopup.dismiss();
                    } else {
                        // Before showing, the labels switch to the selected color and the
                        // container gets the expanded background with 12dp side padding, all of
                        // which the dismiss listener above undoes.
                        selectedText1.setTextColor(getResources().getColor(R.color.selector_selected_color));
                        selectedText2.setTextColor(getResources().getColor(R.color.selector_selected_color));
                        selectedText3.setTextColor(getResources().getColor(R.color.selector_selected_color));
                        filterContainer.setBackgroundResource(R.drawable.selection_filter_up);
                        filterContainer.setPadding(DensityUtil.dipToPx(this.mActivity, 12f), 0,
                                DensityUtil.dipToPx(this.mActivity, 12f), 0);
                        selectionButton.setBackgroundResource(R.drawable.selection_filter_button);
                        selectionPopup.showAsDropDown(filterContainer, 0, 20);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once; later calls reuse mPageRoot and skip all setup,
        // including argument parsing and the initial load.
        if (mPageRoot == null) {
            mPageRoot = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.channel_list_layout, null);
            handler = new ChannelHandler(this);
            titleView = (TextView) findViewById(R.id.title);
            filterText = (TextView) findViewById(R.id.filter_text);
            secondaryFilterText = (TextView) findViewById(R.id.secondary_filter);
            filterContainer = findViewById(R.id.filter_divider);
            listView = (ListView) findViewById(R.id.list_view);
            // The footer is added with no header, so it sits at list position adapter.getCount(),
            // which onScrollStateChanged relies on.
            footerView = LayoutInflater.from(mActivity).inflate(R.layout.loadmore_list_footer, null);
            listView.addFooterView(footerView);
            loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
            loadMoreView = footerView.findViewById(R.id.load_more);
            // Hidden until showChannel finds that pages remain beyond the current one.
            loadMoreView.setVisibility(View.GONE);
            loadingView = findViewById(R.id.loading);
            errorView = findViewById(R.id.tips_fail);
            findViewById(R.id.retry_button).setOnClickListener(this);
            progressView = findViewById(R.id.tips_loading);
            filterBar = findViewById(R.id.filter_bar);
            selectionButton = (TextView) findViewById(R.id.selection_button);

            selectedText1 = (TextView) findViewById(R.id.selected_text1);
            selectedText2 = (TextView) findViewById(R.id.selected_text2);
            selectedText3 = (TextView) findViewById(R.id.selected_text3);
            selectedDivider1 = (TextView) findViewById(R.id.divider_text1);
            selectedDivider2 = (TextView) findViewById(R.id.divider_text2);

            int emptyWidthHeight = DensityUtil.dipToPx(mActivity, 160f);
            int emptyTextColor = getResources().getColor(R.color.color_90_black);

            emptyView = findViewById(R.id.empty);
            emptyView.setBackgroundResource(R.drawable.manager_center_divider_bottom);
            ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_icon);
            emptyImageView.setMaxHeight(emptyWidthHeight);
            emptyImageView.setMaxWidth(emptyWidthHeight);
            emptyImageView.setImageResource(R.drawable.search_empty_icon);
            TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
            emptyText.setTextColor(emptyTextColor);
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            emptyText.setText(R.string.no_records);
            ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) emptyText.getLayoutParams();
            lps.topMargin = DensityUtil.dipToPx(mActivity, 3f);
            emptyText.setLayoutParams(lps);
            TextView editBtn = (TextView) emptyView.findViewById(R.id.empty_edit_btn);
            editBtn.setVisibility(View.GONE);

            listView.setOnScrollListener(this);
            filterText.setOnClickListener(this);
            filterContainer.setOnClickListener(this);

            // Without arguments only the bare layout is shown: no category, no placeholder group
            // and no initial request.
            Bundle bundle = getArguments();
            if (bundle != null) {
                int categoryType = -1;
                Bundle params = bundle;
                if (params != null) {
                    // A missing key gives -1, which, like any number outside the switch cases,
                    // leaves both categoryCode and categoryName null.
                    categoryType = params.getInt("extra_key_category", -1);
                }
                this.category = categoryType;
                String categoryCode;
                // Maps the category number to the code stored as the "code" filter value and used
                // for stat reports.
                switch (categoryType) {
                    case 2:
                        categoryCode = "all_mv";
                        break;
                    case 4:
                        categoryCode = "all_movie";
                        break;
                    case 5:
                        categoryCode = "all_teleplay";
                        break;
                    case 7:
                        categoryCode = "all_book";
                        break;
                    case 9:
                        categoryCode = "all_short_video";
                        break;
                    case 20:
                        categoryCode = "all_anime";
                        break;
                    case 30:
                        categoryCode = "all_variety";
                        break;
                    default:
                        categoryCode = null;
                        break;
                }
                this.categoryCode = categoryCode;

                String categoryName;
                // Title text for the same numbers; an unmatched number leaves the title null.
                switch (categoryType) {
                    case 2:
                        categoryName = "MV";
                        break;
                    case 4:
                        categoryName = "电影";
                        break;
                    case 5:
                        categoryName = "电视剧";
                        break;
                    case 7:
                        categoryName = "电子书";
                        break;
                    case 9:
                        categoryName = "短视频";
                        break;
                    case 20:
                        categoryName = "动漫";
                        break;
                    case 30:
                        categoryName = "综艺";
                        break;
                    default:
                        categoryName = null;
                        break;
                }
                this.categoryName = categoryName;

                if (mActivity != null) {
                    findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mActivity.onBackPressed();
                        }
                    });
                }
                titleView.setText(this.categoryName);

                // Cleared and reseeded with only the category entry, so a fresh view starts
                // unfiltered.
                if (selectedItems == null) {
                    selectedItems = new HashMap<>();
                }
                selectedItems.clear();
                ChannelItem codeItem = new ChannelItem();
                codeItem.value = categoryCode;
                codeItem.name = this.categoryName;
                selectedItems.put("code", codeItem);
                // Placeholder group with an empty id: the first request goes out with the empty
                // id, and updateGroupText swaps in the default group once data arrives.
                currentGroup = new ChannelGroup();
                currentGroup.id = "";
                filterText.setText("");
                secondaryFilterText.setVisibility(View.GONE);
                // The filter bar and group labels stay hidden until the first load decides what to
                // show.
                filterBar.setVisibility(View.GONE);
                updateSelectionText();
                loadMoreView.setVisibility(View.GONE);
                loadMoreText.setText(R.string.list_no_more_data);

                // Message 0 to the handler starts the first load; the stat report follows with the
                // placeholder's empty group id.
                handler.obtainMessage(0).sendToTarget();
                if (categoryCode != null && currentGroup != null) {
                    ChannelStatReporter.reportChannelEnter(categoryCode, currentGroup.id);
                }
            }
        }

        // Detaches the cached root from any previous container, since Android refuses to add a
        // view that already has a parent.
        ViewParent parent = mPageRoot.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mPageRoot);
        }

        return mPageRoot;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // Example: first 5 with 6 visible gives 10, the last position on screen.
        lastVisibleItem = first + visible - 1;
    }

    /**
     * 滚动到底 发现加载更多
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Before the first load there is no adapter and scrolling never asks for more.
        if (adapter != null) {
            // 在滚动到底的时候 去加载下一页
            int lastIndex = adapter.getCount() - 1;
            lastIndex += 1; // 后面有个footview
            // Example: with 10 rows the footer is at position 10, so lastIndex is 10, and an idle
            // stop with lastVisibleItem 10 posts message 1.
            if (state == OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == lastIndex) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * 筛选条件变化后重新请求第一页
     */
    void handleSelectionChanged(Message message) {
        // Ignored until some data has loaded and when obj is not a Bundle; the Bundle carries the
        // filter key under "key" and the chosen ChannelItem under "item".
        if (channelData != null && message != null && message.obj != null && message.obj instanceof Bundle) {
            Bundle data = (Bundle) message.obj;
            String key = data.getString("key");
            ChannelItem item = (ChannelItem) data.getSerializable("item");
            // Overwrites any earlier choice for the same key.
            selectedItems.put(key, item);
            // A category change resets the group id to empty, so when the type-5 result reaches
            // handleChannelLoaded, updateGroupText picks the new data's default group.
            if (key.equals("code")) {
                categoryCode = item.value;
                currentGroup.id = "";
            }
            updateSelectionText();
            // Filter changes always restart at page 1, tagged 5.
            ChannelRequest request = new ChannelRequest(handler, 5);
            showContent();
            request.load(currentGroup.id, selectedItems, 1);
            if (categoryCode != null) {
                ChannelStatReporter.reportFilterChanged(categoryCode);
            }
        }
    }

    final void showChannel(ChannelData channelData, boolean divider) {
        if (channelData != null) {
            this.channelData = channelData;
            // divider true discards the adapter so a new one is built and set on the list; false
            // reuses it and only passes in the data.
            if (adapter != null && divider) {
                adapter = null;
            }
            if (adapter == null) {
                adapter = new ChannelAdapter(mActivity, this);
                // The category number is stamped onto the data before the adapter sees it.
                channelData.category = category;
                adapter.setChannelData(channelData);
                listView.setAdapter(adapter);
            } else {
                channelData.category = category;
                adapter.setChannelData(channelData);
            }
            // The empty view shows when the adapter reports no rows; the footer is not part of
            // that count.
            if (adapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // 更新分页
            if (this.channelData.currentPage >= this.channelData.totalPages) {
                // Example: currentPage 3 of totalPages 3 hides the footer and sets the no-more
                // text; page 2 of 3 shows it with the loading text.
                loadMoreView.setVisibility(View.GONE);
                loadMoreText.setText(R.string.list_no_more_data);
            } else {
                loadMoreView.setVisibility(View.VISIBLE);
                loadMoreText.setText(R.string.more_loading);
            }
        }
    }

    /**
     * 处理请求成功的结果，arg1 为请求类型
     */
    void handleChannelLoaded(Message message) {
        // For types other than 1 the data is passed on even when null; showChannel then changes
        // nothing, while the group and filter updates still run.
        ChannelData data = (ChannelData) message.obj;
        // Only the first load (0), or its retry (6), decides whether the filter entry is shown. Reload (4) and filter
        // change (5) keep that visibility as it was.
        if (message.arg1 == 0 || message.arg1 == 6) {
            // Hides the progress view and any error view before showing the result.
            showLoading();
            showChannel(data, true);
            updateGroupText();
            if (channelData != null && channelData.selections != null && channelData.selections.size() > 0) {
                filterContainer.setVisibility(View.VISIBLE);
            } else {
                filterContainer.setVisibility(View.GONE);
            }
            updateFilterBarVisibility();
            EntertainmentManager.getInstance().notifyChannelLoaded();
        } else if (message.arg1 == 4) {
            showLoading();
            showChannel(data, true);
            EntertainmentManager.getInstance().notifyChannelLoaded();
        } else if (message.arg1 == 1) {
            if (data != null) {
                if (channelData != null) {
                    // The next page is merged into the existing data, then shown through the same
                    // adapter.
                    channelData.append(data);
                    showChannel(channelData, false);
                } else {
                    // If nothing was loaded before, the page is shown as the whole data.
                    showChannel(data, false);
                }
            }
        } else if (message.arg1 == 5) {
            showLoading();
            showChannel(data, true);
            updateGroupText();
            updateFilterBarVisibility();
            EntertainmentManager.getInstance().notifyChannelLoaded();
        }
    }

    /**
     * 隐藏加载提示和错误页
     */
    final void showLoading() {
        // Called once a request finishes: loadingView stays visible while the progress view and
        // error view are hidden.
        loadingView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    void requestInit() {
        // Type 0 load of page 1; the progress view shows even when currentGroup is null and no
        // request is sent.
        ChannelRequest request = new ChannelRequest(handler, 0);
        showContent();
        if (currentGroup != null) {
            request.load(currentGroup.id, selectedItems, 1);
        }
    }

    /**
     * 处理请求失败，翻页失败时不提示
     */
    void handleLoadFailed(Message message) {
        // Types 4 and 5 only clear the progress view; a failed next page (1) changes nothing and
        // leaves the footer as it was; 0, 6 and any other type show the error view.
        if (message.arg1 != 0) {
            if (message.arg1 == 4) {
                showLoading();
                return;
            }
            if (message.arg1 == 1) {
                return;
            }
            if (message.arg1 == 5) {
                showLoading();
                return;
            }
        }
        errorView.setVisibility(View.VISIBLE);
        // Picks the message and icon by current connectivity: no network versus a general load
        // failure.
        if (NetworkHelper.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
            ((TextView) errorView.findViewById(R.id.tips_fail_text)).setText(R.string.tips_load_failed);
            ((ImageView) errorView.findViewById(R.id.tips_fail_icon)).setImageResource(R.drawable.tips_load_failed_icon);
        } else {
            ((TextView) errorView.findViewById(R.id.tips_fail_text)).setText(R.string.tips_no_network);
            ((ImageView) errorView.findViewById(R.id.tips_fail_icon)).setImageResource(R.drawable.tips_no_network_icon);
        }
        // Hides the progress and loading views so only the error view remains.
        progressView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 显示加载提示，隐藏错误页
     */
    final void showContent() {
        // Shows the progress view and hides errors before each request; showLoading or
        // handleLoadFailed undoes it.
        progressView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    void requestReload() {
        // Does nothing until data has loaded once; reloads page 1 with the current group and
        // filters as type 4.
        if (channelData != null) {
            ChannelRequest request = new ChannelRequest(handler, 4);
            showContent();
            request.load(currentGroup.id, selectedItems, 1);
        }
    }

    /**
     * 更新筛选bar view的显示
     */
    final void updateFilterBarVisibility() {
        // The bar shows when either the group label or the filter container is visible and hides
        // only when both are gone.
        if (filterText.getVisibility() == View.VISIBLE || filterContainer.getVisibility() == View.VISIBLE) {
            filterBar.setVisibility(View.VISIBLE);
        } else {
            filterBar.setVisibility(View.GONE);
        }
    }

    /**
     * 加载下一页，已到最后一页时只更新底部提示
     */
    void requestNextPage() {
        if (channelData != null) {
            ChannelRequest request = new ChannelRequest(handler, 1);
            // Example: currentPage 2 of 5 requests page 3; at 5 of 5 no request is sent and only
            // the footer updates.
            if (channelData.currentPage >= channelData.totalPages) {
                loadMoreView.setVisibility(View.GONE);
                loadMoreText.setText(R.string.list_no_more_data);
            } else {
                loadMoreView.setVisibility(View.VISIBLE);
                loadMoreText.setText(R.string.more_loading);
                request.load(currentGroup.id, selectedItems, channelData.currentPage + 1);
            }
        }
    }

    /**
     * 更新分组文本
     */
    final void updateGroupText() {
        // Acts only while the group id is empty, at start or after a category change; once
        // currentGroup has a non-empty id the labels are left as they are.
        if (TextUtils.isEmpty(currentGroup.id)) {
            if (this.channelData == null
                    || this.channelData.groups == null
                    || this.channelData.groups.size() <= 0) {
                filterText.setText("");
                filterText.setVisibility(View.GONE);
                secondaryFilterText.setVisibility(View.GONE);
            } else {
                int defaultGroupPos = -1;
                // Finds the first group whose id equals defaultGroupId; with no match currentGroup
                // stays as it is.
                for (int i = 0, len = this.channelData.groups.size(); i < len; i++) {
                    if (this.channelData.groups.get(i).id != null
                            && this.channelData.groups.get(i).id.equals(channelData.defaultGroupId)) {
                        defaultGroupPos = i;
                        break;
                    }
                }
                if (defaultGroupPos != -1) {
                    currentGroup = this.channelData.groups.get(defaultGroupPos);
                }
                // An unnamed group hides the label; a named one shows it, and the secondary label
                // appears only with more than one group to pick from.
                if (!TextUtils.isEmpty(currentGroup.name)) {
                    filterText.setText(currentGroup.name);
                    filterText.setVisibility(View.VISIBLE);
                    if (channelData.groups.size() > 1) {
                        secondaryFilterText.setVisibility(View.VISIBLE);
                    } else {
                        secondaryFilterText.setVisibility(View.GONE);
                    }
                } else {
                    filterText.setText("");
                    filterText.setVisibility(View.GONE);
                    secondaryFilterText.setVisibility(View.GONE);
                }
            }
        }
    }

    void requestRetry() {
        ChannelRequest request = new ChannelRequest(handler, 6);
        showContent();
        request.load(currentGroup.id, selectedItems, 1);
    }

    final void updateSelectionText() {
        // Starts from the default single-label state, which stays in place when nothing qualifies
        // or when more than three labels qualify.
        selectedText1.setText(R.string.default_selection_text);
        selectedText2.setText("");
        selectedText3.setText("");
        selectedText1.setVisibility(View.VISIBLE);
        selectedText2.setVisibility(View.GONE);
        selectedText3.setVisibility(View.GONE);
        selectedDivider1.setVisibility(View.GONE);
        selectedDivider2.setVisibility(View.GONE);

        // noinspection StatementWithEmptyBody
        if (this.selectedItems == null || this.selectedItems.size() == 0) {

        } else {
            ArrayList<String> temp = new ArrayList<>();
            // HashMap iteration order, so the label order is not tied to the order of selection.
            for (String key : this.selectedItems.keySet()) {
                ChannelItem item = this.selectedItems.get(key);
                // A choice counts only when it has a name and a value and differs from the first
                // tag of its key in selectionView; until the filter popup is first opened
                // selectionView is null and nothing counts.
                if (item != null && !TextUtils.isEmpty(item.name) && item.value != null && selectionView != null) {
                    if (!item.value.equals(selectionView.getFirstTagId(key))) {
                        temp.add(item.name);
                    }
                }
            }
            // Example: two non-default picks show labels 1 and 2 with the first divider; four
            // picks fall to default and keep the default text.
            switch (temp.size()) {
                case 0:
                    // 不处理
                    break;
                case 1:
                    selectedText1.setVisibility(View.VISIBLE);
                    selectedText2.setVisibility(View.GONE);
                    selectedText3.setVisibility(View.GONE);
                    selectedDivider1.setVisibility(View.GONE);
                    selectedDivider2.setVisibility(View.GONE);
                    selectedText1.setText(temp.get(0));
                    break;
                case 2:
                    selectedText1.setVisibility(View.VISIBLE);
                    selectedText2.setVisibility(View.VISIBLE);
                    selectedText3.setVisibility(View.GONE);
                    selectedDivider1.setVisibility(View.VISIBLE);
                    selectedDivider2.setVisibility(View.GONE);
                    selectedText1.setText(temp.get(0));
                    selectedText2.setText(temp.get(1));
                    break;
                case 3:
                    selectedText1.setVisibility(View.VISIBLE);
                    selectedText2.setVisibility(View.VISIBLE);
                    selectedText3.setVisibility(View.VISIBLE);
                    selectedDivider1.setVisibility(View.VISIBLE);
                    selectedDivider2.setVisibility(View.VISIBLE);
                    selectedText1.setText(temp.get(0));
                    selectedText2.setText(temp.get(1));
                    selectedText3.setText(temp.get(2));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Category number from the arguments, -1 when none was given and 0 before onCreateView has
     * parsed any.
     */
    public final int getCategory() {
        return category;
    }

    /**
     * True only for loaded data whose type is 1; false before the first load.
     */
    public final boolean isSpecialChannel() {
        if (channelData != null) {
            if (channelData.type == 1) {
                return true;
            }
        }
        return false;
    }
}

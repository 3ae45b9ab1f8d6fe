/*
 * Shows one channel's video list and its header controls. onCreate binds a ChannelInfo taken from
 * the launch intent, then page requests are sent through ChannelPageRequest with a small code (0
 * first page, 1 next page, 4 reload, 5 filter change, 6 retry). The result handlers read that code
 * back from message.arg1 to choose between replacing the list, appending to it, or only restoring
 * the content view. The request builders all read shared fields (selectedItem, sourceId,
 * channelId, filterMode and the type, area and year filters), so these must be set before a load
 * starts. The same screen sends subscribe and unsubscribe requests, opens a sliding channel-switch
 * panel and category and filter popups, and starts downloads of listed videos.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.DimensionUtil;
import com.cyvolio.downloadprovider.frame.entertainment.ChannelManager;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ui.TitleFlowIndicator;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ui.ViewFlow;
import com.cyvolio.downloadprovider.model.TaskCreateInfo;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelCategory;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelListRequest;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelPage;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelPageRequest;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelVideo;
import com.cyvolio.downloadprovider.model.protocol.channel.FilterItem;
import com.cyvolio.downloadprovider.model.protocol.channel.SubscribeRequest;
import com.cyvolio.downloadprovider.model.protocol.report.StatisticsReporter;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.PreferenceUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.ArrayList;

/**
 * Acts as its own click listener for header, popup anchors and retry button, and as the list's
 * scroll listener for paging; network replies arrive through ChannelListHandler, which is built
 * with this activity.
 */
public class ChannelListActivity extends ThunderTask implements View.OnClickListener, AbsListView.OnScrollListener {
    TextView dropdownAnchor; // 按下后显示类型列表的锚定控件
    private View selectionAnchor; // 按下后显示分类列表用的锚定控件

    TextView footerText; // 底部提示文本
    View loadMoreView; // 加载更多的视图

    // 右侧标签
    private TextView tagLabel1; // 第一个标签
    private TextView tagLabel2;
    private TextView tagLabel3;
    private TextView tagLabel4;
    private TextView tagLabel5; // 第5个标签
    SelectionView selectionView; // 筛选视图

    /**
     * Set from the intent, then replaced in refreshSubscribeState by the ChannelManager copy when
     * one exists, so subscribe clicks read the manager's subscribeState.
     */
    public ChannelInfo channel; // 频道信息
    /**
     * The page currently shown; next-page replies are merged into this object, so it grows across
     * pages until a first load, reload, filter change or retry replaces it.
     */
    ChannelPage channelData; // 频道视频数据

    /**
     * Starts in bindChannel as a category holding only the channel's defaultCategoryId;
     * onPageLoaded swaps in the server's matching category so its name becomes available for the
     * dropdown and page bar.
     */
    protected ChannelCategory selectedItem; // 当前选中的项目

    private ListView listView; // 列表视图

    private View footerView; // 列表底部视图
    private View emptyView; // 空白数据视图

    String channelId; // 频道id
    private String channelTitle; // 频道名称
    String sourceId; // 源id
    /**
     * Value 1 sends filtered requests with type, year and area and shows the right-hand filter
     * anchor; any other value sends channelId instead and hides it.
     */
    int filterMode; // 过滤模式

    View contentView; // 内容视图
    View progressView; // 进度视图
    View errorView; // 错误视图

    private View multiPageBar; // 分页条

    PopupWindow typePopup; // 类型弹出窗口，点击类型文本时显示
    PopupWindow selectionPopup; // 分类筛选列表框，点击右侧筛选时显示

    // 筛选结果
    FilterItem typeItem; // 类型
    FilterItem areaItem; // 地区
    FilterItem yearItem; // 年份

    ChannelListHandler handler; // 主线程消息处理器
    ChannelListAdapter listAdapter; // 列表项适配器

    private ChannelFlowAdapter flowAdapter; // 滑动视图（频道列表）适配器

    private TitleFlowIndicator titleIndicator; // 滑动条
    private ViewFlow viewFlow; // 滑动视图（频道列表）

    private View filterPanel; // 过滤面板

    private TextView channelNameView; // 频道显示名称
    private TextView backButton; // “返回”
    private CheckBox subscribeCheckBox; // 收藏复选框
    private ImageView arrowIcon; // 箭头图案

    /**
     * Absolute row index, footer included, of the last visible row; onScrollStateChanged compares
     * it with the footer's index.
     */
    private int lastVisibleItem; // 最后一个可见项目，用于滚动到底部时加载下一页

    private Animation showAnimation; // “进入”动画集
    private Animation hideAnimation; // “退出”动画集

    // 跳转到频道列表
    public static void launch(Activity activity, ChannelInfo channel) {
        Intent launchIntent = new Intent(activity, ChannelListActivity.class);
        launchIntent.putExtra("channel", channel);
        activity.startActivity(launchIntent);
    }

    /*
     * 加载第一页
     */
    void loadFirstPage() {
        // Code 0 marks a first load, after which onPageLoaded re-resolves selectedItem from the
        // returned categories. In filtered mode type, year and area are sent empty, so page 1
        // comes back unfiltered whatever the filter fields hold. No request is sent while
        // selectedItem is null.
        ChannelPageRequest request = new ChannelPageRequest(handler, 0);
        showProgress();
        if (filterMode == 1) {
            if (selectedItem != null) {
                request.requestWithFilter(selectedItem.id, sourceId, "", "", "", 1);
            }
        } else if (selectedItem != null) {
            request.request(selectedItem.id, sourceId, channelId, 1);
        }
    }

    /*
     * 筛选条件变化后重新加载
     */
    void onFilterChanged(Message message) {
        // Expects message.obj to be a Bundle whose "key" is "type", "area" or "year" and whose
        // "item" is a Serializable FilterItem; a null item clears that filter, and an unknown key
        // or a non-Bundle obj keeps the filters but still reloads.
        if (channel != null) {
            StatisticsReporter.getInstance().reportFilterSelected(channel.id);
        }
        // Nothing is changed or sent before the first page has arrived.
        if (channelData != null) {
            if (message != null && message.obj instanceof Bundle) {
                Bundle bundle = (Bundle) message.obj;
                String key = bundle.getString("key");
                FilterItem item = (FilterItem) bundle.getSerializable("item");
                if ("type".equals(key)) {
                    typeItem = item;
                } else if ("area".equals(key)) {
                    areaItem = item;
                } else if ("year".equals(key)) {
                    yearItem = item;
                }
            }
            // Tags are refreshed before the request so the labels show the new choice while the
            // spinner runs.
            refreshTags();
            // Code 5: on success onPageLoaded replaces the list and refreshes the open filter
            // popup; on failure only the content view is restored.
            ChannelPageRequest request = new ChannelPageRequest(handler, 5);
            showProgress();
            if (filterMode == 1) {
                // Each set filter is sent as its numeric value turned to text, e.g. value 3
                // becomes "3"; the page always restarts at 1.
                String type = typeItem != null ? "" + typeItem.value : "";
                String year = yearItem != null ? "" + yearItem.value : "";
                String area = areaItem != null ? "" + areaItem.value : "";
                request.requestWithFilter(selectedItem.id, sourceId, type, year, area, 1);
            } else {
                request.request(selectedItem.id, sourceId, channelId, 1);
            }
        }
    }

    // 设置频道数据
    private void setChannelData(ChannelPage channelData, boolean refresh) {
        // A null page leaves the data, adapter, empty view and page bar untouched.
        if (channelData != null) {
            this.channelData = channelData;
            // With refresh a new adapter is created and bound; without it the existing adapter is
            // handed the page, which after a merge is the same object it already holds.
            if (refresh) {
                listAdapter = null;
            }
            if (listAdapter == null) {
                listAdapter = new ChannelListAdapter(this, handler);
                listAdapter.setData(channelData);
                listView.setAdapter(listAdapter);
                channelData.channelId = channelId; // 设置频道id
            } else {
                channelData.channelId = channelId;
                listAdapter.setData(channelData);
            }
            // The empty view follows the adapter's row count, e.g. a page with zero items shows
            // the no-resource view over the list.
            if (listAdapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            this.refreshPageBar();
        }
    }

    /*
     * 刷新收藏状态
     */
    final void refreshSubscribeState() {
        // Before ChannelManager has loaded, the checkbox keeps the state bindChannel took from the
        // intent.
        if (ChannelManager.getInstance().isLoaded()) {
            // 刷新是否已经收藏
            if (null != channel) {
                // Only a channel known to the manager replaces the field; otherwise the intent
                // copy and its subscribeState stay.
                ChannelInfo tmpData = ChannelManager.getInstance().findChannel(channel.id);
                if(null != tmpData)
                {
                    channel = tmpData;
                }
                if (channel.subscribeState == 1) {
                    this.subscribeCheckBox.setChecked(true);
                    this.subscribeCheckBox.setText(R.string.subscribe_cancel);
                } else {
                    this.subscribeCheckBox.setText(R.string.subscribe);
                    this.subscribeCheckBox.setChecked(false);
                }
            }
        }
    }

    /*
     * 以当前筛选条件重新加载
     */
    void reloadPage() {
        // Same request as a filter change but with code 4, no filter update and no report; a
        // failed reload keeps the old list and only hides the spinner.
        if (channelData != null) {
            ChannelPageRequest request = new ChannelPageRequest(handler, 4);
            showProgress();
            if (filterMode == 1) {
                String type = typeItem != null ? "" + typeItem.value : "";
                String year = yearItem != null ? "" + yearItem.value : "";
                String area = areaItem != null ? "" + areaItem.value : "";
                request.requestWithFilter(selectedItem.id, sourceId, type, year, area, 1);
            } else {
                request.request(selectedItem.id, sourceId, channelId, 1);
            }
        }
    }

    /*
     * 处理列表数据加载结果
     */
    void onPageLoaded(Message message) {
        // message.arg1 is compared with the request codes; page may be null, which setChannelData
        // ignores.
        ChannelPage page = (ChannelPage) message.obj;
        // First load: the list is replaced, then the returned category with the same id becomes
        // selectedItem so its name reaches the dropdown. With no matching id the stub stays and
        // the dropdown text is set empty; with no categories at all the dropdown and page bar are
        // left as setChannelData left them.
        if (message.arg1 == 0) {
            showContent();
            setChannelData(page, true);
            if (selectedItem != null && channelData != null && channelData.categories != null
                    && channelData.categories.size() > 0) {
                // 用返回的类型数据替换当前选中项
                for (ChannelCategory category : channelData.categories) {
                    if (category.id != null && category.id.equals(selectedItem.id)) {
                        selectedItem = category;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(selectedItem.name)) {
                    dropdownAnchor.setText(selectedItem.name);
                } else {
                    dropdownAnchor.setText("");
                }
                // Runs again because selectedItem may now have a name, which the page bar
                // requires.
                refreshPageBar();
                return;
            }
        } else {
            // Codes 1 and 5 get their own handling; 4, 6 and any other code fall through to a
            // plain replace below.
            if (message.arg1 != 4) {
                if (message.arg1 == 1) {
                    // 下一页，追加到已有数据
                    if (page != null) {
                        if (channelData != null) {
                            ChannelPage current = channelData;
                            // Only a strictly later page is merged, so a duplicate or stale reply
                            // adds nothing: current page 2 with a reply for page 3 appends its
                            // items and extra items and sets page to 3, while a second reply for
                            // page 3 is dropped.
                            if (page.page > current.page) {
                                current.page = page.page;
                                if (page.items != null && page.items.size() > 0) {
                                    current.items.addAll(page.items);
                                }
                                if (page.extraItems != null && page.extraItems.size() > 0) {
                                    current.extraItems.addAll(page.extraItems);
                                }
                            }
                            // The merged object is re-fed to the existing adapter with refresh
                            // false, keeping the adapter instance.
                            setChannelData(channelData, false);
                            return;
                        }
                        // With no earlier data the reply is shown as it is.
                        setChannelData(page, false);
                    }
                    return;
                }
                if (message.arg1 == 5) {
                    showContent();
                    setChannelData(page, true);
                    // If the filter popup is still open it is refilled with the new page's filters
                    // and the current selections.
                    if (selectionPopup.isShowing() && channelData != null) {
                        selectionView.setData(channelData.filters, handler, typeItem, areaItem, yearItem);
                    }
                    return;
                }
            }
            showContent();
            setChannelData(page, true);
        }
    }

    /*
     * 绑定频道信息
     */
    private void bindChannel(ChannelInfo channel) {
        // A null channel leaves every field and view unchanged and starts no load.
        if (channel != null) {
            this.channel = channel;
            this.channelId = this.channel.channelId;
            this.sourceId = this.channel.sourceId;
            this.filterMode = this.channel.filterMode;
            // subscribeState 1 is shown as subscribed (checked, cancel label); any other value as
            // not subscribed.
            int initialSubscribeState = this.channel.subscribeState;

            this.channelTitle = this.channel.title;
            this.channelNameView.setText(channelTitle);
            if (initialSubscribeState == 1) {
                this.subscribeCheckBox.setChecked(true);
                this.subscribeCheckBox.setText(R.string.subscribe_cancel);
            } else {
                this.subscribeCheckBox.setText(R.string.subscribe);
                this.subscribeCheckBox.setChecked(false);
            }

            //隐藏收藏按钮
            if (channel.hideSubscribe) {
                this.subscribeCheckBox.setVisibility(View.GONE);
            } else {
                this.subscribeCheckBox.setVisibility(View.VISIBLE);
            }

            if (this.filterMode == 1) {
                this.selectionAnchor.setVisibility(View.VISIBLE);
            } else {
                this.selectionAnchor.setVisibility(View.GONE);
            }

            // 清空筛选结果
            typeItem = null;
            yearItem = null;
            areaItem = null;
            selectedItem = new ChannelCategory();
            selectedItem.id = this.channel.defaultCategoryId;
            // The dropdown falls back to empty text while the new category has no name;
            // onPageLoaded fills it after the first page.
            if (!TextUtils.isEmpty(selectedItem.name)) {
                this.dropdownAnchor.setText(selectedItem.name); // 将所选类型显示
            } else {
                this.dropdownAnchor.setText("");
            }
            // Page bar and footer spinner stay hidden until data arrives, with the footer reading
            // "loading".
            this.multiPageBar.setVisibility(View.GONE);
            refreshTags();
            this.loadMoreView.setVisibility(View.GONE);
            this.footerText.setText(R.string.loading);
            // Message 0 is posted to the handler rather than loading here, so whatever the handler
            // does with it runs after the current call returns.
            handler.obtainMessage(0).sendToTarget();

            if(this.channel != null && selectedItem != null) {
                StatisticsReporter.getInstance().reportChannelOpened(this.channel.id, selectedItem.id);
            }
        }
    }

    /*
     * 显示内容视图
     */
    final void showContent() {
        // Hides both spinner and error view; used after any reply, successful or not, that should
        // leave the list on screen.
        this.contentView.setVisibility(View.VISIBLE);
        this.progressView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    /*
     * 加载下一页
     */
    void loadNextPage() {
        // Code 1: success appends through onPageLoaded, failure is dropped by onPageLoadFailed
        // without any visible change.
        if (channelData != null) {
            ChannelPageRequest request = new ChannelPageRequest(handler, 1);
            // Pages count from 1, as every first request asks for page 1; once page reaches
            // pageCount nothing is sent, e.g. page 3 of 3 only hides the spinner.
            if (channelData.page >= channelData.pageCount) {
                // 已是最后一页
                loadMoreView.setVisibility(View.GONE);
                footerText.setText(R.string.loading);
            } else {
                loadMoreView.setVisibility(View.VISIBLE);
                footerText.setText(2131230870);
                if (filterMode == 1) {
                    String type = typeItem != null ? "" + typeItem.value : "";
                    String year = yearItem != null ? "" + yearItem.value : "";
                    String area = areaItem != null ? "" + areaItem.value : "";
                    // Asks for page + 1 with the filters currently held, so appended rows are
                    // fetched with the same filters that are set when this runs.
                    request.requestWithFilter(selectedItem.id, sourceId, type, year, area, channelData.page + 1);
                } else {
                    request.request(selectedItem.id, sourceId, channelId, channelData.page + 1);
                }
            }
        }
    }

    /*
     * 处理列表数据加载失败
     */
    void onPageLoadFailed(Message message) {
        // Reload (4) and filter (5) failures keep the current list and next-page (1) failures
        // change nothing; a first load (0), a retry (6) or any other code replaces the screen with
        // the error view.
        if (message.arg1 != 0) {
            if (message.arg1 == 4) {
                showContent();
                return;
            }
            if (message.arg1 == 1) {
                return;
            }
            if (message.arg1 == 5) {
                showContent();
                return;
            }
        }
        errorView.setVisibility(View.VISIBLE);
        // Error text and image are picked by whether a network is available at the moment of
        // failure.
        if (NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
            ((TextView) errorView.findViewById(2131362106)).setText(2131231605);
            ((ImageView) errorView.findViewById(2131362105)).setImageResource(2130837794);
        } else {
            ((TextView) errorView.findViewById(2131362106)).setText(2131231604);
            ((ImageView) errorView.findViewById(2131362105)).setImageResource(2130837795);
        }
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    /*
     * 显示进度视图
     */
    final void showProgress() {
        // Unlike showContent, the content view stays visible, so an existing list remains behind
        // the spinner.
        this.progressView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
    }

    /*
     * 刷新分页条状态
     */
    final void refreshPageBar() {
        // The bar is shown only with loaded data, a selected category that has both id and name,
        // and at least two categories on the page; e.g. a page listing one category keeps it
        // hidden.
        if (channelData == null) {
            multiPageBar.setVisibility(View.GONE);
            return;
        }

        // 未选中有效类型时不显示分页条
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.id) || TextUtils.isEmpty(selectedItem.name)) {
            multiPageBar.setVisibility(View.GONE);
            return;
        }

        // 类型不足两个时不显示分页条
        if (channelData.categories == null || channelData.categories.size() <= 1) {
            multiPageBar.setVisibility(View.GONE);
            return;
        }
        if (channelData.categories == null || channelData.categories.size() <= 1) {
            return;
        }
        multiPageBar.setVisibility(View.VISIBLE);
    }

    /*
     * 更新标签文本
     */
    final void refreshTags() {
        // Starts from a single "category" label, then replaces it with the names of the set
        // filters. A filter counts only with a non-empty name and a non-zero value, so an item
        // with value 0 adds no tag.
        tagLabel1.setText(R.string.channel_category); // 类别
        tagLabel1.setVisibility(View.VISIBLE);
        tagLabel2.setVisibility(View.GONE);
        tagLabel3.setVisibility(View.GONE);
        tagLabel4.setVisibility(View.GONE);
        tagLabel5.setVisibility(View.GONE);
        if (typeItem != null || yearItem != null || areaItem != null) {
            ArrayList<String> tags = new ArrayList<String>();

            if (typeItem != null && !TextUtils.isEmpty(typeItem.name) && typeItem.value != 0) {
                tags.add(typeItem.name);
            }
            if (yearItem != null && !TextUtils.isEmpty(yearItem.name) && yearItem.value != 0) {
                tags.add(yearItem.name);
            }
            if (areaItem != null && !TextUtils.isEmpty(areaItem.name) && areaItem.value != 0) {
                tags.add(areaItem.name);
            }
            // Zero usable tags keep the default label. tagLabel4 and tagLabel5 never get text
            // here, only visibility; e.g. two tags show labels 1, 2 and 4.
            switch (tags.size()) {
            case 1:
                tagLabel1.setVisibility(View.VISIBLE);
                tagLabel2.setVisibility(View.GONE);
                tagLabel3.setVisibility(View.GONE);
                tagLabel4.setVisibility(View.GONE);
                tagLabel5.setVisibility(View.GONE);
                tagLabel1.setText(tags.get(0));
                break;
            case 2:
                tagLabel1.setVisibility(View.VISIBLE);
                tagLabel2.setVisibility(View.VISIBLE);
                tagLabel3.setVisibility(View.GONE);
                tagLabel4.setVisibility(View.VISIBLE);
                tagLabel5.setVisibility(View.GONE);
                tagLabel1.setText(tags.get(0));
                tagLabel2.setText(tags.get(1));
                break;
            case 3:
                tagLabel1.setVisibility(View.VISIBLE);
                tagLabel2.setVisibility(View.VISIBLE);
                tagLabel3.setVisibility(View.VISIBLE);
                tagLabel4.setVisibility(View.VISIBLE);
                tagLabel5.setVisibility(View.VISIBLE);
                tagLabel1.setText(tags.get(0));
                tagLabel2.setText(tags.get(1));
                tagLabel3.setText(tags.get(2));
            }
        }
    }

    /*
     * 隐藏过滤面板
     */
    final void hideFilterPanel() {
        // Re-enables the subscribe checkbox, which onClick disables while the panel is open.
        filterPanel.setVisibility(View.GONE);
        arrowIcon.startAnimation(hideAnimation);
        subscribeCheckBox.setEnabled(true); // 启用收藏复选框
    }

    /*
     * 重新加载第一页
     */
    void retryLoad() {
        // Unlike loadFirstPage it keeps the current filters and needs selectedItem to be set; code
        // 6 success replaces the list, failure shows the error view again.
        ChannelPageRequest request = new ChannelPageRequest(handler, 6);
        showProgress();
        if (filterMode == 1) {
            String type = typeItem != null ? "" + typeItem.value : "";
            String year = yearItem != null ? "" + yearItem.value : "";
            String area = areaItem != null ? "" + areaItem.value : "";
            request.requestWithFilter(selectedItem.id, sourceId, type, year, area, 1);
        } else {
            request.request(selectedItem.id, sourceId, channelId, 1);
        }
    }

    /*
     * 收藏操作结果
     */
    public final void onSubscribeResult(int result) {
        // Result 0 returns the label to "subscribe" and shows a toast; any other result shows the
        // subscribed label.
        this.subscribeCheckBox.setEnabled(true); // 允许点击收藏按钮
        if (result == 0) { // 恢复为未收藏状态
            String msg = getString(2131230861);
            subscribeCheckBox.setText(R.string.subscribe);
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            ToastUtil.show(this, msg);
        } else { // 已收藏状态
            String msg = getString(R.string.subscribe_success);
            subscribeCheckBox.setText(R.string.subscribe_cancel);
            // The preference flag is written before the overlay is shown, so the guide appears on
            // the first successful subscribe only and a toast is used afterwards.
            if (!PreferenceUtil.getInstance().getBoolean("has_show_book_suc_guide")) { // 首次收藏成功时显示引导
                PreferenceUtil.getInstance().putBoolean("has_show_book_suc_guide", true);
                final View overlay = findViewById(R.id.channel_list_overly);
                overlay.setVisibility(View.VISIBLE);
                overlay.setOnClickListener(new GuideOverlayClickListener(this));
                View btn = overlay.findViewById(R.id.channel_subscribe_guide_btn);
                btn.setOnClickListener(new GuideButtonClickListener(this, overlay));
            } else {
                ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                ToastUtil.show(this, msg);
            }
        }
    }

    /*
     * 启动下载
     */
    public final void startDownload(ChannelVideo item) {
        // Builds DownData from the video's URLs and title and hands it, with this screen's
        // handler, to createTask from the base class; a null video does nothing.
        if (item != null) {
            DownData dd = new DownData();
            dd.url = item.downloadUrl;
            dd.name = item.title;
            dd.fileSize = 0;
            dd.pageUrl = item.pageUrl;
            dd.coverUrl = item.coverUrl;
            TaskCreateInfo tcid = new TaskCreateInfo(2, dd.refUrl, dd.pageUrl);
            createTask(dd, handler, tcid);
        }
    }
    
    @Override
    protected final void onStateChanged(boolean pressed, int drawableId) {
    }

    /*
     * 判断该频道是否可下载
     */
    public final boolean canDownload() {
        // Needs all three: a bound channel, a non-null sourceId and downloadable equal to 1.
        return channel != null && channel.sourceId != null && channel.downloadable == 1;
    }

    /*
     * 判断是否为同一频道
     */
    public final boolean isSameChannel(ChannelInfo target) {
        // Compares the id fields, not channelId; a null target, null channel or null target id
        // gives false.
        if (target != null && channel != null && target.id != null) {
            return target.id.equals(channel.id);
        }
        return false;
    }

    /*
     * 取消收藏回调
     */
    public final void onCancelSubscribeResult(int result) {
        // Result 0 means the cancel went through, and the label returns to "subscribe"; any other
        // result keeps the cancel label.
        this.subscribeCheckBox.setEnabled(true);
        if (result == 0) {
            String msg = getString(R.string.subscribe_cancel_success);
            subscribeCheckBox.setText(R.string.subscribe);
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            ToastUtil.show(this, msg);
        } else {
            String msg = getString(R.string.subscribe_cancel_fail);
            subscribeCheckBox.setText(R.string.subscribe_cancel);
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            ToastUtil.show(this, msg);
        }
    }

    /*
     * 按下返回键
     */
    @Override
    public void onBackPressed() {
        // 若正显示滤波/筛选面板则隐藏之
        if (filterPanel.getVisibility() == View.VISIBLE) {
            // An open channel panel is closed first; only a second back press finishes the
            // activity.
            hideFilterPanel();
            return;
        }

        finish();
    }

    /*
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.channel_back: // 返回按钮
            onBackPressed();
            break;
        case R.id.channel_subscribe_btn: // 收藏按钮
            // The click is ignored with no channel or when the channel reports subscribing as
            // disabled.
            final ChannelInfo current = channel;
            if (current == null || current.isSubscribeDisabled()) {
                break;
            }
            // 请求收藏或取消收藏
            new SubscribeRequest(handler, current).send();

            // The in-progress label follows the state before the request: 1 shows "canceling",
            // anything else "subscribing". The checkbox stays disabled until a subscribe or cancel
            // result re-enables it.
            if (current.subscribeState == 1) {
                subscribeCheckBox.setText(R.string.subscribe_canceling);
            } else {
                subscribeCheckBox.setText(R.string.subscribing);
            }
            subscribeCheckBox.setEnabled(false); // 禁用收藏复选框

            // 收藏频道|取消收藏频道
            int addOrDeleteFavor = current.subscribeState == 0 ? 1 : 0;
            // addOrDeleteFavor is 1 when subscribeState is 0 and 0 for any other state; e.g. state
            // 0 reports 1.
            StatisticsReporter.getInstance().reportSubscribe(current.id, current.title, String.valueOf(current.channelType), addOrDeleteFavor);
            break;
        case R.id.channel_name: // 标题或筛选面板展开箭头
        case R.id.filter_center_arrow_icon:
            StatisticsReporter.getInstance().reportChannelSwitcherClick();
            // While the channel list isn't loaded the click only sends a list request, passing no
            // handler, and the panel stays closed until a later click.
            if (!ChannelManager.getInstance().isLoaded()) {
                // 请求频道列表数据
                ChannelListRequest request = new ChannelListRequest(null);
                request.send();
            } else {
                // A second click on the name or arrow closes an open panel.
                if (filterPanel.getVisibility() == View.VISIBLE) {
                    hideFilterPanel();
                    break;
                }
                subscribeCheckBox.setEnabled(false); // 禁止点击收藏按钮
                arrowIcon.startAnimation(showAnimation);
                filterPanel.setVisibility(View.VISIBLE);
                // The flow adapter, indicator and switch listener are set up on the first open
                // from the manager's channel list and reused afterwards.
                if (flowAdapter == null) {
                    flowAdapter = new ChannelFlowAdapter(this, ChannelManager.getInstance().getChannels(), handler);
                    viewFlow.setAdapter(flowAdapter);
                    titleIndicator.setTitleProvider(flowAdapter);
                    viewFlow.setFlowIndicator(titleIndicator);
                    viewFlow.setOnViewSwitchListener(new ChannelSwitchListener(this));
                }
                // Moves the flow to the current channel's position found by channelId.
                viewFlow.setSelection(flowAdapter.indexOfChannel(channelId));
            }
            break;
        case R.id.network_retry_btn: // 重试按钮
            // Retry goes through the handler as message 6, the same code retryLoad passes to its
            // request.
            handler.obtainMessage(6).sendToTarget();
            break;
        case R.id.channel_content_left: { // 点击左侧类型
            if (channel != null) {
                StatisticsReporter.getInstance().reportCategoryClick(channel.id);
            }
            // No popup opens without loaded categories.
            if (channelData == null || channelData.categories == null || channelData.categories.size() == 0) {
                break;
            }
            // A new radio group and popup are built on each click from channelData.categories.
            RadioGroup lp = new RadioGroup(this.getApplicationContext());
            lp.setOrientation(RadioGroup.VERTICAL);
            lp.setBackgroundResource(R.drawable.bg_channel_selection);
            int paddingX = DimensionUtil.dipToPx(this.getApplicationContext(), 20);
            int paddingY = DimensionUtil.dipToPx(this.getApplicationContext(), 14);
            int typeCount = channelData.categories.size();
            for (int i = 0; i < typeCount; ++i) {
                String typeName = channelData.categories.get(i).name;
                String typeId = channelData.categories.get(i).id;
                RadioButton rbtn = new RadioButton(this.getApplicationContext());
                rbtn.setPadding(paddingX, paddingY, paddingX, paddingY);
                rbtn.setButtonDrawable(new ColorDrawable(0)); // 去掉圆形选择键
                rbtn.setText(typeName);
                rbtn.setTextSize(14);
                rbtn.setTextColor(Color.WHITE);
                rbtn.setTextAppearance(this.getApplicationContext(), R.style.text_title1);
                // The category object rides on the tag so CategoryClickListener can read which one
                // was picked.
                rbtn.setTag(channelData.categories.get(i)); // 设置类型数据
                rbtn.setOnClickListener(new CategoryClickListener(this));
                lp.addView(rbtn, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                // The selected category is checked and drawn in a highlight colour instead of
                // white.
                if (selectedItem != null && typeId != null && typeId.equals(selectedItem.id)) { // 若是已选中项目
                    rbtn.setChecked(true);
                    rbtn.setTextColor(0xff5faff5);
                }
                // Adds a 2px divider below the button.
                if (i != typeCount) {
                    TextView line = new TextView(this.getApplicationContext());
                    line.setBackgroundResource(R.drawable.line_resource_detail);
                    lp.addView(line, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 2));
                }
            }
            // Focusable with a background and outside touch enabled, so touching outside or
            // pressing back dismisses it.
            typePopup = new PopupWindow(lp, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setFocusable(true);
            typePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
            typePopup.setOutsideTouchable(true);
            lp.setOnTouchListener(new CategoryPopupTouchListener(this));
            if (typePopup.isShowing()) {
                typePopup.dismiss();
            } else {
                // Drops 20px below the category anchor.
                typePopup.showAsDropDown(dropdownAnchor, 0, 20);
            }
            break;
        }
        case R.id.channel_content_right: { // 选择分类筛选
            if (channel != null) {
                StatisticsReporter.getInstance().reportFilterClick(channel.id);
            }
            // Opens only when the page has filters; the current type, area and year choices are
            // passed in so the view can show them.
            if (channelData != null && channelData.filters != null && channelData.filters.size() != 0) {
                selectionView = new SelectionView(this.getApplicationContext());
                selectionView.setData(channelData.filters, handler, typeItem, areaItem, yearItem);
                selectionView.setBackgroundResource(R.drawable.bg_channel_item);
                selectionPopup = new PopupWindow(selectionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                selectionPopup.setFocusable(true);
                selectionPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
                selectionPopup.setOutsideTouchable(true);
                if (selectionPopup.isShowing()) {
                    selectionPopup.dismiss();
                } else {
                    selectionPopup.showAsDropDown(selectionAnchor, 0, 20);
                }
            }
            break;
        }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_channel_list);

        // The handler is created first because bindChannel and every request use it.
        handler = new ChannelListHandler(this);
        channelNameView = (TextView) findViewById(R.id.channel_name); // 频道显示名称
        backButton = (TextView) findViewById(R.id.channel_back); // “返回”
        subscribeCheckBox = (CheckBox) findViewById(R.id.channel_subscribe_btn); // 收藏复选框
        arrowIcon = (ImageView) findViewById(R.id.filter_center_arrow_icon); // 箭头图案
        dropdownAnchor = (TextView) findViewById(R.id.channel_content_left); // 按下后显示类型列表的锚定控件
        selectionAnchor = findViewById(R.id.channel_content_right); // 按下后显示分类列表用的锚定控件
        listView = (ListView) findViewById(R.id.channel_lv);
        // The footer is added before any adapter is set, which older ListView versions require;
        // its spinner stays hidden until loadNextPage shows it.
        footerView = LayoutInflater.from(this).inflate(R.layout.channel_list_frater_view, null);
        listView.addFooterView(footerView);
        footerText = (TextView) footerView.findViewById(R.id.footer_text); // 底部提示文本
        footerText.setText(R.string.loading);
        loadMoreView = footerView.findViewById(R.id.loading_more_progress); // 加载更多的视图
        loadMoreView.setVisibility(View.GONE);
        filterPanel = findViewById(R.id.channel_overly);
        filterPanel.setVisibility(View.GONE);
        viewFlow = (ViewFlow) findViewById(R.id.channel_vf);
        titleIndicator = (TitleFlowIndicator) findViewById(R.id.channel_indicator);
        contentView = findViewById(R.id.channel_content);
        errorView = findViewById(R.id.network_try_view);
        findViewById(R.id.network_retry_btn).setOnClickListener(this); // 重试按钮
        progressView = findViewById(R.id.progress_include_view);
        multiPageBar = findViewById(R.id.multi_page);
        tagLabel1 = (TextView) findViewById(R.id.channel_content_tag1);
        tagLabel2 = (TextView) findViewById(R.id.channel_content_tag2);
        tagLabel3 = (TextView) findViewById(R.id.channel_content_tag3);
        tagLabel4 = (TextView) findViewById(R.id.channel_content_tag4);
        tagLabel5 = (TextView) findViewById(R.id.channel_content_tag5);
        // The empty-state image is capped at 160dp in both directions.
        int imgSize = DimensionUtil.dipToPx(this, 160);
        int txtColor = getResources().getColor(R.color.t5_text_color);
        // emptyView包括用于无数据时显示的layout文件中，包括一个ImageView和两个TextView
        emptyView = findViewById(R.id.channel_no_content);
        emptyView.setBackgroundResource(R.drawable.bg_empty_resource);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_view_image);
        iv.setMaxHeight(imgSize);
        iv.setMaxWidth(imgSize);
        iv.setImageResource(R.drawable.empty_resource);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_view_text_1);
        emptyText.setTextColor(txtColor);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyText.setText(R.string.no_resource);
        MarginLayoutParams emptyTextParams = (MarginLayoutParams) emptyText.getLayoutParams();
        emptyTextParams.topMargin = DimensionUtil.dipToPx(this, 3);
        emptyText.setLayoutParams(emptyTextParams);
        TextView secondEmptyText = (TextView) emptyView.findViewById(R.id.empty_view_text_2);
        secondEmptyText.setVisibility(View.GONE);

        // No data yet, so this leaves the page bar hidden.
        refreshPageBar();

        listView.setOnScrollListener(this);
        channelNameView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        subscribeCheckBox.setOnClickListener(this);
        dropdownAnchor.setOnClickListener(this);
        selectionAnchor.setOnClickListener(this);
        filterPanel.setOnClickListener(this);
        
        // A missing extra makes channel null, in which case bindChannel does nothing and no page
        // loads.
        Intent intent = this.getIntent();
        if (intent != null) {
            channel = (ChannelInfo)intent.getSerializableExtra("channel");
            bindChannel(channel) ;
        }

        // Loaded after bindChannel, which is fine because only panel clicks use them.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.in_animation);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.out_animation);

        // 获取频道列表数据
        if (!ChannelManager.getInstance().isLoaded()) {
            ChannelListRequest request = new ChannelListRequest(handler);
            request.send();
        } else {
            // 刷新是否已经收藏
            refreshSubscribeState();
        }
    }

    /*
     * 滚动中
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Absolute index of the last visible row, footer included; e.g. first row 10 with 8 rows
        // visible gives 17.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    /*
     * 滚动状态变化
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer is one row past the last item, so the bottom is reached when the last visible
        // index equals the item count; e.g. 20 items put the footer at index 20.
        if (listAdapter != null) {
            int itemsLastIndex = listAdapter.getCount() - 1; // 最后一个数据的索引
            int lastIndex = itemsLastIndex + 1; // 加上底部的footerView项
            if (scrollState == SCROLL_STATE_IDLE) { // 停止滚动
                if (lastVisibleItem == lastIndex) { // 滚动到底部
                    // Fires only when scrolling stops at the footer; message 1 is the same code
                    // loadNextPage passes to its request.
                    handler.obtainMessage(1).sendToTarget(); // 获取下一页
                }
            }
        }
    }
}

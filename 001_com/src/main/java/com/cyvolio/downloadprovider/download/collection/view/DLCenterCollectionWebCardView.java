/*
 * Shows one card of WebsiteInfo rows under a title, of one of three kinds (collection, recommended
 * or access history), on behalf of a DLCenterCollectionWebFragment. updateCard refills the card's
 * own item list from the caller's list, binds it to the adapter, and on the main tab (dataType 0)
 * records whether the card has rows in the CollectionConfig singleton flags. hide() clears this
 * card's flag and asks the fragment to show its error view when all three flags are false, or when
 * the collection or history card empties on tab 1 or 2. setFragment must be called before
 * updateCard, which reads fragment.dataType with no null check.
 */
package com.cyvolio.downloadprovider.download.collection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.collection.adapter.CollectionWebCardAdapter;
import com.cyvolio.downloadprovider.download.collection.fragment.DLCenterCollectionWebFragment;
import com.cyvolio.downloadprovider.download.collection.config.CollectionConfig;
import com.cyvolio.downloadprovider.web.website.model.WebsiteInfo;
import com.cyvolio.common.commonutil.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Card view that inflates a title layout holding a ListView and a "show all" button, and mirrors
 * whether it has items into the shared CollectionConfig flags.
 */
public class DLCenterCollectionWebCardView extends LinearLayout {

    /**
     * The card type picks which CollectionConfig flag the card writes and whether history trimming
     * applies.
     */
    public enum ColletionWebsiteCardType {
        WEBSITE_COLLECTION,    // 我的收藏
        WEBSITE_RECOMMEND,     // 推荐网站
        WEBSITE_ACCESS_HISTORY // 网站访问历史
    }

    private TextView titleText;
    private ListView listView;
    public ColletionWebsiteCardType cardType;
    public View titleView;
    private View titleContainer;
    private TextView showAllButton;

    private CollectionWebCardAdapter adapter;
    /**
     * Null until the first updateCard, then reused for every later update and refresh; the adapter
     * is handed this same instance each time.
     */
    private ArrayList<WebsiteInfo> cardItems;

    // 记录不带小红点的Item
    private ArrayList<WebsiteInfo>  noRedPointItems = new ArrayList<>();

    public ArrayList<WebsiteInfo> getNoRedPointItems() {
        return noRedPointItems;
    }

    /**
     * Package-private and set through setFragment; updateCard dereferences it unguarded, while
     * hide() checks it for null.
     */
    DLCenterCollectionWebFragment fragment;

    public DLCenterCollectionWebCardView(Context context) {
        super(context);
        init(context);
    }

    public DLCenterCollectionWebCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLCenterCollectionWebCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The view has no parent while its constructor runs, so the root passed here is null and
        // attachToRoot is false; the inflated layout is attached by the addView call below.
        titleView = LayoutInflater.from(context).inflate(R.layout.download_collection_card_view_title_layout, (ViewGroup) this.getParent(), false);
        titleText = (TextView) titleView.findViewById(R.id.tv_search_website_card_title);
        titleContainer = titleView.findViewById(R.id.title_container);
        listView = (ListView) titleView.findViewById(R.id.lv_search_website_info_list);
        showAllButton = (TextView) titleView.findViewById(R.id.tv_show_all);
        showAllButton.setOnClickListener(new ShowAllClickListener(this));
        addView(titleView);
    }

    /*
     * 根据类型填充卡片数据，并控制是否全部显示
     * */
    public final void updateCard(String title, List<WebsiteInfo> list, ColletionWebsiteCardType type, boolean isShowAll) {
        if (titleText != null) {
            titleText.setText(title);
        }
        this.cardType = type;
        // Clearing in place rather than replacing keeps the list instance the adapter already
        // holds.
        if (cardItems == null) {
            cardItems = new ArrayList<WebsiteInfo>();
        }
        if (!CollectionUtil.isEmpty(cardItems)) {
            cardItems.clear();
        }
        // Trimming applies only to the history card on the main tab: with 8 rows and isShowAll
        // false, the first 5 are kept and the show-all button appears; with 3 rows, or with
        // isShowAll true, all rows are kept and the button is hidden. The other card kinds leave
        // the button's visibility untouched.
        if (cardType.equals(ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY) && fragment.dataType == 0) {
            //当类型为最近访问历史，而且主标签=0才可以裁剪显示
            if (list.size() > 5 && !isShowAll) {
                for (int i = 0; i < 5; i++) {
                    cardItems.add(list.get(i));
                }
                showAllButton.setVisibility(View.VISIBLE);
            } else {
                cardItems.addAll(list);
                showAllButton.setVisibility(View.GONE);
            }
        } else {
            cardItems.addAll(list);
        }
        // An empty card goes through hide(), so it also clears its flag and may bring up the
        // fragment's error view.
        if (cardItems.size() <= 0) {
            // hide() only sets visibility GONE; a later update that brings items makes the card
            // visible again below.
            hide();
        } else {
            setVisibility(View.VISIBLE);
        }
        // Adapter
        if (adapter == null) {
            // Created once, with the card type of the first update; later updates reuse it even if
            // the type changes.
            adapter = new CollectionWebCardAdapter(getContext(), cardType, this);
        }
        adapter.fragment = fragment;
        listView.setAdapter(adapter);
        adapter.setData(cardItems);

        // On tabs other than the main one, only the list is shown; the title row is hidden and is
        // not made visible again by this method.
        if (fragment.dataType != 0) {
            //不是主页面者隐藏Card标题
            titleContainer.setVisibility(View.GONE);
        }

        // for homepage collectionView, need update tag
        if (fragment.dataType == 0) {
            // The empty branch repeats what hide() has already set, so the flags stay consistent
            // even though hide() keys its checks in a different order.
            if (cardItems.size() > 0) {
                if (cardType == ColletionWebsiteCardType.WEBSITE_COLLECTION) {
                    CollectionConfig.getInstance().hasCollection = true;
                } else if (cardType == ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY) {
                    CollectionConfig.getInstance().hasHistory = true;
                } else {
                    CollectionConfig.getInstance().hasRecommend = true;
                }
            } else {
                if (cardType == ColletionWebsiteCardType.WEBSITE_COLLECTION) {
                    CollectionConfig.getInstance().hasCollection = false;
                } else if (cardType == ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY) {
                    CollectionConfig.getInstance().hasHistory = false;
                } else {
                    CollectionConfig.getInstance().hasRecommend = false;
                }
            }
        }
    }

    /**
     * Before the first updateCard, cardType is null, so no flag changes; the view is still hidden,
     * and the all-flags check below still runs against whatever the other cards left.
     */
    public final void hide() {
        if (titleView != null) {
            this.setVisibility(GONE);
        }
        if (cardType == ColletionWebsiteCardType.WEBSITE_COLLECTION) {
            CollectionConfig.getInstance().hasCollection = false;
        } else if (cardType == ColletionWebsiteCardType.WEBSITE_RECOMMEND) {
            CollectionConfig.getInstance().hasRecommend = false;
        } else if (cardType == ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY) {
            CollectionConfig.getInstance().hasHistory = false;
        }
        // For example, if the collection card empties while hasHistory is still true, this check
        // does not fire; the per-tab checks below may still do so.
        if (!CollectionConfig.getInstance().hasCollection && !CollectionConfig.getInstance().hasRecommend && !CollectionConfig.getInstance().hasHistory) {
            if (fragment != null) {
                fragment.showErrorView();
            }
        }

        if (cardType == ColletionWebsiteCardType.WEBSITE_COLLECTION) {
            if (fragment != null && fragment.dataType == 1) {
                fragment.showErrorView();
            }
        }

        if (cardType == ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY) {
            if (fragment != null && fragment.dataType == 2) {
                fragment.showErrorView();
            }
        }
    }

    /*
     * 用新的数据刷新卡片
     * */
    public final void refreshItems(List<WebsiteInfo> infoList, WebsiteInfo info) {
        // A null list is ignored entirely, including the info argument. Otherwise info is appended
        // every time, with no duplicate check, and this class never clears noRedPointItems.
        if (infoList != null) {
            // 添加数据源到无红点数据源链表里面
            if (info != null) {
                noRedPointItems.add(info);
            }

            // Before the first updateCard, both are null, so no rows change. Visibility and the
            // CollectionConfig flags are not updated here, even if infoList is empty.
            if (adapter != null && cardItems != null) {
                cardItems.clear();
                cardItems.addAll(infoList);
                adapter.setData(cardItems);
            }
        }
    }

    /**
     * Returns the live list that the adapter also shows, not a copy; it is null before the first
     * updateCard.
     */
    public ArrayList<WebsiteInfo> getCardListItems() {
        return cardItems;
    }

    public DLCenterCollectionWebFragment getFragment() {
        return fragment;
    }

    public void setFragment(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    public CollectionWebCardAdapter getCardItemAdapter() {
        return adapter;
    }
}

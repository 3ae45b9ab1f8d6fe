/*
 * Drives the reader's chapter-source picker panel. Each constructor binds the panel, list, mask,
 * empty view and title views from a layout. It then calls init, which attaches the adapter and
 * listeners, so context must already be set. Source models are cached per chapter id. setBid
 * resets that cache when the book changes. setListSource caches a model, hands its reference list
 * to the adapter, restores the selection and resizes the list. setSelection decides which URL
 * counts as selected and scrolls the list to it.
 */
package com.cyvolio.downloadprovider.reader.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.reader.model.ChapterSourceModel;

import java.util.HashMap;
import java.util.List;

public class XLReaderSourceBar {
    public static final int SOURCE_CHANGE = 9101;
    private SourceListAdapter adapter;
    private String bid;
    private Context context;
    private final int contentLayoutId = R.id.book_source_content_layout;
    private View emptyView;
    private final int emptyViewId = R.id.book_source_empty_rl;
    Handler handler;
    /**
     * Cache of source models keyed by chapter id. It is emptied only by setBid when a different
     * book id arrives.
     */
    private HashMap<Long, ChapterSourceModel> listSources = new HashMap();
    private final int listViewId = R.id.book_source_listview;
    private final int maskId = R.id.book_source_mask;
    public RelativeLayout sourceBar;
    public ListView sourceListview;
    public ImageView sourceMark;
    private final int titleId = R.id.book_source_content_title;

    /**
     * The three constructors differ only in where views are looked up and which title-click
     * listener class is attached.
     */
    public XLReaderSourceBar(Activity activity, Handler handler) {
        this.sourceBar = (RelativeLayout) activity.findViewById(this.contentLayoutId);
        this.sourceListview = (ListView) activity.findViewById(this.listViewId);
        this.sourceMark = (ImageView) activity.findViewById(this.maskId);
        this.emptyView = activity.findViewById(this.emptyViewId);
        activity.findViewById(this.titleId).setOnClickListener(new ActivityTitleClickListener(this));
        this.handler = handler;
        this.context = activity;
        init();
    }

    public XLReaderSourceBar(Context context, View view, Handler handler) {
        this.sourceBar = (RelativeLayout) view.findViewById(this.contentLayoutId);
        this.sourceListview = (ListView) view.findViewById(this.listViewId);
        this.sourceMark = (ImageView) view.findViewById(this.maskId);
        this.emptyView = view.findViewById(this.emptyViewId);
        view.findViewById(this.titleId).setOnClickListener(new ViewTitleClickListener(this));
        this.handler = handler;
        this.context = context;
        init();
    }

    public XLReaderSourceBar(Context context, ViewGroup view, Handler handler) {
        this.sourceBar = (RelativeLayout) view.findViewById(this.contentLayoutId);
        this.sourceListview = (ListView) view.findViewById(this.listViewId);
        this.sourceMark = (ImageView) view.findViewById(this.maskId);
        this.emptyView = view.findViewById(this.emptyViewId);
        view.findViewById(this.titleId).setOnClickListener(new ViewGroupTitleClickListener(this));
        this.handler = handler;
        this.context = context;
        init();
    }

    private void init() {
        this.adapter = new SourceListAdapter(this, this.context);
        this.sourceListview.setAdapter(this.adapter);
        // With an empty view set, the list shows that layout instead of rows whenever the adapter
        // reports no items.
        this.sourceListview.setEmptyView(this.emptyView);
        this.sourceMark.setOnClickListener(new MaskClickListener(this));
    }

    public ChapterSourceModel getListSource(long cid) {
        return this.listSources.get(Long.valueOf(cid));
    }

    public String getSelectionUrl(long cid) {
        ChapterSourceModel model = getListSource(cid);
        // Null means no model has been cached for this chapter yet.
        return model == null ? null : model.curSellectUrl;
    }

    public boolean isShow() {
        return this.sourceBar.isShown();
    }

    public void setBid(String bid, long curCid) {
        // Repeating the same book id does nothing, so the cached sources and the current list
        // survive. A first or changed id clears the cache and passes a null model to empty the
        // adapter.
        if (this.bid == null || !this.bid.equals(bid)) {
            this.bid = bid;
            this.listSources.clear();
            setListSource(curCid, null, null);
        }
    }

    /**
     * A non-null model is cached under its own mCid, and curCid is then ignored. curCid only picks
     * the chapter whose saved URL is looked up when the model is null.
     */
    public synchronized void setListSource(long curCid, String selectUrl, ChapterSourceModel source) {
        if (source == null) {
            this.adapter.setRefs((List) null);
            setSelection(curCid, selectUrl, false);
        } else {
            this.listSources.put(Long.valueOf(source.mCid), source);
            this.adapter.setRefs(source.mRefs);
            setSelection(source.mCid, selectUrl, false);
        }
        setListViewHeightBasedOnChildren(this.sourceListview);
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Each row is assumed to be 48dp tall. The actual row views are never measured.
        int dip2px = DipPixelUtil.dip2px(this.context, 48.0f);
        int totalHeight = 0;
        if (listAdapter != null) {
            // Show at most 5 rows; add half a row as a hint when there are more
            int rowCount;
            if (listAdapter.getCount() <= 5) {
                rowCount = listAdapter.getCount();
            } else {
                rowCount = 5;
            }
            for (int row = 0; row < rowCount; row++) {
                totalHeight += listView.getDividerHeight() + dip2px;
            }
            // Example: with 96px rows and 2px dividers, 7 items give 5 × 98 = 490, plus 98 / 2 =
            // 49, so the height is 539. Exactly 5 items give 490 with no extra half row.
            if (rowCount == 5 && listAdapter.getCount() > 5) {
                totalHeight += (listView.getDividerHeight() + dip2px) / 2;
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }

    /**
     * When no model is cached for cid, the passed URL is used as is. If it is null or not in the
     * list, indexOfUrl yields a negative index and nothing scrolls.
     */
    public void setSelection(long cid, String select, boolean saveSelect) {
        ChapterSourceModel source = getListSource(cid);
        if (source != null) {
            // A null URL falls back to the chapter's saved one.
            if (select == null) {
                select = source.curSellectUrl;
            } else if (saveSelect) {
                source.curSellectUrl = select;
                this.listSources.put(Long.valueOf(cid), source);
            } else if (source.curSellectUrl != null) {
                select = source.curSellectUrl;
            } else {
                source.curSellectUrl = select;
                this.listSources.put(Long.valueOf(cid), source);
            }
        }
        int index = this.adapter.indexOfUrl(select);
        if (index >= 0) {
            this.sourceListview.setSelection(index);
        }
    }

    public void setVisibility(int vis) {
        this.sourceBar.setVisibility(vis);
    }
}

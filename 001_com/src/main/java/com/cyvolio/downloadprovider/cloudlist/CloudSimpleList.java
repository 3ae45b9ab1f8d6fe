package com.cyvolio.downloadprovider.cloudlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.common.DensityUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The part the vod and lixian cloud lists share, under the names the cloud list screen calls
 * (as CloudThunderList): a pull-to-refresh list of entries, each a title and a detail line; a tap
 * opens an entry, a long tap starts edit mode (where the list allows it) and taps select.
 */
abstract class CloudSimpleList<T> extends RelativeLayout {
    public boolean editMode = false;
    public boolean swipeBack = false;
    public FilterType filterType = FilterType.all;
    boolean initialized = false;
    ListDataListener taskListener;
    final List<T> entries = new ArrayList<T>();
    final Set<String> selectedIds = new HashSet<String>();
    final PullToRefreshListView pullListView;
    private final BaseAdapter adapter = new EntryAdapter();

    CloudSimpleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullListView = new PullToRefreshListView(context);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                load();
            }
        });
        addView(pullListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    abstract String idOf(T entry);

    abstract String titleOf(T entry);

    abstract String detailOf(T entry);

    abstract boolean isVideo(T entry);

    /** Loads the entries again; showEntries(...) puts them in. */
    abstract void load();

    abstract void open(T entry);

    /** Whether entries can be selected (and deleted) here. */
    abstract boolean canEdit();

    /** Loads the list once, the first time it is shown. */
    public void init() {
        if (!initialized) {
            initialized = true;
            load();
        }
    }

    final void showEntries(List<T> loaded) {
        entries.clear();
        for (T entry : loaded) {
            if (filterType == FilterType.all || isVideo(entry)) {
                entries.add(entry);
            }
        }
        pullListView.onRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    public final void setListener(ListDataListener listener) {
        taskListener = listener;
    }

    public final void setPullMode(PullToRefreshBase.Mode mode) {
        if (mode != null) {
            pullListView.setMode(mode);
        }
    }

    public final void setFilterType(FilterType type) {
        filterType = type;
        load();
    }

    public final void toggleEditMode() {
        editMode = !editMode;
        selectedIds.clear();
        if (!editMode) {
            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        adapter.notifyDataSetChanged();
    }

    public final int getSelectedCount() {
        return selectedIds.size();
    }

    public final void selectAll() {
        if (editMode) {
            if (selectedIds.size() < entries.size()) {
                for (T entry : entries) {
                    selectedIds.add(idOf(entry));
                }
            } else {
                selectedIds.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void reset() {
        entries.clear();
        selectedIds.clear();
        initialized = false;
        adapter.notifyDataSetChanged();
    }

    private final class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = DensityUtil.dipToPx(getContext(), 8.0f);
                row.setPadding(pad, pad, pad, pad);
                row.setMinimumHeight(DensityUtil.dipToPx(getContext(), 80.0f));
                row.addView(new TextView(getContext()));
                row.addView(new TextView(getContext()));
            }
            final T entry = entries.get(position);
            ((TextView) row.getChildAt(0)).setText(titleOf(entry));
            ((TextView) row.getChildAt(1)).setText(detailOf(entry));
            row.setBackgroundColor(selectedIds.contains(idOf(entry)) ? Color.LTGRAY : Color.TRANSPARENT);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        if (!selectedIds.remove(idOf(entry))) {
                            selectedIds.add(idOf(entry));
                        }
                        notifyDataSetChanged();
                    } else {
                        open(entry);
                    }
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (editMode || !canEdit()) {
                        return false;
                    }
                    toggleEditMode();
                    selectedIds.add(idOf(entry));
                    if (taskListener != null) {
                        taskListener.onEditModeChanged(editMode, 0);
                    }
                    return true;
                }
            });
            return row;
        }
    }
}

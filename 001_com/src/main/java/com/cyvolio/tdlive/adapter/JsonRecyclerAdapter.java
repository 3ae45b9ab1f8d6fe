package com.cyvolio.tdlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.tdlive.adapter.base.OnItemClickListener;
import com.cyvolio.tdlive.modal.JsonWrapper;

/**
 * A RecyclerView adapter over a JSON array that loads its rows: loadData asks the subclass's
 * loader (onLoadData), which hands the rows back with setData; the page callback hears of it.
 * A row's view carries its JsonWrapper as tag, and a tap goes to the OnItemClickListener.
 */
public abstract class JsonRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Hears that rows came: reload when they replaced the list, first on the first load. */
    public interface PageCallback {
        <T> void onDataLoaded(T param, boolean reload, boolean first);
    }

    private JsonWrapper list;
    private OnItemClickListener itemClickListener;
    protected final PageCallback pageCallback;
    private boolean loadedOnce;

    protected JsonRecyclerAdapter(PageCallback callback) {
        this.pageCallback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    protected void dispatchClick(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    public JsonWrapper getItemJson(int position) {
        return list == null || position < 0 || position >= list.getLength() ? null : list.getObject(position);
    }

    protected int getJsonCount() {
        return list == null ? 0 : list.getLength();
    }

    /** Shows the rows; reload tells the page that a pull-to-refresh may end. */
    public void setData(JsonWrapper array, boolean reload) {
        list = array;
        boolean first = !loadedOnce;
        loadedOnce = true;
        notifyDataSetChanged();
        if (pageCallback != null) {
            pageCallback.onDataLoaded(array, reload, first);
        }
    }

    public void loadData(boolean reload, String param) {
        onLoadData(reload, param);
    }

    public void refresh(String param) {
        onLoadData(true, param);
    }

    /** A quiet update (a timer's), that leaves the refresh state alone. */
    public void update(String param) {
        onLoadData(false, param);
    }

    protected abstract void onLoadData(boolean reload, String param);

    public void onScrollStateChanged(int newState) {
    }

    public void onVisibleRangeChanged(int first, int count) {
    }
}

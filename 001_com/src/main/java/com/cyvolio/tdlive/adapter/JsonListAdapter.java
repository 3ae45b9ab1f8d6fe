package com.cyvolio.tdlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolio.tdlive.modal.JsonWrapper;

/**
 * A list adapter over a JSON array (each row a JsonWrapper) that also loads its rows: refresh and
 * reload run the subclass's loader (loadData, or onLoad in the older form), which hands the rows
 * back with setData.
 */
public abstract class JsonListAdapter<T> extends BaseAdapter {

    private JsonWrapper list;

    public void setData(JsonWrapper array) {
        list = array;
        notifyDataSetChanged();
    }

    public JsonWrapper getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.getLength();
    }

    @Override
    public Object getItem(int position) {
        return getItemJson(position);
    }

    public JsonWrapper getItemJson(int position) {
        return list == null || position < 0 || position >= list.getLength() ? null : list.getObject(position);
    }

    public JsonWrapper getItemData(int position) {
        return getItemJson(position);
    }

    public JsonWrapper getJson(int position) {
        return getItemJson(position);
    }

    public JsonWrapper getJsonItem(int position) {
        return getItemJson(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /** Loads the rows again, keeping the ones shown until the new ones come. */
    public void refresh(T param) {
        loadData(param, false, false);
        onLoad(param, true, false);
    }

    /** Loads the rows (as a refresh does). */
    public void load(T param) {
        refresh(param);
    }

    /** Loads the rows as at first, showing a wait dialog where the subclass does. */
    public void reload(T param) {
        loadData(param, false, true);
        onLoad(param, false, true);
    }

    protected void loadData(T param, boolean loadCache, boolean first) {
    }

    protected void onLoad(T param, boolean isRefresh, boolean showDialog) {
    }

    /** Told when a group of rows was refreshed (and whether more are being fetched). */
    public void onRefresh(String group, boolean refreshing, boolean referMore) {
    }
}

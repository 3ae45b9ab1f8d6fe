package com.cyvolio.downloadprovider.publiser.per;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.frame.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's list of one kind on the publisher page, from a server's list ({list: [...]}), newest
 * first: one row each (rowText), an empty text when there is none. The subclass names the list
 * and hears how many came, or that it failed.
 */
abstract class HistoryItemsFragment extends BaseFragment {
    static final String ARG_USER = "user_id";
    static final String ARG_KIND = "user_kind";
    protected long userId;
    protected final List<String> rows = new ArrayList<>();
    protected ArrayAdapter<String> adapter;
    protected TextView emptyView;

    protected abstract String listUrl();

    protected abstract String rowText(JSONObject item);

    protected abstract void onListLoaded(int count);

    protected abstract void onListFailed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments() == null ? -1 : getArguments().getLong(ARG_USER, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        emptyView = new TextView(getContext());
        emptyView.setText("暂无内容");
        emptyView.setVisibility(View.GONE);
        android.widget.FrameLayout root = new android.widget.FrameLayout(getContext());
        root.addView(list);
        root.addView(emptyView);
        list.setEmptyView(emptyView);
        load();
        return root;
    }

    /** Reads the list again. */
    public void load() {
        final String url = listUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> loaded = new ArrayList<>();
                boolean ok;
                try {
                    JSONArray items = new JSONObject(PhotoPublisher.request("GET", url, null)).getJSONArray("list");
                    for (int i = 0; i < items.length(); i++) {
                        loaded.add(rowText(items.getJSONObject(i)));
                    }
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean success = ok;
                final List<String> result = loaded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        if (success) {
                            rows.clear();
                            rows.addAll(result);
                            adapter.notifyDataSetChanged();
                            onListLoaded(rows.size());
                        } else {
                            onListFailed();
                        }
                    }
                });
            }
        }, "HistoryItems").start();
    }

    public List<String> getRows() {
        return rows;
    }
}

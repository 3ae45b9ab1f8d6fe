package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.os.Bundle;

import com.cyvolio.downloadprovider.personal.user.DynamicCountInfo;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfoLoader;

import org.json.JSONObject;

/** What a user did lately (liked, commented, followed), from the publisher server; its host hears the count. */
public class HistoryDynamicItemFragment extends HistoryItemsFragment {

    public interface DynamicListener {
        void onDynamicLoaded(DynamicCountInfo stat);

        void onDynamicCountChanged(DynamicCountInfo stat);

        void onDynamicLoadFailed();
    }

    private DynamicListener dynamicListener;

    public static HistoryDynamicItemFragment newInstance(long userId, String kind) {
        HistoryDynamicItemFragment fragment = new HistoryDynamicItemFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER, userId);
        args.putString(ARG_KIND, kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DynamicListener) {
            dynamicListener = (DynamicListener) context;
        }
    }

    @Override
    protected String listUrl() {
        return PublisherInfoLoader.SERVER + "/user/dynamic?userid=" + userId;
    }

    @Override
    protected String rowText(JSONObject item) {
        return item.optString("text");
    }

    @Override
    protected void onListLoaded(int count) {
        if (dynamicListener != null) {
            DynamicCountInfo stat = new DynamicCountInfo();
            stat.count = count;
            dynamicListener.onDynamicLoaded(stat);
        }
    }

    @Override
    protected void onListFailed() {
        if (dynamicListener != null) {
            dynamicListener.onDynamicLoadFailed();
        }
    }
}

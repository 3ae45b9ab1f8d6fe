package com.cyvolio.downloadprovider.frame.choice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelClient;
import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelRes;
import com.cyvolio.downloadprovider.frame.template.ItemShape;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice page's templates: the hot videos of the four channel categories (ChannelRes types 1..4:
 * movie, TV, variety, anime) from the channel server, one channel template each, always in that
 * order. Each answer goes to the page's listener; a category that failed is asked again by the next
 * loadData.
 */
public class ChoiceDataManager {
    /** Pictures a channel template shows. */
    static final int ITEM_COUNT = 3;
    private static final int[] CATEGORY_CODES = {0, ChannelListItem.CATEGORY_MOVIE, ChannelListItem.CATEGORY_SITCOM,
            ChannelListItem.CATEGORY_VARIETY, ChannelListItem.CATEGORY_CARTOON};
    private static ChoiceDataManager instance;

    public ChoiceDataListener dataListener;
    private final List<ChoiceTemplateData> dataList = new ArrayList<ChoiceTemplateData>();
    private final ChoiceTemplateData[] templates = new ChoiceTemplateData[5];
    private final boolean[] categoryLoaded = new boolean[5];
    private int pending;
    private boolean refreshing;
    private boolean loadFailed;
    private boolean loadFinished;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ChannelClient.MSG_GOT_CHANNEL) {
                onChannel(msg.arg1, (List<ChannelRes>) msg.obj);
            }
        }
    };

    public static synchronized ChoiceDataManager getInstance() {
        if (instance == null) {
            instance = new ChoiceDataManager();
        }
        return instance;
    }

    /** The shown templates; the same list is refilled as answers come. */
    public List<ChoiceTemplateData> getDataList() {
        return dataList;
    }

    /** Asks the channel server for each category not loaded yet. */
    public void loadData() {
        for (int category = ChannelRes.TYPE_MOVIE; category <= ChannelRes.TYPE_ANIME; category++) {
            if (!categoryLoaded[category]) {
                pending++;
                refreshing = true;
                new ChannelClient().queryChannel(handler, category, ITEM_COUNT);
            }
        }
    }

    final void onChannel(int category, List<ChannelRes> items) {
        if (items == null || items.isEmpty()) {
            loadFailed = true;
        } else {
            ChoiceTemplateData template = new ChoiceTemplateData(ChoiceTemplateType.TEMPLATE_CHANNEL,
                    ChannelListItem.getTitle(CATEGORY_CODES[category]), items);
            template.setPicShape(ItemShape.rectangle);
            templates[category] = template;
            categoryLoaded[category] = true;
            dataList.clear();
            for (ChoiceTemplateData t : templates) {
                if (t != null) {
                    dataList.add(t);
                }
            }
        }
        pending = Math.max(0, pending - 1);
        if (pending == 0) {
            loadFinished = true;
            refreshing = false;
        }
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
    }

    /**
     * Forgets the loaded answers: the next answers make the list anew. The shown list stays as it is
     * until then (the page's adapter holds it).
     */
    public void resetData() {
        for (int i = 0; i < templates.length; i++) {
            templates[i] = null;
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    boolean isRefreshing() {
        return refreshing;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    boolean isLoadFailed() {
        return loadFailed;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public void setCategoryLoaded(int category, boolean loaded) {
        categoryLoaded[category] = loaded;
    }
}

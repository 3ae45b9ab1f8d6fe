package com.cyvolio.downloadprovider.frame.advertisement.cache;

import com.cyvolio.downloadprovider.frame.advertisement.core.AdItem;

import java.util.ArrayList;
import java.util.List;

/** The own ads last loaded for the download list, in card order (a slot may hold null). */
public class AdCache {
    private static AdCache instance;

    private final ArrayList<AdItem> adItems = new ArrayList<AdItem>();

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public synchronized List<AdItem> getAdItems() {
        return new ArrayList<AdItem>(adItems);
    }

    public synchronized void setAdItems(List<AdItem> items) {
        adItems.clear();
        if (items != null) {
            adItems.addAll(items);
        }
    }
}

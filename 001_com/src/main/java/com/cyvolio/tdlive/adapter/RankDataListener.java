package com.cyvolio.tdlive.adapter;

/** Hears of a rank list's load. */
public interface RankDataListener {

    interface PageCallback {
        /** Rows came: fromNet when from the server, hasMore when more pages follow. */
        <T> void onDataLoaded(T data, boolean fromNet, boolean hasMore);
    }
}

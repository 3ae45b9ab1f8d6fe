package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.model.HotUrl;

import java.util.List;

/** Told the hot sites read from the phone (empty when none are kept), on a worker thread. */
public interface ResultCallback {
    void onResult(List<HotUrl> urls);
}

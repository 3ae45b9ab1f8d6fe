package com.cyvolio.downloadprovider.search;

import android.net.Uri;
import android.view.View;

import com.cyvolio.downloadprovider.web.SearchLauncher;

import org.json.JSONObject;

/** A browser button under the suggestions: searches the keyword on that site (its url with the keyword). */
class SniffButtonClickListener implements View.OnClickListener {
    private final BigSearchIndexActivity activity;
    private final JSONObject third;
    private final String keyword;

    SniffButtonClickListener(BigSearchIndexActivity activity, JSONObject third, String keyword) {
        this.activity = activity;
        this.third = third;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        SearchLauncher.startSearch(activity, third.optString("url") + Uri.encode(keyword), keyword, "third_search");
    }
}

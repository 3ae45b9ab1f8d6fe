package com.cyvolio.downloadprovider.app;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvolio.downloadprovider.model.SiteEntry2;

import java.util.ArrayList;

/** Typing in the sites view's box starts a search and lists the stored sites whose name or url hold the text. */
class SearchTextWatcher implements TextWatcher {
    private final ResourceBoxMySitesView view;

    SearchTextWatcher(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().toLowerCase();
        if (text.length() > 0 && !ResourceBoxMySitesView.isSearching) {
            view.enterSearchMode();
        }
        ArrayList found = new ArrayList();
        for (Object item : view.savedSites) {
            SiteEntry2 site = (SiteEntry2) item;
            if (contains(site.name, text) || contains(site.url, text)) {
                found.add(site);
            }
        }
        if (found.size() > 0) {
            found.add(new SiteEntry2("-1", ""));
        }
        view.displaySites = found;
        view.refreshCompleteList();
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text);
    }
}

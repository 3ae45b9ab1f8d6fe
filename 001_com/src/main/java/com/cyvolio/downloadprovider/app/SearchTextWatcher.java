package com.cyvolio.downloadprovider.app;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvolio.downloadprovider.model.SiteListEntry;
import com.cyvolio.downloadprovider.model.SiteListItem;

import java.util.ArrayList;

/** Typing in the sites view's box starts a search and lists the stored sites whose name or url hold the text. */
class SearchTextWatcher implements TextWatcher {
    private final ResourceBoxMySitesView view;
    private final ResourceBoxActivity box;

    SearchTextWatcher(ResourceBoxMySitesView view) {
        this.view = view;
        this.box = null;
    }

    /** The resource box's form: its stored sites (SiteListItem) are filtered the same way. */
    SearchTextWatcher(ResourceBoxActivity box) {
        this.view = null;
        this.box = box;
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
        if (box != null && text.length() > 0 && !ResourceBoxActivity.isEditingResources) {
            box.enterEditingMode();
        } else if (box == null && text.length() > 0 && !ResourceBoxMySitesView.isSearching) {
            view.enterSearchMode();
        }
        ArrayList found = new ArrayList();
        for (Object item : box != null ? box.allSites : view.savedSites) {
            SiteListEntry site = (SiteListEntry) item;
            if (contains(site.name, text) || contains(site.url, text)) {
                found.add(site);
            }
        }
        if (found.size() > 0) {
            found.add(box != null ? new SiteListItem("-1", "") : new SiteListEntry("-1", ""));
        }
        if (box != null) {
            box.filteredSites = found;
            box.updateCompleteList();
            return;
        }
        view.displaySites = found;
        view.refreshCompleteList();
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text);
    }
}

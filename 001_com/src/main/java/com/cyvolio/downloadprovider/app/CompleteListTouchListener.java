package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.downloadprovider.model.MySitesStore;
import com.cyvolio.downloadprovider.model.SiteListEntry;

/**
 * A tap on a row of the sites view's search list: a stored site opens (its url as the query), the
 * closing "-1" row clears the stored sites.
 */
class CompleteListTouchListener implements View.OnTouchListener {
    private final ResourceBoxMySitesView view;
    private final BrowserWebView browser;
    private final ResourceBoxActivity box;

    CompleteListTouchListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.browser = null;
        this.box = null;
    }

    /** The resource box's search list: a tapped site opens in the browser, the closing "-1" row clears the stored sites. */
    CompleteListTouchListener(ResourceBoxActivity box) {
        this.view = null;
        this.browser = null;
        this.box = box;
    }

    /** The browser's address list: a touch there hides the keyboard; the list takes the tap. */
    CompleteListTouchListener(BrowserWebView browser) {
        this.view = null;
        this.browser = browser;
        this.box = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (browser != null) {
            com.cyvolio.downloadprovider.util.LogUtil.hideSoftInput(browser.getContext(), browser.searchEditText);
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        int position = ((ListView) v).pointToPosition((int) event.getX(), (int) event.getY());
        if (box != null) {
            if (position < 0 || position >= box.filteredSites.size()) {
                return false;
            }
            SiteListEntry site = (SiteListEntry) box.filteredSites.get(position);
            if ("-1".equals(site.id)) {
                MySitesStore.getInstance(box).clearAll();
                box.loadFilteredSites();
            } else {
                box.openUrl(site.url);
                box.exitEditingMode();
            }
            return true;
        }
        if (position < 0 || position >= view.displaySites.size()) {
            return false;
        }
        SiteListEntry site = (SiteListEntry) view.displaySites.get(position);
        if ("-1".equals(site.id)) {
            view.clearSites();
        } else {
            view.submitQuery(site.url);
            view.exitSearchMode();
        }
        return true;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.downloadprovider.model.SiteEntry2;

/**
 * A tap on a row of the sites view's search list: a stored site opens (its url as the query), the
 * closing "-1" row clears the stored sites.
 */
class CompleteListTouchListener implements View.OnTouchListener {
    private final ResourceBoxMySitesView view;
    private final BrowserWebView browser;

    CompleteListTouchListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.browser = null;
    }

    /** The browser's address list: a touch there hides the keyboard; the list takes the tap. */
    CompleteListTouchListener(BrowserWebView browser) {
        this.view = null;
        this.browser = browser;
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
        if (position < 0 || position >= view.displaySites.size()) {
            return false;
        }
        SiteEntry2 site = (SiteEntry2) view.displaySites.get(position);
        if ("-1".equals(site.id)) {
            view.clearSites();
        } else {
            view.submitQuery(site.url);
            view.exitSearchMode();
        }
        return true;
    }
}

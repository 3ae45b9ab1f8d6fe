package com.cyvolio.downloadprovider.search.ui;

import com.cyvolio.downloadprovider.browser.SiteHistory;

/** A site of the history list in edit mode, and whether it is marked for deletion. */
final class SelectedSiteHistory {
	final SiteHistory siteHistory;
	final boolean selected;

	SelectedSiteHistory(SiteHistory siteHistory, boolean selected) {
		this.siteHistory = siteHistory;
		this.selected = selected;
	}
}

/*
 * Factory that builds the fixed four-entry shortcut card for an activity.
 */
package com.cyvolio.downloadprovider.homepage.adtab;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

public class HomeCardAdTabFactory implements HomeCardViewFactory {

	@Override
	public HomeCardView<Object> createView(Activity activity) {
		// A fresh view is built on each call; it needs no data to be complete.
		return new HomeCardViewAdTab(activity);
	}
}

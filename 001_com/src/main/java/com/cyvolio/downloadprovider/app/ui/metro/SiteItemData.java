package com.cyvolio.downloadprovider.app.ui.metro;

import android.graphics.Bitmap;

/** One site as the resources tile shows it: name, category name and icon. */
final class SiteItemData {
	final XLMetroViewResoures view;
	String name;
	String category;
	Bitmap icon;

	SiteItemData(XLMetroViewResoures view) {
		this.view = view;
	}
}

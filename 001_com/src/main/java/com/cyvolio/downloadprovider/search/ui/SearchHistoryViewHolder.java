package com.cyvolio.downloadprovider.search.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** A site history row: the site's name and address, and its cancel icon. */
final class SearchHistoryViewHolder {
	TextView titleText;
	TextView domainText;
	ImageView cancelIcon;
}

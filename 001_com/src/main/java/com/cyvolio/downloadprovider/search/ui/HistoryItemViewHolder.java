package com.cyvolio.downloadprovider.search.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** A site history row: name, address, the edit mode's mark and the cancel icon. */
final class HistoryItemViewHolder {
	TextView titleView;
	TextView domainView;
	ImageView selectedView;
	ImageView cancelView;
}

package com.cyvolio.downloadprovider.homepage.relax;

import android.widget.ImageView;
import android.widget.TextView;

/** A relax page's views. */
final class TrollViewHolder {
	ImageView poster;
	TextView title;

	TrollViewHolder(RelaxCardTrollPagerAdapter adapter, byte unused) {
	}
}

package com.cyvolio.downloadprovider.homepage.book;

import android.widget.GridView;

/** A book page's views. */
final class TrollPagerViewHolder {
	GridView gridView;
}

package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.widget.GridView;

/** A hot movie page's views. */
final class HotMovieViewHolder {
	GridView gridView;
}

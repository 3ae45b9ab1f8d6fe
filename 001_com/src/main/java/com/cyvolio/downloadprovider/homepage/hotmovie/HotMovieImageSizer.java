package com.cyvolio.downloadprovider.homepage.hotmovie;

import com.cyvolio.downloadprovider.homepage.view.sizer.ImageSizer;

/** The hot movie card's sizer: a still's height, and the two-row grid's, from HotMovieSize. */
public class HotMovieImageSizer extends ImageSizer {
	private static HotMovieImageSizer sInstance;

	private HotMovieImageSizer() {
		super(HotMovieSize.newCounter());
	}

	public static synchronized HotMovieImageSizer getInstance() {
		if (sInstance == null) {
			sInstance = new HotMovieImageSizer();
		}
		return sInstance;
	}

	public int getGridHeight(int width) {
		return ((HotMovieSize) size).countTotalHeight(width);
	}
}

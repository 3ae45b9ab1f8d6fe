package com.cyvolio.downloadprovider.homepage.hotmovie;

import com.cyvolio.downloadprovider.frame.view.trollpager.XLTroll;

/** The hot movie pager's height: the card's two-row grid at the screen's width. */
final class HotMoviePagerHeightCounter implements XLTroll.HeightCounter {
	private final HotMovieCard card;

	HotMoviePagerHeightCounter(HotMovieCard card) {
		this.card = card;
	}

	@Override
	public int countPagerHeight(int width) {
		return card.size.countTotalHeight(width);
	}
}

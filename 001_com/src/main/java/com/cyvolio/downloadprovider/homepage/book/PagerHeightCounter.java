package com.cyvolio.downloadprovider.homepage.book;

import com.cyvolio.downloadprovider.frame.view.trollpager.XLTroll;

/** The book pager's height: a row of covers at the screen's width and their title strip. */
final class PagerHeightCounter implements XLTroll.HeightCounter {
	PagerHeightCounter(BookCardView card) {
	}

	@Override
	public int countPagerHeight(int width) {
		return BookTrollSize.newCounter().countTotalHeight(width);
	}
}

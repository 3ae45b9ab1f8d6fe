package com.cyvolio.downloadprovider.homepage.relax;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.frame.view.trollpager.XLTroll;

/** The relax pager's height: a poster at the screen's width and its title strip. */
final class RelaxPagerHeightCounter implements XLTroll.HeightCounter {
	private final RelaxCardView card;

	RelaxPagerHeightCounter(RelaxCardView card) {
		this.card = card;
	}

	@Override
	public int countPagerHeight(int width) {
		return TrollSizer.getInstance().heightForWidth(width)
				+ DipPixelUtil.dip2px(card.context, RelaxTrollSize.TEXT_LAYOUT_HEIGHT_DIP);
	}
}

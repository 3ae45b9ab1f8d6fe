package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.animation.Animation;

/**
 * Site view 0 of the resources tile has come in with item stamp: after marqueeDelay it shows item
 * stamp + 2, while there is one; when both views have shown their last, the tile turns over.
 */
final class MarqueeAnimListener0 implements Animation.AnimationListener {
	final XLMetroViewResoures view;
	final int stamp;

	MarqueeAnimListener0(XLMetroViewResoures view, int stamp) {
		this.view = view;
		this.stamp = stamp;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.marquee0Running = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				next();
			}
		}, XLMetroViewResoures.marqueeDelay);
	}

	void next() {
		if (view.stopped) {
			return;
		}
		int next = stamp + 2;
		if (next < view.itemList.size() && next < XLMetroViewResoures.maxSites) {
			view.bindSiteItem(view.site0View, (SiteItemData) view.itemList.get(next));
			view.site0View.setTag(next);
			view.startMarquee0(next);
			return;
		}
		view.marquee0Running = false;
		if (!view.marquee0Running && !view.marquee1Running) {
			view.rollOverHandler.sendEmptyMessage(RollOverHandler.MSG_ROLL_OVER);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

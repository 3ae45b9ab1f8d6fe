package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.animation.Animation;

/**
 * A site view of the resources tile (view 0 here, view 1 in MarqueeAnimListener1) has come in
 * with item stamp: after marqueeDelay it shows item stamp + 2, while there is one; when both views
 * have shown their last, the tile turns over.
 */
class MarqueeAnimListener0 implements Animation.AnimationListener {
	final XLMetroViewResoures view;
	final int stamp;
	private final boolean second;

	MarqueeAnimListener0(XLMetroViewResoures view, int stamp) {
		this(view, stamp, false);
	}

	MarqueeAnimListener0(XLMetroViewResoures view, int stamp, boolean second) {
		this.view = view;
		this.stamp = stamp;
		this.second = second;
	}

	private void setRunning(boolean running) {
		if (second) {
			view.marquee1Running = running;
		} else {
			view.marquee0Running = running;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		setRunning(true);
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
			XLMetroResourcesSitesItemView siteView = second ? view.site1View : view.site0View;
			view.bindSiteItem(siteView, (SiteItemData) view.itemList.get(next));
			siteView.setTag(next);
			if (second) {
				view.startMarquee1(next);
			} else {
				view.startMarquee0(next);
			}
			return;
		}
		setRunning(false);
		if (!view.marquee0Running && !view.marquee1Running) {
			view.rollOverHandler.sendEmptyMessage(RollOverHandler.MSG_ROLL_OVER);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

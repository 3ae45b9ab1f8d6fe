package com.cyvolio.downloadprovider.app.ui.metro;

/** Site view 1 of the resources tile: MarqueeAnimListener0's work for the second view. */
final class MarqueeAnimListener1 extends MarqueeAnimListener0 {
	MarqueeAnimListener1(XLMetroViewResoures view, int stamp) {
		super(view, stamp, true);
	}
}

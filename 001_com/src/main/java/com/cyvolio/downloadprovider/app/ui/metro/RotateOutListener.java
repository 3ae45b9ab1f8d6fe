package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.animation.Animation;

/** The resources tile is edge-on: it swaps the icon face and the sites face, and turns back in. */
final class RotateOutListener implements Animation.AnimationListener {
	final XLMetroViewResoures view;

	RotateOutListener(XLMetroViewResoures view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		boolean showSites = !RotateInListener.showsSites(view) && !view.itemList.isEmpty();
		if (showSites) {
			view.site0View.setTag(0);
			view.site1View.setTag(1);
			view.showSitesView();
		} else {
			view.showIconView();
		}
		view.lastRollTime = System.currentTimeMillis();
		view.rollInSites();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.View;
import android.view.animation.Animation;

import com.cyvolio.downloadprovider.R;

/** The resources tile has turned in: the sites face runs its marquees, the icon face waits. */
final class RotateInListener implements Animation.AnimationListener {
	final XLMetroViewResoures view;

	RotateInListener(XLMetroViewResoures view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (view.stopped || !view.autoRoll) {
			return;
		}
		if (RotateInListener.showsSites(view)) {
			view.startMarquees();
		} else {
			view.rollOverHandler.sendEmptyMessageDelayed(RollOverHandler.MSG_ROLL_OVER, XLMetroViewResoures.rollOverDelay);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/** The tile shows its sites face (else its icon face). */
	static boolean showsSites(XLMetroViewResoures view) {
		return view.findViewById(R.id.mr_scroll).getVisibility() == View.VISIBLE;
	}
}

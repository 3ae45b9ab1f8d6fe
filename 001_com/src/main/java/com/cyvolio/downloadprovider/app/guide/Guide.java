/*
 * Shows a full-screen guide popup below an anchor view at most once per key. The key is recorded
 * as shown through SettingStateController. Subclasses supply the content view and the key, and the
 * popup closes on the first touch of its content.
 */
package com.cyvolio.downloadprovider.app.guide;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;

public abstract class Guide {
	protected abstract View getView(Activity activity);

	protected abstract String getKey();

	/**
	 * Returns null when the key's flag is already true. The flag is written before the popup is
	 * shown, and any exception from showAsDropDown is swallowed, so the popup is still returned
	 * and the guide is not offered again.
	 */
	public PopupWindow createGuide(Activity activity, View view) {
		if (SettingStateController.getInstance().getBoolean(getKey(), false)) {
			return null;
		}

		final View contentView = getView(activity);

		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);

		// Together with outside-touchable, a background drawable lets touches outside the popup
		// dismiss it.
		popupWindow
				.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
		popupWindow.setOutsideTouchable(true);
		SettingStateController.getInstance().setBoolean(getKey(), true);
		
		contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		// While the popup shows, any touch dismisses it and is consumed. Afterwards touches fall
		// through to normal view handling.
		contentView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		
		try {
			popupWindow.showAsDropDown(view);
		} catch (Exception e) {
		}
		return popupWindow;
	}
}

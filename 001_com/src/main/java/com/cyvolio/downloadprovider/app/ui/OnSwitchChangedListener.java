package com.cyvolio.downloadprovider.app.ui;

import android.view.View;

/** Told when a SlipButton is switched on or off. */
public interface OnSwitchChangedListener {
	void onSwitchChanged(View view, boolean checked);
}

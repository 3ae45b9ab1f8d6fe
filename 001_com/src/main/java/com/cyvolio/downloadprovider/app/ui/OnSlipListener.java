package com.cyvolio.downloadprovider.app.ui;

import android.view.View;

/** Told when a SlipButton is slid on or off. */
public interface OnSlipListener {
	void onSlipChanged(View view, boolean checked);
}

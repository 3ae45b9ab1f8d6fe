package com.cyvolio.downloadprovider.app.ui;

import android.view.View;

/** One button of a RadioButtonGroup: its view, the view's id and its place in the group. */
final class RadioItem {
	final RadioButtonGroup group;
	int index;
	int viewId;
	View view;

	RadioItem(RadioButtonGroup group, byte unused) {
		this.group = group;
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

/** The guide's page changed: its dot is the selected one. */
final class GuideItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final GuideGalleryActivity activity;

	GuideItemSelectedListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		for (int i = 0; i < activity.pageDots.length; i++) {
			activity.pageDots[i].setSelected(i == position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

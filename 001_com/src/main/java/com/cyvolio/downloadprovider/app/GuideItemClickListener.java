package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

/** A tap on the guide's last page starts the rocket, as the start button does. */
final class GuideItemClickListener implements AdapterView.OnItemClickListener {
	final GuideGalleryActivity activity;

	GuideItemClickListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.guideImages.length - 1) {
			activity.showRocket();
		}
	}
}

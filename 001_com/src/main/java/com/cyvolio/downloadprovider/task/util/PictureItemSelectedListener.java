package com.cyvolio.downloadprovider.task.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the indicator of the picture the gallery shows.
 */
final class PictureItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final PictureLookDialog dialog;

	PictureItemSelectedListener(PictureLookDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		PictureLookDialog.selectIndicator(dialog, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

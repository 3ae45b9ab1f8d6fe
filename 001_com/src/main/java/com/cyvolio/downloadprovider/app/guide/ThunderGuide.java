/*
 * Supplies the thunder_guide_view layout and the "key_thunder_guide" flag key to Guide, so this
 * guide is shown once.
 */
package com.cyvolio.downloadprovider.app.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.downloadprovider.R;

public class ThunderGuide extends Guide {

	private final String key = "key_thunder_guide";

	@Override
	protected View getView(Activity activity) {
		LayoutInflater lf = LayoutInflater.from(activity);
		// Inflated with no parent, and the popup then sizes it to match its parent.
		return lf.inflate(R.layout.thunder_guide_view, null);
	}

	@Override
	protected String getKey() {
		return key;
	}

}

/*
 * A factory for the relax card; each createView call returns a new RelaxCardView.
 */
package com.cyvolio.downloadprovider.homepage.relax;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

public class RelaxCardViewFactory implements HomeCardViewFactory {

	@Override
	public RelaxCardView createView(Activity context) {
		return new RelaxCardView(context);
	}
}

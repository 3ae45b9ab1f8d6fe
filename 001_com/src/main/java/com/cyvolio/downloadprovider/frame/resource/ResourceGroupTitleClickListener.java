package com.cyvolio.downloadprovider.frame.resource;

import android.view.View;

/** The title's back button leaves the resource group tabs. */
class ResourceGroupTitleClickListener implements View.OnClickListener {
	private final ResourceGroupTabFragment fragment;

	ResourceGroupTitleClickListener(ResourceGroupTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.exitPage();
	}
}

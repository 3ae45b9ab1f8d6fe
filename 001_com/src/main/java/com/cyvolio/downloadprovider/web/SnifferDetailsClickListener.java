package com.cyvolio.downloadprovider.web;

import android.view.View;

/** A tap on the drawer's details area (around the open list) closes the list. */
class SnifferDetailsClickListener implements View.OnClickListener {
	private final SnifferListController controller;

	SnifferDetailsClickListener(SnifferListController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.doCloseDrawer();
	}
}

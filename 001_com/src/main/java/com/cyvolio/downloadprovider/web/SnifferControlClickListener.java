package com.cyvolio.downloadprovider.web;

import android.view.View;

/** The drawer's handle: opens the list of sniffed links, or closes it when it is open. */
class SnifferControlClickListener implements View.OnClickListener {
	private final SnifferListController controller;

	SnifferControlClickListener(SnifferListController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (controller.listView.getVisibility() == View.VISIBLE) {
			controller.doCloseDrawer();
		} else {
			controller.doOpenDrawer();
		}
	}
}

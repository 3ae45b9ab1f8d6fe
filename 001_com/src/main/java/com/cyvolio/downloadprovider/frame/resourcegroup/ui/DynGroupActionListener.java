package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

/** A row's action (a like) shows the loading dialog until it is done. */
class DynGroupActionListener implements ResourceDynGroupListView.OnAdapterActionListener {
	private final ResourceDynGroupListView view;

	DynGroupActionListener(ResourceDynGroupListView view) {
		this.view = view;
	}

	@Override
	public void onActionStart() {
		view.showLoadingDialog();
	}

	@Override
	public void onActionFinish() {
		view.dismissLoadingDialog();
	}
}

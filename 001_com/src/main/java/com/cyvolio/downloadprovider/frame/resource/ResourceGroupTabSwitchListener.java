package com.cyvolio.downloadprovider.frame.resource;

/** A tab's page asks for another tab: the tab manager shows it. */
class ResourceGroupTabSwitchListener implements TabSwitchListener {
	private final ResourceGroupTabFragment fragment;

	ResourceGroupTabSwitchListener(ResourceGroupTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSwitch(String tag) {
		if (fragment.tabManager != null) {
			fragment.tabManager.changeTabByTabId(tag);
		}
	}
}

package com.cyvolio.downloadprovider.frame.resource;

/** Asked to show the tab of that tag ("dyn", "addGroup") of the resource group tabs. */
public interface TabSwitchListener {
	void onTabSwitch(String tag);
}

package com.cyvolio.downloadprovider.frame;

/** A page of the main screen as other screens ask for it, with the main tab that shows it. */
public enum MainTab {
	/** The films and resources: the home tab. */
	Movie(MainTabActivity.TAB_THUNDER);

	public final String tab;

	MainTab(String tab) {
		this.tab = tab;
	}
}

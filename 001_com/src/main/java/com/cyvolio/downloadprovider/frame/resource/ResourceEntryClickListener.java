package com.cyvolio.downloadprovider.frame.resource;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.frame.FragmentType;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.frame.trend.TitleBarClickListener;

/**
 * The resource tab's title bar and entries: the site icon opens the sites, the search box the
 * search screen, the code button the scanner, the download entrance the download list, as on the
 * trend page (TitleBarClickListener); the
 * channel, group, movie and to-do entries open the pages of MainFragmentActivity's menu (the
 * square's channels, the resource groups, the movie list, the cloud list).
 */
class ResourceEntryClickListener implements View.OnClickListener {
	private final ResourceFragment fragment;

	ResourceEntryClickListener(ResourceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		if (TitleBarClickListener.open(activity, fragment.titleBar, v)) {
			return;
		}
		if (v.getId() == com.cyvolio.downloadprovider.R.id.main_tab_resource_channel) {
			MainFragmentActivity.startAtTab(activity, 2);
		} else if (v.getId() == com.cyvolio.downloadprovider.R.id.main_tab_resource_group) {
			MainFragmentActivity.startWithFragmentType(activity, FragmentType.Group);
		} else if (v.getId() == com.cyvolio.downloadprovider.R.id.main_tab_resource_movie) {
			MainFragmentActivity.startWithFragmentType(activity, FragmentType.Movie);
		} else if (v.getId() == com.cyvolio.downloadprovider.R.id.main_tab_resource_todo) {
			MainFragmentActivity.startWithFragmentType(activity, FragmentType.CloudList);
		}
	}
}

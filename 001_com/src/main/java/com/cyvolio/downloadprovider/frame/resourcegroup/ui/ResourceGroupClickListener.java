package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.NewSettingActivity;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.plugins.resourcehelper.ResourceHelperActivity;
import com.cyvolio.downloadprovider.search.SearchIndexActivity;

/**
 * The group index's title bar: the menu button opens the main screen's side menu, the others open
 * the settings, the resource help and the search screen (with the hint shown).
 */
class ResourceGroupClickListener implements View.OnClickListener {
	private final ResourceGroupIndexFragment fragment;

	ResourceGroupClickListener(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		android.support.v4.app.FragmentActivity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.index_back) {
			if (activity instanceof MainFragmentActivity) {
				((MainFragmentActivity) activity).hideSlideMenu();
			}
		} else if (id == R.id.index_setting) {
			activity.startActivity(new Intent(activity, NewSettingActivity.class));
		} else if (id == R.id.index_help) {
			activity.startActivity(new Intent(activity, ResourceHelperActivity.class));
		} else if (id == R.id.index_search_img || id == R.id.index_search_text) {
			SearchIndexActivity.start(activity, fragment.searchHint == null ? "" : String.valueOf(fragment.searchHint.getText()));
		}
	}
}

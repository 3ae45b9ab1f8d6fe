/*
 * Builds the resource tab's entry page: a search-style title bar and four entry rows, each given
 * an icon, title and subtitle from resources. One shared click listener handles the title bar
 * buttons and all four rows. The title bar's search and download animation run only between
 * onResume and onPause.
 */
package com.cyvolio.downloadprovider.frame.resource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.CommonSearchStyleTitleBar;

public class ResourceFragment extends BaseFragment {

	private ResourceEntryItem channelItem;
	private ResourceEntryItem groupItem;
	private ResourceEntryItem movieItem;
	private ResourceEntryItem todoItem;
	CommonSearchStyleTitleBar titleBar;
	
	private View.OnClickListener clickListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent on every call, so the root is rebuilt each time the view is
		// created.
		mPageRoot = (ViewGroup) inflater.inflate(R.layout.main_tab_resource, null);
		// Single listener passed this fragment and attached to every clickable view below.
		clickListener = new ResourceEntryClickListener(this);
		titleBar = (CommonSearchStyleTitleBar) findViewById(R.id.main_tab_resource_titlebar);
		titleBar.leftButton.setImageResource(R.drawable.common_website_icon_selector);
		titleBar.leftButton.setOnClickListener(clickListener);
		titleBar.editButton.setOnClickListener(clickListener);
		titleBar.qrCodeButton.setOnClickListener(clickListener);
		// The download entrance is made visible before it gets its listener.
		titleBar.downloadEntrance.setVisibility(View.VISIBLE);
		titleBar.downloadEntrance.setOnClickListener(clickListener);
		
		channelItem = (ResourceEntryItem) findViewById(R.id.main_tab_resource_channel);
		// Chained setters configure the row in one expression, since each returns the row.
		channelItem
			.setIcon(R.drawable.entry_channel)
			.setTitle(R.string.main_tab_resource_entry_channel_big_title)
			.setSubtitle(R.string.main_tab_resource_entry_channel_small_title);
		channelItem.setOnClickListener(clickListener);

		
		groupItem = (ResourceEntryItem) findViewById(R.id.main_tab_resource_group);
		groupItem
			.setIcon(R.drawable.entry_group)
			.setTitle(R.string.main_tab_resource_entry_group_big_title)
			.setSubtitle(R.string.main_tab_resource_entry_group_small_title);
		groupItem.setOnClickListener(clickListener);
		
		movieItem = (ResourceEntryItem) findViewById(R.id.main_tab_resource_movie);
		movieItem
			.setIcon(R.drawable.entry_movie_book)
			.setTitle(R.string.main_tab_resource_entry_movie_big_title)
			.setSubtitle(R.string.main_tab_resource_entry_movie_small_title);
		movieItem.setOnClickListener(clickListener);
		
		todoItem = (ResourceEntryItem) findViewById(R.id.main_tab_resource_todo);
		todoItem
			.setIcon(R.drawable.entry_todo)
			.setTitle(R.string.main_tab_resource_entry_todo_big_title)
			.setSubtitle(R.string.main_tab_resource_entry_todo_small_title);
		todoItem.setOnClickListener(clickListener);
		
		return mPageRoot;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Search and the download animation are stopped while hidden and restarted in onResume.
		titleBar.stopSearch();
		titleBar.stopDownloadAnimation();
	}
		
	@Override
	public void onResume() {
		super.onResume();
		// titleBar is already set because onCreateView runs before onResume.
		titleBar.startSearch();
		titleBar.startDownloadAnimation();
	}
}

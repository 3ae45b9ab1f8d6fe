/*
 * Extends the app-tag edit mode for the menu list. While the mode is active, pull-to-refresh is
 * off and the fragment's toolActionBar shows, and SmartCloud's edit-mode listener, if set, is told
 * of each change. Creation applies these before delegating to the base class, and destruction runs
 * the base teardown before undoing them.
 */
package com.cyvolio.fileexplorer.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvolio.fileexplorer.SmartCloud;
import com.cyvolio.fileexplorer.controller.AppTagActionModeCallback;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.widget.toolbar.ToolEditMode;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenu;

final class MenuEditModeCallback extends AppTagActionModeCallback {

	final MenuListFragment fragment;
	MenuEditModeCallback(MenuListFragment fragment, Activity activity,
			Fragment f, FileViewInteractionHub hub, AppTagListView tagListView,
			String appId, String mainPage) {
		super(activity, f, hub, tagListView, appId, mainPage);
		this.fragment = fragment;
	}

	@Override
	public boolean onCreateActionMode(ToolEditMode mode, ToolMenu menu) {
		this.fragment.listView.setPullRefreshEnable(false);
		this.fragment.toolActionBar.setVisibility(View.VISIBLE);
		SmartCloud smartCloud = SmartCloud.getInstance();
		if (smartCloud.editModeListener != null) {
			smartCloud.editModeListener.onEditModeChanged(true);
		}
		// The return value comes from the base class, so the fragment changes above are applied
		// even if it returns false.
		return super.onCreateActionMode(mode, menu);
	}

	@Override
	public void onDestroyActionMode(ToolEditMode mode) {
		super.onDestroyActionMode(mode);
		this.fragment.listView.setPullRefreshEnable(true);
		this.fragment.toolActionBar.setVisibility(View.GONE);
		SmartCloud smartCloud = SmartCloud.getInstance();
		if (smartCloud.editModeListener != null) {
			smartCloud.editModeListener.onEditModeChanged(false);
		}
	}

}

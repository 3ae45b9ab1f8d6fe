/*
 * Pauses the shared IconLoader while the list flings and resumes it on any other scroll state,
 * idle or touch scroll, so icons load only once the list slows down.
 */
package com.cyvolio.fileexplorer.view;

import android.widget.AbsListView;

import com.cyvolio.fileexplorer.model.IconLoader;

final class IconLoadScrollListener implements AbsListView.OnScrollListener {

	final MenuListFragment fragment;
	IconLoadScrollListener(MenuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			IconLoader.getInstance(fragment.activity).pause();
		} else {
			IconLoader.getInstance(fragment.activity).resume();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}

/*
 * Handles the recent-files click: it reports the click both as a ClickEvent through StatAgent and
 * through StatReporter, then opens AppTagActivity from the fragment's activity.
 */
package com.cyvolio.fileexplorer.view;

import android.view.View;

import com.cyvolio.fileexplorer.stat.StatAgent;
import com.cyvolio.fileexplorer.stat.StatReporter;
import com.cyvolio.fileexplorer.stat.event.ClickEvent;

final class LoadMoreClickListener implements View.OnClickListener {

	final MenuListFragment fragment;
	LoadMoreClickListener(MenuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		StatAgent.report(new ClickEvent("recent"));
		StatReporter.reportRecentClick();
		AppTagActivity.start(this.fragment.activity);
	}

}

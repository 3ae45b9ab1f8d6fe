/*
 * Lists app tags in two passes: onCreate fills the adapter from the tags AppTagManager already
 * holds, then LoadAppTagsTask reloads them in the background and refreshes the list. The task
 * clears and refills the shared AppTagManager on a worker thread, and onPostExecute copies its
 * tags back into appTags on the main thread.
 */
package com.cyvolio.fileexplorer.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.AppTagInfo;
import com.cyvolio.fileexplorer.apptag.AppTagLoader;
import com.cyvolio.fileexplorer.apptag.AppTagManager;
import com.cyvolio.fileexplorer.controller.AppTagAdapter;
import com.cyvolio.fileexplorer.provider.dao.AppTag;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;

import java.util.ArrayList;
import java.util.List;

public class MoreAppTagActivity extends BaseActivity {

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_more_app_tag;
	}

	private AppTagAdapter adapter;
	/**
	 * The adapter is given this same list instance, so the list is only cleared and refilled,
	 * never reassigned.
	 */
	private List<AppTag> appTags = new ArrayList<AppTag>();
	private LoadAppTagsTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToolActionBar toolBar = (ToolActionBar) findViewById(R.id.tool_bar);
		toolBar.setTitle(getTitle());
		toolBar.setHomeClick(new View.OnClickListener() {
			@Override
			public final void onClick(View arg0) {
				finish();
			}
		});

		ListView listView = (ListView) findViewById(R.id.list_view);
		List<AppTag> list = AppTagManager.getInstance().getAppTags();
		if (list != null) {
			appTags.addAll(list);
		}
		adapter = new AppTagAdapter(this, appTags);
		listView.setAdapter(adapter);

		loadTask = new LoadAppTagsTask();
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (loadTask != null) {
			// Cancelling keeps onPostExecute from running after the activity is gone.
			loadTask.cancel(true);
		}
	}

	final class LoadAppTagsTask extends AsyncTask<Object, Void, Object> {
		@Override
		protected final Object doInBackground(Object[] params) {
			List<AppTagInfo> groups = AppTagLoader.getInstance(getApplicationContext()).load().items;
			AppTagManager mgr = AppTagManager.getInstance();
			// Clearing first makes the manager hold only the freshly loaded groups.
			mgr.clear();
			mgr.update(groups);
			return null;
		}

		@Override
		protected final void onPostExecute(Object unused) {
			appTags.clear();
			List<AppTag> list = AppTagManager.getInstance().getAppTags();
			// A null result leaves the list empty rather than failing.
			if (list != null) {
				appTags.addAll(list);
			}
			adapter.notifyDataSetChanged();
		}
	}

}

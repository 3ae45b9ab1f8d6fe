/*
 * Shows the download list through a DownloadListFragment placed in one container. The static
 * launch helpers build an explicit intent that carries an int "TaskId" with
 * FLAG_ACTIVITY_CLEAR_TOP; launchFromUc instead uses FLAG_ACTIVITY_NEW_TASK with an "is_from_uc"
 * flag. onCreate passes the task id to the fragment as an argument, and onNewIntent rewrites those
 * same arguments with the newest id and extras. Back, the menu key and onCreateTask are handed to
 * whatever BaseFragment is currently in the container.
 */
package com.cyvolio.downloadprovider.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.service.DownloadService;

public class DownloadListActivity extends ThunderTask {
	private DownloadListFragment listFragment = null;

	public static void launch(Context context) {
		// Passes tab 1 and task id -1, so onCreate gives the fragment -1 rather than the 0 it uses
		// when the extra is absent.
		DownloadListActivity.launchWithTaskId(context, 1, -1);
	}

	public static void launch(Context context, int taskId) {
		DownloadListActivity.launchWithTaskId(context, 1, taskId);
	}

	public static void start(Context context) {
		DownloadListActivity.launch(context);
	}

	public static void start(Context context, int taskId) {
		DownloadListActivity.launch(context, taskId);
	}

	public static void switchDownloadListPage(Context context) {
		DownloadListActivity.launch(context);
	}

	public static void launchWithTask(Context context, int taskId,
			boolean fromSpeedVip) {
		Intent intent = new Intent(context, DownloadListActivity.class);
		// CLEAR_TOP closes any activities above an existing instance of this screen; the launch
		// mode decides whether the id then reaches onNewIntent or a fresh onCreate.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("TaskId", taskId);

		context.startActivity(intent);
	}

	public static void launchWithTaskId(Context context, int tab, int taskId) {
		Intent intent = new Intent(context, DownloadListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("TaskId", taskId);

		context.startActivity(intent);
	}

	public static void launchWithTaskOnly(Context context, int taskId) {
		Intent intent = new Intent(context, DownloadListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("TaskId", taskId);
		context.startActivity(intent);
	}

	public static void launchFromUc(Context context) {
		Intent intent = new Intent(context, DownloadListActivity.class);
		// NEW_TASK lets this start from a context that is not an Activity, such as a service or
		// the application.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("is_from_uc", true);
		context.startActivity(intent);
	}

	@Override
	protected void onCreateTask(boolean fromNewIntent, int taskId) {
		// The fragment is looked up by container id, so this reaches whichever fragment the last
		// transaction placed there; the container must hold a BaseFragment.
		BaseFragment listFragment = (BaseFragment) mFragmentManager
				.findFragmentById(R.id.download_list_seperate_container);

		listFragment.onCreateTask(fromNewIntent, taskId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.download_list_seperate_view);

		Bundle bundle = new Bundle();
		bundle.putBoolean("from_which_activity", true);
		// Defaults to 0 when the extra is missing, while the launch helpers pass -1 when there is
		// no specific task.
		int mTaskid = DownloadListActivity.this.getIntent().getIntExtra(
				"TaskId", 0);
		bundle.putInt("TaskId", mTaskid);

		this.listFragment = new DownloadListFragment();
		this.listFragment.setArguments(bundle);

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.replace(R.id.download_list_seperate_container,
				this.listFragment);
		// commitAllowingStateLoss commits even after state has been saved, but a commit made then
		// is not kept across a restore; the fragment attaches only when the transaction runs.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		BaseFragment listFragment = (BaseFragment) mFragmentManager
				.findFragmentById(R.id.download_list_seperate_container);
		// The existing argument bundle is changed in place, so the fragment reads the new TaskId
		// and the full intent extras under "from_bundle".
		Bundle bundle = listFragment.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
			bundle.putBoolean("from_which_activity", true);
			listFragment.setArguments(bundle);
		}

		int mTaskid = intent.getIntExtra("TaskId", 0);
		DebugLog.log("dev.log", "new Intent:  " + mTaskid);
		bundle.putInt("TaskId", mTaskid);
		bundle.putBundle("from_bundle", intent.getExtras());
	}

	@Override
	public void onResume() {
		DebugLog.log("dev.log", "activity resume  ");
		super.onResume();
		// Starts the download service with no callback if no instance is running yet.
		if (DownloadService.getInstance() == null) {
			DownloadService.start((DownloadService.ServiceCallback) null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		BaseFragment listFragment = (BaseFragment) mFragmentManager
				.findFragmentById(R.id.download_list_seperate_container);

		// The fragment returns true when it handled back itself; only an unhandled press finishes
		// the activity.
		if (!listFragment.onBackPressed()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeated events from a held key are consumed, so the menu action fires once for each
		// press.
		if (event.getRepeatCount() != 0) {
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			BaseFragment listFragment = (BaseFragment) mFragmentManager
					.findFragmentById(R.id.download_list_seperate_container);
			// The fragment's return value decides whether the menu key counts as handled.
			return listFragment.onMenuPressed();

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

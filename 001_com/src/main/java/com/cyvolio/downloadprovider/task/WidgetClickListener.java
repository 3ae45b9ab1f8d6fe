package com.cyvolio.downloadprovider.task;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The buttons of the task list: title bar, edit bar, delete bar, the tips and the batch menu.
 */
final class WidgetClickListener implements View.OnClickListener {
	// The tip types of DownloadListFragment.handleTipClick.
	private static final String TIP_STORAGE = "type_storage";
	private static final String TIP_SDCARD = "type_sdcard";
	private static final String TIP_NET_DISABLE = "type_net_disable";
	private static final String TIP_CHECK_NETWORK = "type_check_network";

	private final DownloadListFragment fragment;

	WidgetClickListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == fragment.mLyNormalTitle.backBtn) {
			fragment.handleTitleBarLeftClick();
		} else if (v == fragment.mLyNormalTitle.menuBtn) {
			fragment.showBatchPW();
		} else if (v == fragment.mLyNormalTitle.addBtn) {
			fragment.switchToCreateTaskPage();
		} else if (v == fragment.mLyEditTitle.cancelBtn) {
			fragment.dispatchBackEvent();
		} else if (v == fragment.mLyEditTitle.selectAllBtn) {
			fragment.handleAllSelectEvent();
			fragment.handleTitleByTaskClick();
		} else if (v == fragment.mLyBottomDel) {
			int count = fragment.mAdapter.getSelectedCount();
			if (count > 0) {
				fragment.showDeleteDialog(count);
			}
		} else if (v == fragment.mListViewTail) {
			// The floating title of the finished tasks: go to the first finished task.
			fragment.mListView.setSelection(fragment.mAdapter.getRunningList().size());
		} else {
			onClickById(v);
		}
	}

	private void onClickById(View v) {
		int id = v.getId();
		if (id == R.id.layout_download_list_insufficient_storage) {
			fragment.handleTipClick(TIP_STORAGE, false);
		} else if (id == R.id.btn_download_list_storage_opt) {
			fragment.handleTipClick(TIP_STORAGE, true);
		} else if (id == R.id.layout_download_list_check_network) {
			fragment.handleTipClick(TIP_CHECK_NETWORK, false);
		} else if (id == R.id.btn_download_list_checknet_opt) {
			fragment.handleTipClick(TIP_CHECK_NETWORK, true);
		} else if (id == R.id.layout_download_list_sdcard) {
			fragment.handleTipClick(TIP_SDCARD, false);
		} else if (id == R.id.btn_download_list_sdcard_opt) {
			fragment.handleTipClick(TIP_SDCARD, true);
		} else if (id == R.id.layout_download_list_network) {
			fragment.handleTipClick(TIP_NET_DISABLE, false);
		} else if (id == R.id.batch_start) {
			fragment.dismissSharePW();
			fragment.onResumeStart();
		} else if (id == R.id.batch_pause) {
			fragment.dismissSharePW();
			fragment.onBatchPauseTasks();
		} else if (id == R.id.batch_switch_create) {
			fragment.dismissSharePW();
			fragment.switchToCreateTaskPage();
		} else if (id == R.id.batch_delete) {
			fragment.dismissSharePW();
			fragment.enterEditMode(v, null, false);
		}
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.io.File;

/** The download bar of BtFileExplorerActivity: a BT task of the chosen files, then the screen closes. */
final class DownloadClickListener implements View.OnClickListener {
	private final BtFileExplorerActivity activity;

	DownloadClickListener(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedSeeds.isEmpty()) {
			ToastUtil.show(activity, ToastType.XLTOAST_TYPE_ALARM, "请选择要下载的文件");
			return;
		}
		if (activity.taskManager == null) {
			return;
		}
		String name = new File(activity.torrentPath).getName();
		if (name.toLowerCase().endsWith(".torrent")) {
			name = name.substring(0, name.length() - ".torrent".length());
		}
		boolean created = activity.taskManager.createBtTask(activity.torrentPath, name, activity.getSelectedIndexes());
		ToastUtil.show(activity, created ? ToastType.XLTOAST_TYPE_SUC : ToastType.XLTOAST_TYPE_ALARM,
				created ? name + " 添加成功!" : "任务添加失败");
		if (created) {
			activity.finish();
			activity.overridePendingTransition(R.anim.translate_between_interface_left_in,
					R.anim.translate_between_interface_right_out);
		}
	}
}

package com.cyvolio.downloadprovider.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * Carries out the operation chosen after a long press on a task row.
 */
final class LongClickOperateListener implements LongClickOperateDialog.OperateDialogListener {
	private final DownloadListFragment fragment;

	LongClickOperateListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOperate(int operation, TaskItemInfo item) {
		switch (operation) {
		case LongClickOperateDialog.OP_DETAILS:
			fragment.switchToTaskDetailPage(item);
			break;
		case LongClickOperateDialog.OP_PAUSE:
			fragment.pauseDownTask(item);
			break;
		case LongClickOperateDialog.OP_RESUME:
			fragment.onPausedOrFailClick(item, item.taskState == 4 ? 1 : 2);
			break;
		case LongClickOperateDialog.OP_REDOWNLOAD:
			fragment.showRedownloadDialog(item);
			break;
		case LongClickOperateDialog.OP_DELETE:
			fragment.mAdapter.resetSelection();
			fragment.mAdapter.toggleSelection(item);
			fragment.showDeleteDialog(1);
			break;
		case LongClickOperateDialog.OP_VOD:
			fragment.startVodPlay(item);
			break;
		case LongClickOperateDialog.OP_COPY_URL:
			ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(item.fileName, item.url));
			break;
		case LongClickOperateDialog.OP_SHARE:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, item.fileName);
			share.putExtra(Intent.EXTRA_TEXT, item.url);
			fragment.startActivity(Intent.createChooser(share, item.fileName));
			break;
		default:
			break;
		}
	}
}

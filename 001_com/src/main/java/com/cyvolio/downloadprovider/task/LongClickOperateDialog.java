package com.cyvolio.downloadprovider.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * The task list's long-press menu: TaskLongClickDialog for the row's task (its name, size, times,
 * delete, copy link, share, details, play), with pause or start and download again for the row's
 * state. The chosen operation goes to the OperateDialogListener.
 */
public class LongClickOperateDialog extends TaskLongClickDialog {
	public static final int OP_DETAILS = 0;
	public static final int OP_PAUSE = 1;
	public static final int OP_RESUME = 2;
	public static final int OP_REDOWNLOAD = 3;
	public static final int OP_DELETE = 4;
	public static final int OP_COPY_URL = 5;
	public static final int OP_SHARE = 6;
	public static final int OP_VOD = 7;

	public interface OperateDialogListener {
		void onOperate(int operation, TaskItemInfo item);
	}

	private final OperateDialogListener listener;
	private TaskItemInfo item;

	public LongClickOperateDialog(Context context, OperateDialogListener listener) {
		this(context, listener, new ItemOperations());
	}

	private LongClickOperateDialog(Context context, OperateDialogListener listener, ItemOperations operations) {
		super(context, operations);
		operations.dialog = this;
		this.listener = listener;
	}

	public void setTaskItem(TaskItemInfo item) {
		this.item = item;
		DownloadService service = DownloadService.getInstance();
		TaskInfo task = service != null ? service.getTaskInfo((int) item.taskId) : null;
		if (task == null) {
			task = new TaskInfo();
			task.mTaskId = (int) item.taskId;
			task.mFileName = item.fileName;
			task.mUrl = item.url;
			task.mFileSize = item.fileSize;
			task.mTaskState = Integer.numberOfTrailingZeros(item.taskState);
		}
		setTaskData(task);
		ViewGroup items = (ViewGroup) findViewById(R.id.dlg_delete).getParent();
		int at = items.indexOfChild(findViewById(R.id.dlg_delete));
		if (item.taskState == 1 || item.taskState == 2) {
			items.addView(button(R.string.task_op_pause, OP_PAUSE), at++);
		} else if (item.taskState == 4 || item.taskState == 16) {
			items.addView(button(R.string.task_op_resume, OP_RESUME), at++);
		}
		items.addView(button(R.string.task_op_redownload, OP_REDOWNLOAD), at);
	}

	private TextView button(int text, final int operation) {
		TextView button = new TextView(findViewById(R.id.dlg_delete).getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operate(operation);
			}
		});
		return button;
	}

	void operate(int operation) {
		dismiss();
		if (listener != null && item != null) {
			listener.onOperate(operation, item);
		}
	}

	/** The items of TaskLongClickDialog as operations of the row. */
	static final class ItemOperations implements ILongClickDialogItem {
		LongClickOperateDialog dialog;

		@Override
		public void clickOpen(TaskInfo taskInfo) {
			dialog.operate(OP_DETAILS);
		}

		@Override
		public void clickDelete(TaskInfo taskInfo) {
			dialog.operate(OP_DELETE);
		}

		@Override
		public void clickCopyUrl(TaskInfo taskInfo) {
			dialog.operate(OP_COPY_URL);
		}

		@Override
		public void clickShare(TaskInfo taskInfo) {
			dialog.operate(OP_SHARE);
		}

		@Override
		public void clickDetail(TaskInfo taskInfo) {
			dialog.operate(OP_DETAILS);
		}

		@Override
		public void clickCloudVod(TaskInfo taskInfo) {
			dialog.operate(OP_VOD);
		}
	}
}

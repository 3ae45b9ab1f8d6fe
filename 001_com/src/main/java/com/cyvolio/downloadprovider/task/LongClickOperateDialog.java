package com.cyvolio.downloadprovider.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * The operations of a task row after a long press: details, pause or start, download again,
 * delete. The chosen one goes to the OperateDialogListener.
 */
public class LongClickOperateDialog extends Dialog {
	public static final int OP_DETAILS = 0;
	public static final int OP_PAUSE = 1;
	public static final int OP_RESUME = 2;
	public static final int OP_REDOWNLOAD = 3;
	public static final int OP_DELETE = 4;

	public interface OperateDialogListener {
		void onOperate(int operation, TaskItemInfo item);
	}

	private final OperateDialogListener listener;
	private TaskItemInfo item;

	public LongClickOperateDialog(Context context, OperateDialogListener listener) {
		super(context);
		this.listener = listener;
	}

	public void setTaskItem(TaskItemInfo item) {
		this.item = item;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(button(R.string.task_op_details, OP_DETAILS));
		if (item.taskState == 1 || item.taskState == 2) {
			root.addView(button(R.string.task_op_pause, OP_PAUSE));
		} else if (item.taskState == 4 || item.taskState == 16) {
			root.addView(button(R.string.task_op_resume, OP_RESUME));
		}
		root.addView(button(R.string.task_op_redownload, OP_REDOWNLOAD));
		root.addView(button(R.string.task_op_delete, OP_DELETE));
		setContentView(root);
		setCanceledOnTouchOutside(true);
	}

	private Button button(int text, final int operation) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onOperate(operation, item);
				}
			}
		});
		return button;
	}
}

package com.cyvolio.downloadprovider.task.create;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.remote.ui.RemoteTaskActivity;

/**
 * The task list's "new task" choice: by link (CreateUrlTask) or by torrent (CreateBtTask).
 */
public class CreateTaskDialog extends Dialog {
	public static final int PAGE_URL = 0;
	public static final int PAGE_BT = 1;

	/** Told which create screen was opened. */
	public interface PageListener {
		void onPageSelected(int page);
	}

	private Object listFragment;
	private PageListener pageListener;
	/** Opened by a device's task screen: the create screens hand the link back to it. */
	private boolean remote;

	public CreateTaskDialog(Context context) {
		super(context);
	}

	/** The list that opened the dialog. */
	public void setListFragment(Object listFragment) {
		this.listFragment = listFragment;
	}

	public void setPageListener(PageListener listener) {
		pageListener = listener;
	}

	/** The remote task screen's name for setPageListener. */
	public void setOnCreateListener(PageListener listener) {
		remote = true;
		setPageListener(listener);
	}

	/** Builds the dialog's buttons now, before it is shown. */
	public void init() {
		create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(button(R.string.create_url_task_title, PAGE_URL, CreateUrlTask.class));
		root.addView(button(R.string.create_bt_task_title, PAGE_BT, CreateBtTask.class));
		setContentView(root);
		setCanceledOnTouchOutside(true);
	}

	private Button button(int text, final int page, final Class<?> screen) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), screen);
				if (remote) {
					intent.putExtra(RemoteTaskActivity.logTag, "create_remote");
				}
				getContext().startActivity(intent);
				if (pageListener != null) {
					pageListener.onPageSelected(page);
				}
				dismiss();
			}
		});
		return button;
	}
}

package com.cyvolio.downloadprovider.task.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.remote.ui.RemoteTaskActivity;
import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * The create-task screen of a link: the link typed (or handed in as the intent's data or
 * EXTRA_TEXT) becomes a download task; the screen closes once the task is made, back to the list
 * that opened it. Opened from a device's task screen ("create_remote"), the link goes back to that
 * screen, which makes the task on the device.
 */
public class CreateUrlTask extends ThunderTask {
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_task_input);
		((TextView) findViewById(R.id.create_task_title)).setText(R.string.create_url_task_title);
		input = (EditText) findViewById(R.id.create_task_input);
		input.setHint(R.string.create_url_task_hint);
		Intent intent = getIntent();
		if (intent.getData() != null) {
			input.setText(intent.getDataString());
		} else if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
			input.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
		}
		Button ok = (Button) findViewById(R.id.create_task_ok);
		ok.setText(R.string.create_task_download);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFromInput();
			}
		});
	}

	final void createFromInput() {
		String url = input.getText().toString().trim();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if ("create_remote".equals(getIntent().getStringExtra(RemoteTaskActivity.logTag))) {
			// opened from a device's task screen: the link goes back to it, a task on the device
			startActivity(new Intent(this, RemoteTaskActivity.class).putExtra(RemoteTaskActivity.logTag, "create_remote")
					.putExtra("type_name", 1).putExtra("url", url)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			finish();
			return;
		}
		createLocalTask(url, null, 0L, null, null, null, 0, null, null);
	}

	@Override
	protected void onCreateTask(boolean success, int taskId) {
		if (success) {
			finish();
		}
	}
}

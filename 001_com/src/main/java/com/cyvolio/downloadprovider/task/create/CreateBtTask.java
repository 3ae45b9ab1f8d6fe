package com.cyvolio.downloadprovider.task.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * The create-task screen of a torrent: the path of a .torrent file (the last one opened, or a
 * file handed in as the intent's data) opens its file list (BtFileExplorerActivity), where the
 * files to download are chosen.
 */
public class CreateBtTask extends ThunderTask {
	/** Report code of a torrent opened from this screen. */
	public static final int FROM_CREATE_BT_TASK = 11;
	/** The last torrent opened (same key as CreateHomepageDialog.LAST_TORRENT_OPEN_PATH). */
	public static final String EXTRA_LAST_TORRENT_OPEN_PATH = "last_torrent_open_path";
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_task_input);
		((TextView) findViewById(R.id.create_task_title)).setText(R.string.create_bt_task_title);
		input = (EditText) findViewById(R.id.create_task_input);
		input.setHint(R.string.create_bt_task_hint);
		Intent intent = getIntent();
		if (intent.getData() != null && intent.getData().getPath() != null) {
			input.setText(intent.getData().getPath());
		} else if (intent.getStringExtra(EXTRA_LAST_TORRENT_OPEN_PATH) != null) {
			input.setText(intent.getStringExtra(EXTRA_LAST_TORRENT_OPEN_PATH));
		}
		Button ok = (Button) findViewById(R.id.create_task_ok);
		ok.setText(R.string.create_bt_task_open);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = input.getText().toString().trim();
				if (!TextUtils.isEmpty(path)) {
					BtFileExplorerActivity.StartCreateBtTask(CreateBtTask.this, path, FROM_CREATE_BT_TASK);
					finish();
				}
			}
		});
	}
}

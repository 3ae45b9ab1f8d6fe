package com.cyvolio.downloadprovider.task.create;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TorrentSeedInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The BT file list of a torrent: its files, all chosen at first; the chosen ones become one BT
 * task.
 */
public class BtFileExplorerActivity extends ThunderTask {
	public static final String EXTRA_TORRENT_PATH = "torrent_path";
	public static final String EXTRA_FROM = "from";

	private String torrentPath;
	private TorrentSeedInfo[] seeds;
	private ListView listView;

	/** Opens the file list of the torrent at path (a file path or a file:// uri). */
	public static void StartCreateBtTask(Context context, String path, int from) {
		Intent intent = new Intent(context, BtFileExplorerActivity.class);
		intent.putExtra(EXTRA_TORRENT_PATH, path);
		intent.putExtra(EXTRA_FROM, from);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void StartCreateBtTask(Context context, String path, int from, Object extra) {
		StartCreateBtTask(context, path, from);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_torrent_files);
		torrentPath = getIntent().getStringExtra(EXTRA_TORRENT_PATH);
		if (torrentPath == null && getIntent().getData() != null) {
			torrentPath = getIntent().getData().toString();
		}
		if (torrentPath != null && torrentPath.startsWith("file://")) {
			torrentPath = Uri.parse(torrentPath).getPath();
		}
		DownloadService service = DownloadService.getInstance();
		if (service == null) {
			service = DownloadService.start(this);
		}
		seeds = torrentPath != null ? service.getTorrentSeedInfo(torrentPath) : null;
		TextView title = (TextView) findViewById(R.id.bt_torrent_files_title);
		listView = (ListView) findViewById(R.id.bt_torrent_files_list);
		Button ok = (Button) findViewById(R.id.bt_torrent_files_ok);
		ok.setText(R.string.create_task_download);
		if (seeds == null) {
			title.setText(R.string.bt_file_explorer_unreadable);
			ok.setEnabled(false);
			return;
		}
		title.setText(new java.io.File(torrentPath).getName());
		List<String> rows = new ArrayList<String>();
		for (TorrentSeedInfo seed : seeds) {
			rows.add(seed.mFilePath + seed.mFileName + "  (" + android.text.format.Formatter.formatFileSize(this, seed.mFileSize) + ")");
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		for (int i = 0; i < rows.size(); i++) {
			listView.setItemChecked(i, true);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createBtTask();
			}
		});
	}

	final void createBtTask() {
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		List<Integer> chosen = new ArrayList<Integer>();
		for (int i = 0; i < seeds.length; i++) {
			if (checked.get(i)) {
				chosen.add(seeds[i].mFileIndex);
			}
		}
		if (chosen.isEmpty()) {
			Toast.makeText(this, R.string.bt_file_explorer_none_selected, Toast.LENGTH_SHORT).show();
			return;
		}
		int[] indexes = new int[chosen.size()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = chosen.get(i);
		}
		boolean success = DownloadService.getInstance().createBtTask(torrentPath, null, indexes);
		handleTaskOperator(success ? MSG_TASK_CREATED : MSG_TASK_CREATE_FAILED, 0, -1, null);
		if (success) {
			finish();
		}
	}
}

/*
 * Lists the .torrent files found under the SD card directory and starts a BT task for the one the
 * user picks. onCreate starts a loading animation and a thread that scans recursively; the result
 * reaches mHandler as SCAN_BT_FILE and replaces the list the adapter reads. Tapping a file that
 * still exists opens a confirm dialog. OK starts ParseTorrentThread, which fetches the torrent's
 * seed info from the inherited mService into mSeedInfoList and posts FINISH_PARSING_TORRENT_FILES;
 * the handler then requests a task covering every file index. Task results come back through
 * mTaskHandler, which is registered with the service in onServiceReady and onResume.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.report.ReportProtocol;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.service.TorrentSeedInfo;
import com.cyvolio.downloadprovider.util.Util;

import java.io.File;
import java.util.ArrayList;

public class BtFileListActivity extends BaseActivity {
	
	private static final String TAG = "BtFileListActivity";

	/**
	 * Message codes handled by mHandler.
	 */
	private static final int SCAN_BT_FILE = 0x11ef;
	private static final int FINISH_PARSING_TORRENT_FILES = 0x11ff;
	
	private ImageView mWaitView;
	private RelativeLayout mWaitLayout;
	private ImageView mEmptyView;
	private Button mBackBtn;
	private ListView mFileListView;
	private FileListAdapter mFileListAdapter;
	/**
	 * Data read directly by the adapter, replaced by the scan result.
	 */
	private ArrayList<String> mBtFileList = new ArrayList<String>();
	/**
	 * Filled on the scan thread and returned by scanTempFile, so after SCAN_BT_FILE both fields
	 * refer to the same list.
	 */
	private ArrayList<String> mTempList = new ArrayList<String>();
	/**
	 * Keeps the animation loop rescheduling itself; cleared when scan results arrive or on
	 * destroy.
	 */
	private boolean mIsWaitShow = true;
	private Dialog mBtDialog;
	/**
	 * Written by ParseTorrentThread before it posts its message, then read by mHandler.
	 */
	private TorrentSeedInfo[] mSeedInfoList;
	
	private Handler mTaskHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DownloadService.MSG_TASK_CREATED:
				TaskInfo fileInfo = (TaskInfo) msg.obj;
				// A toast is shown unless this is a first download, in which case a dialog is
				// shown instead.
				if (!Util.isFirstDownload(BtFileListActivity.this)) {
					// 判断是否是首次下载
					Util.showToast(BtFileListActivity.this, "\u4efb\u52a1" + fileInfo.mFileName
							+ "\u6dfb\u52a0\u6210\u529f!", Toast.LENGTH_SHORT);
				} else {
					showFirstDownloadDialog();
				}
				break;
			case DownloadService.MSG_TASK_CREATE_FAILED:
				fileInfo = (TaskInfo) msg.obj;
				// arg1 carries the error code. Each matching code replaces the default text, and
				// the codes are distinct, so at most one branch applies.
				int lastErrCode = msg.arg1;
				String note = "\u521b\u5efa\u4efb\u52a1\u5931\u8d25,\u4e0b\u8f7d\u5730\u5740\u4e0d\u6b63\u786e";
				if (lastErrCode == 102409
						|| lastErrCode == 102416) {
					note = "\u521b\u5efa\u4efb\u52a1\u5931\u8d25," + fileInfo.mFileName + "\u5df2\u5b58\u5728!";
				}
				if (lastErrCode == 13) {
					// For this code the text depends on whether an SD card exists.
					if (!Util.isSDCardExist()) {
						note = "SD\u5361\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u4e0b\u8f7d!";
					} else {
						note = "\u521b\u5efa\u4efb\u52a1" + fileInfo.mFileName + "\u5931\u8d25!";
					}
				}
				if (lastErrCode == 3173) {
					note = "\u521b\u5efa\u4efb\u52a1\u5931\u8d25,\u78c1\u76d8\u7a7a\u95f4\u4e0d\u8db3";
				}
				Util.showToast(BtFileListActivity.this, note, Toast.LENGTH_SHORT);
				break;
			}
		}
	};
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SCAN_BT_FILE:
				mIsWaitShow = false;
				mWaitLayout.setVisibility(View.GONE);
				// The scanned list arrives with this message, so it is checked before use.
				mBtFileList = (ArrayList<String>) msg.obj;
				// A null result shows the empty view and skips the adapter refresh.
				if (mBtFileList == null) {
					mEmptyView.setVisibility(View.VISIBLE);
					break;
				}
				if (mBtFileList.size() == 0) {
					mEmptyView.setVisibility(View.VISIBLE);
				}
				// The adapter reads mBtFileList directly, so a refresh is enough after the field
				// is replaced.
				if (mFileListAdapter != null) {
					mFileListAdapter.notifyDataSetChanged();
				}
				break;

			case FINISH_PARSING_TORRENT_FILES:
				// An empty or missing seed list creates no task.
				if (mSeedInfoList == null || mSeedInfoList.length == 0) {
					Util.showToast(BtFileListActivity.this, "\u79cd\u5b50\u6587\u4ef6\u4e3a\u7a7a",
							Toast.LENGTH_SHORT);
					return;
				}
				String torrentPath = (String) msg.obj;
				String fileName = extractFileName(torrentPath);
				if (fileName != null) {
					// Selects every file in the torrent; e.g. 3 entries give {0, 1, 2}.
					int[] indexList = new int[mSeedInfoList.length];
					for (int index = 0; index < mSeedInfoList.length; index++) {
						indexList[index] = index;
					}
					mService.createBtTask(torrentPath, fileName, indexList);
					ReportProtocol.reportDownloadSrc(mService.getPeerId(),
							getString(R.string.version),
							getString(R.string.product_id), 3);
				}
				break;
			}
		}
	};
	
	/**
	 * Started once in onCreate; posts its result to the main thread through mHandler.
	 */
	private Thread mScanFileThread = new Thread() {

		@Override
		public void run() {
			ArrayList<String> list = scanTempFile(Util.getSDCardDir());
			mHandler.obtainMessage(SCAN_BT_FILE, list).sendToTarget();
		}
		
	};
	
	private Handler mAnimHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mIsWaitShow) {
				int level = mWaitView.getBackground().getLevel();
				// Cycles the background drawable level 0 to 11 every 100 ms; after 11 it wraps to
				// 0.
				level = (level == 11) ? 0 : level + 1;
				mWaitView.getBackground().setLevel(level);
				mAnimHandler.sendEmptyMessageDelayed(0, 100);
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		// The animation starts before the scan thread so the wait view animates while the scan
		// runs.
		mAnimHandler.sendEmptyMessage(0);
		mScanFileThread.start();
	}

	private void initUI() {
		setContentView(R.layout.bt_file_list_activity);
		mWaitView = (ImageView) findViewById(R.id.bt_file_list_wait);
		mWaitLayout = (RelativeLayout) findViewById(R.id.bt_file_list_wait_layout);
		mEmptyView = (ImageView) findViewById(R.id.bt_file_list_empty);
		mBackBtn = (Button) findViewById(R.id.bt_file_list_back);
		mFileListView = (ListView) findViewById(R.id.bt_file_list);
		mFileListView.setScrollbarFadingEnabled(true);
		mFileListView.setSelector(R.drawable.bt_download_manager_task_selected_bg);
		mFileListAdapter = new FileListAdapter();
		mFileListView.setAdapter(mFileListAdapter);
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String path = mBtFileList.get(position);
				File f = new File(path);
				// The file may have been removed since the scan, so a missing entry is dropped
				// from the list instead of opening the dialog.
				if (f.exists()) {
					showBtDialog(path);
				} else {
					mBtFileList.remove(position);
					mFileListAdapter.notifyDataSetChanged();
					Util.showToast(BtFileListActivity.this, "\u8be5\u6587\u4ef6\u5df2\u88ab\u5220\u9664", Toast.LENGTH_SHORT);
				}
			}
		});
		
	}
	
	private void showBtDialog(final String filePath) {
		// Closes any earlier dialog so only one is open.
		dismissDialog();
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bt_file_list_dialog, null);
		Button okBtn = (Button) view.findViewById(R.id.bt_dialog_seed_ok);
		Button cancelBtn = (Button) view.findViewById(R.id.bt_dialog_seed_cancel);
		((TextView) view.findViewById(R.id.bt_dialog_seed_name)).setText(extractFileName(filePath));
		((TextView) view.findViewById(R.id.bt_dialog_seed_size)).setText(com.cyvolio.downloadprovider.util.LogUtil.formatSize(new File(filePath).length()));
		mBtDialog = new Dialog(this, R.style.bt_dialog);
		mBtDialog.setContentView(view);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mBtDialog.dismiss();
				mBtDialog = null;
				// Parsing runs on a new thread, keeping the service call off the main thread.
				new ParseTorrentThread(filePath).start();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mBtDialog.dismiss();
				mBtDialog = null;
			}
		});
		try {
			mBtDialog.show();
			// The size is set after show(), converting 270 by 150 dp to pixels.
			mBtDialog.getWindow().setLayout(Util.dip2px(this, 270), Util.dip2px(this, 150));			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void dismissDialog() {
		if (mBtDialog != null) {
			try {
				if (mBtDialog.isShowing()) {
					mBtDialog.dismiss();
				}
				mBtDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Results accumulate in the mTempList field rather than a local list.
	 */
	private ArrayList<String> scanTempFile(String filePath) {
		scanFile(filePath);
		return mTempList;
	}
	
	/**
	 * Walks directories depth-first and collects paths that end with ".torrent" (case-sensitive).
	 * Null, empty or missing paths and unlistable or empty directories add nothing.
	 */
	private void scanFile(String filePath) {
		if (filePath == null || filePath.equals("")) {
			return;
		}
		File f = new File(filePath);
		if (!f.exists()) {
			return;
		}
		if (!f.isDirectory()) {
			if (filePath.endsWith(".torrent")) {
				mTempList.add(filePath);
				
			}
		} else {
			try {
				File[] fs = f.listFiles();
				if (fs == null || fs.length == 0) {
					return;
				}
				for (int i = 0; i < fs.length; i++) {
					if (fs[i].isDirectory()) {
						scanFile(fs[i].getPath());
					} else {
						String path = fs[i].getPath();
						if (path != null && !path.equals("")) {
							if (path.endsWith(".torrent")) {
								mTempList.add(path);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Indexes straight into mBtFileList.
	 */
	private class FileListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mBtFileList.size();
		}

		@Override
		public String getItem(int position) {
			return mBtFileList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FileItemHolder holder = null;
			if (convertView == null) {
				holder = new FileItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.bt_file_list_item, null);
				holder.mFileIcon = (ImageView) convertView.findViewById(R.id.bt_file_icon);
				holder.mFileName = (TextView) convertView.findViewById(R.id.bt_file_name);
				convertView.setTag(holder);
			} else {
				holder = (FileItemHolder) convertView.getTag();
				// A recycled view without a holder is replaced by a fresh inflation.
				if (holder == null) {
					holder = new FileItemHolder();
					convertView = getLayoutInflater().inflate(R.layout.bt_file_list_item, null);
					holder.mFileIcon = (ImageView) convertView.findViewById(R.id.bt_file_icon);
					holder.mFileName = (TextView) convertView.findViewById(R.id.bt_file_name);
					convertView.setTag(holder);
				}
			}
			String path = getItem(position);
			String name = extractFileName(path);
			// Paths with no extractable name are removed while binding; e.g. "a.torrent" has no
			// '/', so extractFileName returns null.
			if (name == null || name.equals("")) {
				mBtFileList.remove(position);
				notifyDataSetChanged();
			} else {
				holder.mFileName.setText(name);
			}
			return convertView;
		}
		
	}
	
	private final class FileItemHolder {
		ImageView mFileIcon;
		TextView mFileName;
	}
	
	private class ParseTorrentThread extends Thread {
		
		private String mTorrentPath;
		
		public ParseTorrentThread(String torrentPath) {
			mTorrentPath = torrentPath;
		}

		@Override
		public void run() {
			// Returns early when the service is not yet bound.
			if (mService == null) {
				Util.showToast(BtFileListActivity.this, "\u4e0b\u8f7d\u670d\u52a1\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210,\u8bf7\u7a0d\u5019", Toast.LENGTH_SHORT);
				return;
			}
			if (mTorrentPath == null || mTorrentPath.equals("")) {
				return;
			}
			mSeedInfoList = mService.getTorrentSeedInfo(mTorrentPath);
			Message msg = mHandler.obtainMessage(FINISH_PARSING_TORRENT_FILES);
			msg.obj = mTorrentPath;
			msg.sendToTarget();
		}
	}
	
	/**
	 * Returns the text after the last '/'; e.g. "/sdcard/a/b.torrent" gives "b.torrent". It
	 * returns null for a null or empty path or one without '/', and "" for a path ending in '/'.
	 */
	private String extractFileName(String path) {
		if (path == null || path.equals("")) { 
			return null;
		}
		String name = null;
		int index = path.lastIndexOf('/');
		if (-1 != index) {
			name = path.substring(index + 1);
		}
		return name;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-registers the task listener when the service is already available.
		if (mService != null) {
			mService.setListener(mTaskHandler);
		}
	}

	@Override
	protected void onServiceReady() {
		mService.setListener(mTaskHandler);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the animation loop, then drops any pending scan result so it is not delivered
		// after destroy.
		mIsWaitShow = false;
		dismissDialog();
		if (mScanFileThread != null) {
			if (mScanFileThread.isAlive() && !mScanFileThread.isInterrupted()) {
				mScanFileThread.interrupt();
			}
			mScanFileThread = null;
		}
		mHandler.removeMessages(SCAN_BT_FILE);
		mBtFileList.clear();
	}
	
}

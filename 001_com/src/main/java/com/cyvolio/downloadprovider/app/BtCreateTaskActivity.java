/*
 * Starts a download from a typed address, with a back button and a button that opens
 * BtFileListActivity. The create button passes the trimmed, non-empty address to the download
 * service from the base activity. The outcome arrives later as messages to mTaskHandler, which
 * becomes the service listener once the service is available. Success clears the input and shows
 * either a first-download dialog or a toast; failure maps the reason code to a message.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.report.ReportProtocol;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.Util;

/**
 * bt下载 创建任务
 * 
 */
public class BtCreateTaskActivity extends BaseActivity {
	private static final String TAG = "BtCreateTaskActivity";
	private Button mBackBtn;
	private Button mScanBtFileBtn;
	private Button mCreateTaskBtn;
	private EditText mInputText;
	private boolean mIsNeedAllSelect = true;   //计算输入框长度与选中,若长度非0，第一次点击输入框，全选
	public static void startCreateTaskActivity(Activity context) {
		Intent intent = new Intent(context, BtCreateTaskActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	private void initUI() {
		setContentView(R.layout.bt_createtask_activity);
		mBackBtn = (Button) findViewById(R.id.bt_create_tast_back);
		mScanBtFileBtn = (Button) findViewById(R.id.bt_createtask_scan_bt);
		mInputText = (EditText) findViewById(R.id.bt_createtask_input);
		mCreateTaskBtn = (Button) findViewById(R.id.bt_createtask_create);


		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mScanBtFileBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BtCreateTaskActivity.this,BtFileListActivity.class);
				startActivity(i);
			}
		});

		mCreateTaskBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so whitespace-only input is rejected with a toast and never reaches the
				// service.
				String url = mInputText.getText().toString().trim();
				if (url.equals("")) {
					Util.showToast(BtCreateTaskActivity.this,"下载地址不能为空", Toast.LENGTH_SHORT);
				} else
					addNewTaskByUrl(url);
			}
		});
		mInputText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mInputText.requestFocus(); // 输入框获得焦点
				int length = mInputText.getText().toString().length();     //获得长度，计算后是否能选中
				// Selects everything only on the first click that finds text. The flag is never
				// set back to true, so later clicks just place the cursor.
				if (length != 0 && mIsNeedAllSelect) {
					mIsNeedAllSelect = false;
					mInputText.setSelection(0, length);    // 第一次点击，直接选中所有
				}
			}
		});
	}

	/**
	 * 通过下载链接创建下载任务
	 * 
	 * @param url
	 */
	private boolean addNewTaskByUrl(String url) {
		// Returns false and reports nothing when the service is null. Otherwise it reports source
		// 3 and treats a non-negative createDownloadTask return as success. The create button
		// ignores this value; the user sees the outcome through mTaskHandler.
		boolean res = false;
		if (mService != null) {
			ReportProtocol.reportDownloadSrc(mService.getPeerId(),
					getString(R.string.version),
					getString(R.string.product_id), 3); // 手动输入下载地址,路径为3
			res = mService.createDownloadTask(url, null) >= 0;
		}
		return res;
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the service is still null here, registration is left to onServiceReady, so the
		// listener is set whichever happens first.
		if (mService != null) {
			mService.setListener(mTaskHandler);
		}
	}

	@Override
	protected void onServiceReady() {
		mService.setListener(mTaskHandler);
	}

	private Handler mTaskHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DownloadService.MSG_TASK_CREATED: { // 任务创建成功
				TaskInfo info = (TaskInfo)msg.obj;
				// The input is cleared only on confirmed creation, so a failed attempt leaves the
				// address in place for editing.
				mInputText.setText("");
				if (Util.isFirstDownload(BtCreateTaskActivity.this)) {
					showFirstDownloadDialog();
				} else {
					Util.showToast(BtCreateTaskActivity.this,
							"任务" + info.mFileName + "添加成功!", Toast.LENGTH_SHORT);
				}
			}
				break;
			case DownloadService.MSG_TASK_CREATE_FAILED: // 任务创建失败
				TaskInfo t = (TaskInfo)msg.obj;
				int reason = msg.arg1;
				String message = "创建任务失败,下载地址不正确";

				// Each known reason code replaces the default wrong-address message, and unknown
				// codes keep it. Code 13 further splits on whether the SD card exists.
				if( reason == 102409 || reason == 102416){
					message = "创建任务失败," + t.mFileName + "已存在!";
				}

				if(reason == 13){
					if(Util.isSDCardExist()){
						message = "创建任务" + t.mFileName + "失败!";
					}
					else{
						message = "SD卡不存在，无法下载!";
					}
				}

				if(reason == 3173){
					message = "创建任务失败,磁盘空间不足";
				}
				Util.showToast(BtCreateTaskActivity.this, message, Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	};
}

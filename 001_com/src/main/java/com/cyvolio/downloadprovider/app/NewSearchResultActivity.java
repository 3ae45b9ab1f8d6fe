/*
 * Shows a list of app search results passed in through an intent and lets the user start one
 * download per result. start2 packs the results under the "list" extra, and onCreate unpacks them,
 * builds a matching list of clicked flags and picks the tip banner from the first result's match
 * type. A download click marks its flag and posts message 2321 to the handler, which handleMessage
 * turns into a download task. Any other message code refreshes the download-list button from the
 * download manager. onDestroy clears both lists and hands further cleanup to a background thread.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfo;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;

public class NewSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, JsCallback{
	private View listItemMaskView;//列表项蒙版
	private TextView titleView;
	private Button backButton;
	private ListView appListView;	
	private Button downloadListButton;	
	private TextView packageNumberView;
	private View tipLayout;
	private Button helpButton;
	private TextView tipsTextView;
	ArrayList appInfos = new ArrayList();//被搜索结果
	/**
	 * One Boolean per entry of appInfos, at the same index, filled with false in onCreate; a true
	 * entry blocks a second download of that result.
	 */
	ArrayList clickedFlags = new ArrayList();
	private SearchResultAdapter adapter;
	/**
	 * Built with this activity as its JsCallback, so the messages it carries reach handleMessage
	 * below.
	 */
	Handler handler = new JsCallbackBridge(this);
	OpenWithReporter reporter;

	/**
	 * Counts under 10,000 print as they are, for example 25,000 gives 25000 / 10000 = 2.5, which
	 * rounds to 3, and 3 plus the unit suffix. A count just under ten million, such as 9,999,999,
	 * rounds up to 1000 in the ten-thousand unit.
	 */
	String formatCount(long count) {//按万、千万、亿格式化数量
		String text;
		if (count < 10000)
			text = String.valueOf(count);
		else if (count >= 10000 && count < 10000000) {
			int tenThousands = Math.round(count / 10000.0f);
			text = String.valueOf(tenThousands) + "\u4e07";
		} else {
			if (count < 100000000) {// 1亿
				// Counts from 10,000,000 up to 10,999,999 get a fixed text, so 10,400,000 never
				// prints as 1.0; 15,000,000 becomes 1.5 with the ten-million suffix.
				if (count < 11000000) {
					text = "1\u5343\u4e07";
				} else {
					text = String.format("%.1f", count / 10000000.0f) + "\u5343\u4e07";
				}
			} else {
				text = String.format("%.1f", count / 100000000.0f) + "\u4ebf";
			}
		}
		return text;
	}
   
	private void initViews() {//初始化视图控件
		setContentView(R.layout.new_searchresult_activity);
		titleView = (TextView) findViewById(R.id.titleText);
		backButton = (Button) findViewById(R.id.top_back_btn);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("\u62cd\u5e94\u7528\u4e0b\u8f7d");
		backButton.setVisibility(View.VISIBLE);	
		backButton.setOnClickListener(new SearchResultBackListener(this));
		
		downloadListButton = (Button) findViewById(R.id.downloadlist_button);
		downloadListButton.setOnClickListener(new SearchResultDownloadListListener(this));
		downloadListButton.setVisibility(View.GONE);
		packageNumberView = (TextView) findViewById(R.id.package_number);
		packageNumberView.setVisibility(View.INVISIBLE);
		appListView = (ListView) findViewById(R.id.applist);
		adapter = new SearchResultAdapter(this);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(this);
		listItemMaskView=findViewById(R.id.list_item_mask_view);
		
		tipLayout=findViewById(R.id.tipLayout);
		helpButton=(Button)findViewById(R.id.helpBtn);
		
		helpButton.setOnClickListener(new SearchResultHelpListener(this));
	    tipsTextView = (TextView)findViewById(R.id.tipsText);
	}
	
	void startDownload(int index) {
		// The index must be below appInfos.size(), because clickedFlags has exactly that many
		// entries.
		if (!(Boolean)clickedFlags.get(index)) {
			clickedFlags.set(index, true);
			// The download task itself is created later, when handleMessage receives 2321 with
			// this index in arg1, not inside this call.
			handler.obtainMessage(2321, index, 0).sendToTarget();
			adapter.notifyDataSetChanged();
			
			// The report category comes from the first result's match type, not from the clicked
			// one: 1 reports category 0 and any other type reports 1, using the clicked app's id.
			if (((AppInfo)appInfos.get(0)).matchType==1) {//每点击一次下载，上报一次
				reporter.report(0, 1, ((AppInfo)appInfos.get(index)).appId, CameraActivity.sCounter);
			} else {
				reporter.report(1, 1, ((AppInfo)appInfos.get(index)).appId, CameraActivity.sCounter);
			}	
		}
	}
	
	public static void start2(Activity activity, ArrayList appInfos) {
		Intent intent =  new Intent(activity, NewSearchResultActivity.class);
		// onCreate reads the list back under the same "list" key, so the two must stay in step.
		intent.putParcelableArrayListExtra("list", appInfos);
		activity.startActivity(intent);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000: // 网站图标加载结果
			int errorCode = msg.arg1;
			if (errorCode == 0) {
				adapter.notifyDataSetChanged();
			} else {			
				LogUtil.log("NewSearchResultActivity", "load website logo error code= " + errorCode);
			}		
			break;
		case 2321: // 创建下载任务
			int index = msg.arg1;
			AppInfo item = (AppInfo)appInfos.get(index);
			String appName = item.name;
			// A null name is passed on as null; a name already ending in .apk gets no second
			// suffix.
			if (appName != null && !appName.endsWith(".apk")) {
				appName += ".apk";
			}
		    ShareParams sp = new ShareParams(6, item.downloadUrl, null);
			createDownloadTask(item.downloadUrl, appName, item.fileSize, null, sp, null);
			break;
		default:
			// Any message code other than 1000 and 2321 refreshes the download-list button.
			refreshDownloadButton();
		}
	}
	
	private void refreshDownloadButton() {
		// downloadManager comes from the base activity and may not be ready yet, in which case the
		// button is left as it is.
		if (downloadManager == null) {
			return;
		}		
		int downLoadingCount = downloadManager.getRunningTaskCount();
		if (downLoadingCount != 0) {
			// Counts above 99 are capped to the text 99+.
			if (downLoadingCount > 99) {
				packageNumberView.setText("99+");
			} else {
				packageNumberView.setText(String.valueOf(downLoadingCount));
			}
			// Background level 0 is used while tasks are running, and level 1 when none run but
			// the task list is not empty.
			downloadListButton.getBackground().setLevel(0);
			packageNumberView.setVisibility(View.INVISIBLE);
			downloadListButton.setEnabled(true);
		} else {
			packageNumberView.setVisibility(View.INVISIBLE);
			java.util.List tasks = downloadManager.getTaskList();
			// With no tasks at all the button is disabled, so the download list cannot be opened
			// empty.
			if (tasks.size() == 0) {
				downloadListButton.setEnabled(false);
			} else {
				downloadListButton.setEnabled(true);
				downloadListButton.getBackground().setLevel(1);
			}
		}
	}
	
	final void exitPage() {
		finish();
		// Must follow finish() so the slide-out animation replaces the default close transition.
		overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back leaves with the slide-out animation and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}		
	}
	
	@Override
	protected void onStateChanged(boolean connected, int arg1) {
	}
	
	@Override
	protected void refreshData() {
		super.refreshData();		
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent intent = getIntent();
		reporter = new OpenWithReporter();
		// getExtras() is called without a null check, so this screen expects to be started through
		// start2 or with extras set.
		appInfos = intent.getExtras().getParcelableArrayList("list");
		if (appInfos == null) {
			appInfos = new ArrayList();
		}
		// Fills clickedFlags before initViews builds the adapter, so every result has a flag.
		for (int i = 0; i < appInfos.size(); i++) {//初始化
			clickedFlags.add(false);
			LogUtil.log("NewSearchResultActivity",((AppInfo)appInfos.get(i)).packageName);
			LogUtil.log("NewSearchResultActivity",((AppInfo)appInfos.get(i)).name);
		}
		initViews();

		// An empty result list skips the banner setup and the report. The
		// match type of the first result chooses the tip banner and the report category: 1 means
		// an exact match with no tip shown. 2, 3 and 4 show differing tip text, and only 3 shows
		// the help button.
		if (appInfos.isEmpty()) {
		} else if (((AppInfo)appInfos.get(0)).matchType == 1) {//如果有相同app
			tipLayout.setVisibility(View.GONE);
			reporter.report(0, 0);
		}else if (((AppInfo)appInfos.get(0)).matchType == 2) {//有不同于相同app
			tipLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.GONE);
			tipsTextView.setText("\u672a\u627e\u5230\u5b8c\u5168\u5bf9\u5e94\u7684\u56fe\u6807\uff0c\u4f60\u53ef\u80fd\u5728\u627e");
			reporter.report(1, 0);
		}else if (((AppInfo)appInfos.get(0)).matchType == 3) {//没有相同app
			tipLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.VISIBLE);
			tipsTextView.setText("\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u5e94\u7528\n\u4e3a\u60a8\u63a8\u8350\u5982\u4e0b\u5e94\u7528");
			reporter.report(1, 0);
		} else if (((AppInfo)appInfos.get(0)).matchType == 4) {//跨平台
			tipLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.GONE);
			tipsTextView.setText("\u4e3a\u60a8\u8de8\u5e73\u53f0\u627e\u5230\u5982\u4e0b\u7c7b\u4f3c\u5e94\u7528");
			reporter.report(1, 0);
		}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.log("NewSearchResultActivity", "onDestroy");
		appInfos.clear();
		clickedFlags.clear();
		// Pending logo-result messages are dropped so they do not redraw a list that has just been
		// cleared.
		handler.removeMessages(1000);
		(new Thread(new SearchResultReleaseTask(this))).start();
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}

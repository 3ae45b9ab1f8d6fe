/*
 * Lists past download tasks from StatisticManager and lets the user clear them or share one task
 * as a captured image. initView loads taskList before initTitleBar, which enables the clear button
 * only for a non-empty list. The clear dialog empties both the stored list and taskList, then
 * refreshes the adapter. showShareDlg opens a lazily created popup whose two buttons call
 * shareTask with the row view passed in, and buildShareParams builds the share text from
 * selectedTask. The back key, a back press and touches on the activity first dismiss any open
 * popup.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.darkroom.util.image.ViewCapture;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.CountController;
import com.cyvolio.downloadprovider.share.ShareSender;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.weibo.WeiboConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class StatisticDetailActivity extends Activity {
	List taskList;
	private  ListView taskListView; 
	TaskDetailAdapter taskAdapter;
	private PopupWindow sharePopup;
	private LayoutInflater inflater;
	private View popupView;
	//finish按钮
	private TextView backButton;
	//标题
	private TextView titleView;
	TextView clearButton;
	//点击分享出来的任务
	CountController.TaskCountInfo selectedTask;
	private void initView() {
		setContentView(R.layout.sharetoweiboactivity);
		taskList = com.cyvolio.downloadprovider.model.StatisticManager.getTaskList(this);
		initTitleBar();
		taskListView = (ListView) findViewById(R.id.listview);
		taskAdapter = new TaskDetailAdapter(this, this);
		taskListView.setAdapter(taskAdapter);
	}
	private void initTitleBar(){
		backButton = (TextView) findViewById(R.id.titlebar_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.translate_between_interface_left_in,
						R.anim.translate_between_interface_right_out);
			}
		});
		titleView = (TextView) findViewById(R.id.titlebar_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.stw_task_detail));
		clearButton = (TextView) findViewById(R.id.titlebar_right);
		clearButton.setVisibility(View.VISIBLE);
		// A null or empty list disables the clear button; a non-empty one keeps it enabled with
		// the active background.
		if(taskList == null || taskList.size() == 0)
		{
			clearButton.setBackgroundResource(R.drawable.setting_clear_disable);
			clearButton.setEnabled(false);
		}else{
			clearButton.setBackgroundResource(R.drawable.delete_btn_selector);
		}
		clearButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showClearDialog();
				
			}
		});
	}
	// 微博分享参数;
	HashMap buildShareParams(int type) {
		HashMap params = new HashMap();
		if (9 == type)
		{
			params.put("head", "@手机迅雷");
		}
		else
		{
			params.put("head", "@shoujixunlei");
		}
		// selectedTask must be non-null before a share starts; its file name is wrapped in double
		// quotes, and type 9 against any other type picks the head tag.
		params.put("filename", "\"" + selectedTask.fileName + "\"");
		String size = LogUtil.formatSize(selectedTask.fileSize, 2);
		params.put("filesize", size);
		String[] speed =LogUtil.formatSpeed(selectedTask.maxSpeed, 0);
		params.put("taskhispeed", new StringBuilder().append(speed[0]).append(
				speed[1]).toString());
		return params;
	}
	final void shareTask(View view, int mode)
	{
		// 保存图片；
		view.setBackgroundResource(R.drawable.accelerate_btn_normal);
		// The row gets a background only while it is captured to WeiboConfig.downloadService, then
		// turns transparent again; sharing runs only if that file exists.
		ViewCapture.save(view, WeiboConfig.downloadService, 100); 
		view.setBackgroundResource(android.R.color.transparent);
		File file = new File(WeiboConfig.downloadService);
		if (file != null && file.exists())
		{
			ShareSender.share(this, mode, "sharetask", WeiboConfig.downloadService, buildShareParams(mode));
			overridePendingTransition(R.anim.translate_between_interface_right_in,
					R.anim.translate_between_interface_left_out);
		} else
		{
			LogUtil.log("StatisticDetailActivity", WeiboConfig.downloadService + "不存在");
		}
	}
	
	public void showClearDialog(){
		ConfirmDialog dlg = new ConfirmDialog(this);
		dlg.setContent(getString(R.string.cd_sure_to_clear));
		dlg.setConfirmText(getString(R.string.stw_clear));
		dlg.setConfirmListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the stored list and the in-memory taskList, then disables the button
				// because nothing is left to clear.
				com.cyvolio.downloadprovider.model.StatisticManager.clearTaskList(StatisticDetailActivity.this);
				taskList.clear();
				taskAdapter.notifyDataSetChanged();
				clearButton.setBackgroundResource(R.drawable.setting_clear_disable);
				clearButton.setEnabled(false);
			}
		});
		dlg.show();
	}
	public void dismissPopup(){
		if(sharePopup != null && sharePopup.isShowing())
			sharePopup.dismiss();
	}
	@Override
	public void onBackPressed() {
		dismissPopup();
		super.onBackPressed();
		overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = getLayoutInflater();
		initView();
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here: the popup is dismissed, the activity finishes with the
		// reverse slide and false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			dismissPopup();
			finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in,
					R.anim.translate_between_interface_right_out);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down that reaches the activity closes an open popup.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			dismissPopup();
		}
		return super.onTouchEvent(event);
	}
	
	public void showShareDlg(View view){
		LogUtil.log("StatisticDetailActivity", "showShareDlg:"+view.toString());
		TextView tv = (TextView)view.findViewById(R.id.stw_filename);
		TextView tv1 = (TextView)view.findViewById(R.id.stw_speed_txt);
		LogUtil.log("StatisticDetailActivity", "showShareDlg:tv:"+tv.getText()+"tv1:"+tv1.getText());
		// The popup is built once and reused; setting a background drawable along with
		// outside-touchable lets a touch outside the popup close it.
		if(sharePopup == null){
			popupView = inflater.inflate(R.layout.weibo_share_dlg, null);
			sharePopup = new PopupWindow(popupView,
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT, true);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setFocusable(true);
			sharePopup.setOutsideTouchable(true);
		}
		popupView.findViewById(R.id.weibo_share_layout).setVisibility(View.VISIBLE);
		TextView btnSina = (TextView)popupView.findViewById(R.id.weibo_share_sina_img);
		TextView btntencent = (TextView)popupView.findViewById(R.id.weibo_share_tencent_img);
		// Listeners are reassigned on every call, so each share button acts on the row view passed
		// this time.
		btnSina.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareTask(view, 9);
			}
		});
		btntencent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareTask(view, 8);
			}
		});
		sharePopup.showAtLocation((View) findViewById(R.id.details_rl), Gravity.CENTER_VERTICAL,
				0, 0);
		sharePopup.update();
	}
}

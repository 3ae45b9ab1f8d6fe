/*
 * Shows a one-time configuration prompt. The first launch records the prompt as asked through
 * CloudAccelManager and shows two options, each with its own click listener. Later launches skip
 * the layout entirely, run onSettingsDone and close at once. An activity result with request code
 * 1 closes the screen the same way.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.util.LogUtil;

public class ConfigQueryActivity extends BaseActivity{
	
	private final static String TAG = ConfigQueryActivity.class.getSimpleName();
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// 已经询问过配置时直接结束
			if (CloudAccelManager.getInstance().isConfigQueried(this)) {
				onSettingsDone();
				finish();
				return;
			}
			setContentView(R.layout.activity_config_query);
			// The flag is stored before the user picks anything, so leaving this screen without
			// choosing still means it is not shown again on the next launch.
			CloudAccelManager.getInstance().setConfigQueried(this);
			showConfigOptions();
	}
		
		
	private void showConfigOptions() {
		TextView title = (TextView) findViewById(R.id.title);
		TextView subtitle = (TextView) findViewById(R.id.subtitle);
		TextView leftOption = (TextView) findViewById(R.id.left);
		TextView rightOption = (TextView) findViewById(R.id.right);
		
		//Example data
		title.setText("This is main title~");
		subtitle.setText("This is subTitle~");
		leftOption.setText("立即设置");
		rightOption.setText("使用默认并下载");
		
		leftOption.setOnClickListener(new ConfigQuerySetupListener(this));
		
		rightOption.setOnClickListener(new ConfigQueryDefaultListener(this));
	}
	
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		LogUtil.log(TAG, "onActivityResult, request = " + request + ", result = " + result);
		
		// Only request code 1 runs onSettingsDone and closes the screen; a result with any other
		// code is logged and the prompt stays open.
		switch (request) {
		case 1:
			onSettingsDone();
			finish();
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * 配置完成后的处理
	 */
	final void onSettingsDone() {
	}
}

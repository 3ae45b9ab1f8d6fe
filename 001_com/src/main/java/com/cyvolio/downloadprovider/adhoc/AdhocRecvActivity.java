/*
 * Shows a receive screen whose title bar back button closes it with a slide-out animation. The
 * photo button opens CameraActivity with the extra "isFromPC" set to true, sets
 * CameraActivity.launchMode to 1 and closes this screen, so the camera screen replaces it rather
 * than stacking on top of it.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.CameraActivity;

public class AdhocRecvActivity extends BaseActivity implements View.OnClickListener{

	
	/**
	 * 顶部栏左侧按钮(返回)
	 */
	private TextView titleBackButton;
	
	/**
	 * 顶部栏标题
	 */
	private TextView titleText;
	
	private Button photoButton;
	
    /**
	 * 初始化组件
	 */
	private void initViews() {
		titleBackButton = (TextView) findViewById(R.id.titlebar_left);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		photoButton = (Button)findViewById(R.id.adhoc_recv_photo_btn);
		// The activity itself handles both clicks; onClick tells the two views apart by their view
		// id.
		titleBackButton.setOnClickListener(this);
		titleText.setText(getString(R.string.adhoc_recv_file));
		photoButton.setOnClickListener(this);
	}

    private void exitWithAnimation(){
    	overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.titlebar_left:
			finish();
			// The transition is applied right after finish() so that the closing animation is a
			// left-in / right-out slide instead of the default one.
			exitWithAnimation();
			break;
		case R.id.adhoc_recv_photo_btn:
			Intent intent = new Intent();
			intent.setClass(AdhocRecvActivity.this,CameraActivity.class);
			intent.putExtra("isFromPC", true);
			startActivity(intent);
			CameraActivity.launchMode = 1;
			// This screen is finished after CameraActivity starts, so back from the camera does
			// not return here.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.adhoc_recv);

		initViews();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
	}

}

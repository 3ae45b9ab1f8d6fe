/*
 * Promotes the app store: it shows a description and a large logo, and the download button starts
 * a download of the store package. The logo comes from the local cache path when one exists.
 * Otherwise the store's logo loader downloads it and reports to logoHandler through a prepared
 * message, and onDestroy cancels that loader. When the task service reports operator 100, the task
 * page for the given id opens and this page finishes.
 */
package com.cyvolio.downloadprovider.app;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.appstore.AppLogoCache;
import com.cyvolio.downloadprovider.appstore.AppStoreConfig;
import com.cyvolio.downloadprovider.appstore.AppStoreManager;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.io.File;

public class AppStoreActivationActivity extends BaseActivity implements View.OnClickListener {
    private Button downloadButton = null;
    private ImageView backImage = null;
    private TextView descriptionView = null;
    ImageView logoView = null;
    
    private Handler logoHandler = new LogoHandler(this);
    
    private void addNewTaskByUrl(String url, String p2spath) {
		LogUtil.log("AppStoreActivationActivity", "func addNewTaskByUrl begins, url:" + url + ",mService:" + this.service);
		// service comes from the base activity; while it is null, pressing download does nothing.
		if (this.service != null) {
			// The task is created with a size of 0 and with share params built from the same url
			// and path.
			long taskSize = 0L;
			super.createDownloadTask(url, null, taskSize, p2spath, new ShareParams(3, url, p2spath), getApp().getShareManager().getShareInfo(this));
		}
		return;
	}
    
	private void resizeLogo() {
		if (logoView != null) {
			// The logo fills the screen width minus 15 dp on each side, at 0.89 of that width in
			// height. For example, 15 dp = 45 px on a 1080 px screen gives 990 wide and (int)
			// 881.1 = 881 high.
			int paddingx = LogUtil.dipToPx(getApplicationContext(), 15.0f);
			int screenWidth = BrothersApplication.instance.getScreenWidth();
			int width = screenWidth - paddingx * 2;
			ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = (int) (width * 0.89F);
			
			LogUtil.log("AppStoreActivationActivity", "func resizeLogo begins, width:" + width + ",screenWidth:" + screenWidth);
		}
    }

    private void initViews(){
		downloadButton = (Button)findViewById(R.id.appstore_activation_ib_download);
		backImage = (ImageView)findViewById(R.id.titlebar_left_img);
		descriptionView = (TextView)findViewById(R.id.appstore_activation_tv_discription);
		logoView = (ImageView)findViewById(R.id.appstore_activation_iv_logo);
		
		downloadButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		// When the description is null or empty, the text from the layout stays.
		if (!TextUtils.isEmpty(AppStoreManager.getInstance().getDescription())) {
			descriptionView.setText(AppStoreManager.getInstance().getDescription());
		}
		resizeLogo();
    }

	private void exitPage(){
		finish();
		overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
	}
	
	public void loadBigLogo() {
		String localPath = AppLogoCache.getBigLogoPath();
		LogUtil.log("AppStoreActivationActivity", "func getBigLogo begins, localPath:" + localPath);
		if (!TextUtils.isEmpty(localPath)) {
			logoView.setImageURI(Uri.fromFile(new File(localPath)));
		} else {
			// No cached logo yet: download it, the handler is told when done
			Message message = this.logoHandler.obtainMessage(65468);
			// The downloaded file is written to cachePath followed by "appstore.logo.big", and the
			// message with code 65468 goes back to logoHandler.
			AppStoreManager.getInstance().getLogoLoader().download(message, AppStoreManager.getInstance().getBigLogoUrl(), new StringBuilder(String.valueOf(AppStoreConfig.cachePath)).append("appstore.logo.big").toString());
		}
		
		LogUtil.log("AppStoreActivationActivity", "func getBigLogo ends");
		
		return;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore_activation_layout);
		initViews();
		loadBigLogo();
	}
    

	@Override
	protected void onDestroy() {
		// Stops the logo download that loadBigLogo may have started, before the base teardown
		// runs.
		AppStoreManager.getInstance().getLogoLoader().cancel();
		super.onDestroy();
	}
    
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes the page with the slide animation and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			exitPage();
		}
		return result;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_left_img: {
			exitPage();
			break;
		}
		case R.id.appstore_activation_ib_download:{
			addNewTaskByUrl(AppStoreManager.getInstance().getDownloadUrl(), null);
			break;
		}
		}
	}

	@Override
	public boolean handleTaskOperator(int operator, int errorList, int errorCode, TaskInfo taskInfo) {
		LogUtil.log("AppStoreActivationActivity", "func handleTaskOperator begins, action:" + operator + ",retCode:" + errorList + ",taskId:" + errorCode + ",taskInfo:" + taskInfo);
		boolean result = false;
		if (operator == 100) {
			HomePageActivity.showTask(this, errorCode);
			finish();
			result = false;
		}
		return result;
	}
}

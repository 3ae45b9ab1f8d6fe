/*
 * Lets the user pick a category of files to send. On creation it starts a scan through the
 * ScanManager singleton with ChooserHandler as the update handler. The title-bar spinner replaces
 * the right button until showRightTitle swaps them back. Category clicks open
 * AdhocSendListActivity only when sendMode is set, or for pictures alone when picsMode is set. The
 * handler is detached again in onDestroy.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.FileScanner;
import com.cyvolio.downloadprovider.app.ScanManager;

public class AdhocChooserActivity extends BaseActivity implements View.OnClickListener {
	
	private ScanManager scanManager;
	
	private View flowerView;
	private TextView rightButton;
	
	
	private void initViews() {
		  
		setContentView(R.layout.adhocchooser_activity);
		
		findViewById(R.id.downloads).setOnClickListener(this);
		downloadsText = (TextView)findViewById(R.id.tvdownloads);
		// The downloaded-files count is computed once, when the views are built.
		downloadsText.setText("我已下载的文件（" + FileScanner.getDownloadedFiles(context).size() + "）");
		
		findViewById(R.id.video).setOnClickListener(this);
		findViewById(R.id.apps).setOnClickListener(this);
		findViewById(R.id.musics).setOnClickListener(this);
		findViewById(R.id.pics).setOnClickListener(this);	
		
		findViewById(R.id.titlebar_left).setOnClickListener(this);
	    
		
		rightButton = (TextView)findViewById(R.id.titlebar_right);
		rightButton.setOnClickListener(new ScanClickListener(this));
	    
		
		flowerView = findViewById(R.id.titlebar_flower);
		
		videoText = (TextView)findViewById(R.id.tvvideo);
		picText = (TextView)findViewById(R.id.tvpic);
		appText = (TextView)findViewById(R.id.tvapp);
		musicText = (TextView)findViewById(R.id.tvmusic);
	}
	

	
	
	/**
	 * Cleared by every scan start. While it and picsMode are both false, category clicks do
	 * nothing.
	 */
	boolean sendMode = false;
	
	private void startSendList(int tofid) {

		Intent intent = new Intent(this,AdhocSendListActivity.class);
		// The clicked view's layout id is passed as send_type, so the list screen learns the
		// category from it.
		intent.putExtra("send_type", tofid);
		startActivity(intent);
		
		overridePendingTransition(R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}
	
	
	private Handler uiHandler = new ChooserHandler(this);
	
	
	/**
	 * Starts a scan that reports to uiHandler, shows the spinner, and turns off both click modes.
	 */
	private void startScan(boolean flag) {
		Log.v("test", "adhoc startScan mUIUpdateHandler before:" + flag + "," + uiHandler.toString());
		scanManager.startScan(flag,uiHandler);
		Log.v("test", "adhoc startScan mUIUpdateHandler after:" + flag + "," + uiHandler.toString());
		showFlower();
		sendMode = false;
		picsMode = false;
	}

	// Static accessor for the helper classes of this package.
	static void startScan(AdhocChooserActivity activity, boolean flag) {
		activity.startScan(flag);
	}
	
	
	boolean picsMode = false;
	private TextView downloadsText;
	TextView videoText;
	TextView picText;
	TextView appText;
	TextView musicText;



	final void showRightTitle() {
		// The spinner and the right button swap places.
		flowerView.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.VISIBLE);
	}
	
	
	private void showFlower() {
		flowerView.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.INVISIBLE); 
	}
	
	@Override
	public void finish() {	
		super.finish();	
		// Every finish, including the back arrow, plays the exit slide animation.
		overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}
	

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.titlebar_left){
			finish();
		}else {
			if (sendMode) {
				startSendList(v.getId());
			}else if (picsMode && v.getId()==R.id.pics) {
				startSendList(v.getId());
			}
		}
	}



	@Override
	protected void onCreate(Bundle bundle) {		
		super.onCreate(bundle);		
		scanManager = ScanManager.getInstance();
		initViews();
		startScan(false);		
	}
	
	@Override
	protected void onDestroy() {
		// Detaches uiHandler from the shared ScanManager instance, so scan updates stop reaching
		// this activity once it is destroyed.
		super.onDestroy();		
		Log.v("test", "adhoc uiLeave mUIUpdateHandler before:" + uiHandler.toString());
		scanManager.removeHandler(uiHandler);		
		Log.v("test", "adhoc uiLeave mUIUpdateHandler after:" + uiHandler.toString());
		
	}

	
	@Override
	public void onPause() {
		super.onPause();		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}

/*
 * Shows a QR code for an ad hoc Wi-Fi group so another device can scan it and join, then hands off
 * to a recommendation screen or tears the group down on exit. handleIntent reads the launch
 * "type": 3001 redisplays the bitmap kept in the static qrCodeBitmap, and 3000 encodes groupStr
 * into a new bitmap. Both paths stamp lastShowTime and post message 1001 to QrCodeHandler. Group
 * member changes from AdhocManager arrive through the AdhocGroupListener callbacks and are
 * forwarded to the handler as message 1000 while destStationInfo is still null. Leaving by the
 * title bar or Back stops the group, cancels 1001 and restores Wi-Fi, in that order.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.adhoc.core.QrCodeGenerator;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.List;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;

public class AdhocQRCodeActivity extends Activity implements View.OnClickListener, AdhocGroupListener {

	private static final String CLASSTAG = "adhoc-AdhocQRCodeActivity";

	/**
	 * Static, so every instance shares it; handleIntent clears it for any launch whose type is not
	 * 3001, and onGroupMembersChange forwards member lists only while it stays null.
	 */
	static IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo destStationInfo = null;
	private TextView titleLeftView;
	private TextView titleView;
	private TextView apStatusView;
	TextView statusView;
	TextView hintView;
	private ImageView qrCodeView;
	private Button noThunderButton;
	ImageView scanSuccessView;
	private AdhocManager adhocManager;
	/**
	 * Static, so a later launch with type 3001 can reuse the bitmap without encoding again;
	 * onDestroy sets it back to null, and a 3001 launch after that shows no code.
	 */
	private static Bitmap qrCodeBitmap = null;

	private int type = 0;

	private String groupStr = null;
	private String apName = null;
	private String apPassword = null;
	String[] filePathList = null;
	int sendSize = 0;
	// 统计上报
	private OpenWithReporter statsReporter = new OpenWithReporter();

	/**
	 * Message 1001 is posted whenever a code is shown and is removed in clearSelf, in onDestroy
	 * and when moving to the recommendation screen; message 1000 carries the member list from
	 * onGroupMembersChange.
	 */
	Handler handler = new QrCodeHandler(this);

	/**
	 * Set to the current time just before each 1001 message is posted.
	 */
	long lastShowTime = 0;

	private void initViews() {
		titleLeftView = (TextView) this.findViewById(R.id.titlebar_left);
		titleView = (TextView) this.findViewById(R.id.titlebar_title);
		apStatusView = (TextView) this.findViewById(R.id.adhoc_ap_status);
		qrCodeView = (ImageView) this.findViewById(R.id.adhoc_qrcode_pic);
		statusView = (TextView) this.findViewById(R.id.adhoc_status);
		hintView = (TextView) this.findViewById(R.id.adhoc_hint);
		scanSuccessView = (ImageView) this.findViewById(R.id.adhoc_scan_suc);
		noThunderButton = (Button) this.findViewById(R.id.adhoc_no_thunder);

		titleLeftView.setOnClickListener(this);
		titleView.setText(this.getString(R.string.adhoc_title));

		noThunderButton.setOnClickListener(this);
		// The button stays unclickable until createQrCode passes its input checks.
		noThunderButton.setClickable(false);

		adhocManager = AdhocManager.getInstance();

		// Must run after the lookups above, since it writes to those views.
		handleIntent();
	}

	final void enterAnimation()
	{
		overridePendingTransition(R.anim.translate_between_interface_right_in,R.anim.translate_between_interface_left_out);
	}

	private void exitAnimation()
	{
		overridePendingTransition(R.anim.translate_between_interface_left_in,R.anim.translate_between_interface_right_out);
	}

	private void handleIntent() {
		Intent intent = this.getIntent();
		// A missing "type" extra counts as 3001, so a plain launch reuses the cached code.
		type = intent.getIntExtra("type", 3001);
		if (type == 3001) // 3001：复用已生成的二维码
		{
			showCachedQrCode();
		} else
		{
			// Any other type resets the scan state and the status views before reading the sharing
			// extras; a type other than 3000 reads the extras but builds no code.
			destStationInfo = null;
			noThunderButton.setClickable(false);

			statusView.setTextColor(getResources().getColor(R.color.adhoc_gray));
			statusView.setText(R.string.adhoc_scan);
			hintView.setVisibility(View.GONE);
			scanSuccessView.setVisibility(View.GONE);

			filePathList = intent.getStringArrayExtra("filePathList");
			sendSize = intent.getIntExtra("sendSize", 0);
			groupStr = intent.getStringExtra("groupStr");
			apName = intent.getStringExtra("apName");
			apPassword = intent.getStringExtra("apPassword");
			if (type == 3000) {
				createQrCode();
			}
		}
	}

	private void createQrCode() {
		// All four inputs must be present, with a non-empty path list and sendSize above zero;
		// otherwise nothing is shown, no message is posted and the button stays unclickable.
		if (groupStr != null && filePathList != null && filePathList.length > 0 && sendSize > 0) {
			// The listener is registered only while the manager runs; if it is not running, member
			// changes never reach this screen.
			if (adhocManager.isRunning()) {
				adhocManager.registerGroupListener(200, this);
			}

			apStatusView.setVisibility(View.VISIBLE);

			noThunderButton.setClickable(true);

			try {
				qrCodeBitmap = QrCodeGenerator.encode(groupStr);
				qrCodeView.setImageBitmap(qrCodeBitmap);
				LogUtil.log(CLASSTAG, "CreateQRCodePicture suc");
			} catch (Exception ex) {
				LogUtil.log(CLASSTAG, "CreateQRCodePicture fail e=" + ex.getMessage());
			}

			lastShowTime = System.currentTimeMillis();

			handler.sendMessage(handler.obtainMessage(1001));
		}
	}

	private void showCachedQrCode() {
		// With no cached bitmap nothing is shown and no 1001 message is posted.
		if (qrCodeBitmap != null) {
			apStatusView.setVisibility(View.VISIBLE);

			qrCodeView.setImageBitmap(qrCodeBitmap);

			lastShowTime = System.currentTimeMillis();

			handler.sendMessage(handler.obtainMessage(1001));
		}
	}

	final void resumeWifi()
	{
		LogUtil.log(CLASSTAG, "resumeWifi");
		// Stops the group and cancels pending 1001 messages before Wi-Fi is restored.
		clearSelf();
		adhocManager.restoreWifi();
	}

	final void clearSelf()
	{
		LogUtil.log(CLASSTAG, "clearSelf");
		adhocManager.stopGroup();
		handler.removeMessages(1001);
	}

	@Override
	public void onCreateGroupFailed(int arg0) {
		Log.v(CLASSTAG, "onCreateGroupFailed ret=" + arg0);
	}

	@Override
	public void onGroupMembersChange(List arg0) {
		if (arg0 != null) {
			int size = arg0.size();

			Log.v(CLASSTAG, "onGroupMembersChange size=" + size + ",mDestStationInfo=" + destStationInfo);

			// Forwards only non-empty lists, and only while no destination station is recorded; a
			// null list is ignored.
			if (size > 0 && destStationInfo == null) {
				handler.sendMessage(handler.obtainMessage(1000, arg0));
			}
		}
	}

	@Override
	public void onCreateGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo arg0) {
		Log.v(CLASSTAG, "onCreateGroupSuccess");
	}

	@Override
	public void onDestroyGroupSuccess() {
		Log.v(CLASSTAG, "onDestroyGroupSuccess");
	}

	@Override
	public void onJoinGroupFailed(int arg0) {
		Log.v(CLASSTAG, "onJoinGroupFailed");
	}

	@Override
	public void onJoinGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo arg0) {
		Log.v(CLASSTAG, "onJoinGroupSuccess");
	}

	@Override
	public void onLeaveGroupSuccess() {
		Log.v(CLASSTAG, "onLeaveGroupSuccess");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adhoc_no_thunder:
			Intent intent = new Intent();
			intent.setClass(this, AdhocRecommendActivity.class);
			// Credentials are passed only when both are known; otherwise the next screen reads
			// null for each.
			if (apName != null && apPassword != null) {
				intent.putExtra("apName", apName);
				intent.putExtra("apPassword", apPassword);
			}
			startActivity(intent);
			enterAnimation();
			// Cancels pending 1001 messages but leaves the group running, unlike the title bar and
			// Back paths.
			handler.removeMessages(1001);
			break;
		case R.id.titlebar_left:
			resumeWifi();
			finish();
			exitAnimation();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log(CLASSTAG, "onCreate");

		setContentView(R.layout.adhoc_qrcode);
		initViews();
	}

	@Override
	protected  void onDestroy()
	{
		LogUtil.log(CLASSTAG, "onDestroy");
		handler.removeMessages(1001);
		// Releases the shared bitmap, so the code cannot be reused after this screen is destroyed.
		qrCodeBitmap = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back restores Wi-Fi and closes the screen; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			resumeWifi();
			finish();
			exitAnimation();
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent must come first, because handleIntent reads the extras through getIntent.
		setIntent(intent);
		handleIntent();
		super.onNewIntent(intent);
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate and the return from the
		// recommendation screen, so the scan status is reset each time this screen comes back.
		statusView.setTextColor(getResources().getColor(R.color.adhoc_gray));
		statusView.setText(R.string.adhoc_scan);
		hintView.setVisibility(View.GONE);
		scanSuccessView.setVisibility(View.GONE);
	}
}

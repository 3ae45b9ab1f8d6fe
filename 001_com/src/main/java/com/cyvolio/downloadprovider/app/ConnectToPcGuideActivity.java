/*
 * Guides the user through connecting to a PC, with a USB tab and a Wi-Fi tab that swap their guide
 * panels inside one container. Both guide layouts are inflated once in initViews, then detached
 * and reattached on each tab tap, so their listeners and hint text survive switching. While the
 * screen exists it listens to PcConnectionManager, registering in onCreate and unregistering in
 * onDestroy. The first connected callback closes the guide and, if the device reports connected,
 * opens PCConnectionTabActivity. The Wi-Fi panel's scan button opens CameraActivity.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.UrlClickSpan;
import com.cyvolio.pc.PCConnectionTabActivity;
import com.cyvolio.pc.PcConnectListener;
import com.cyvolio.pc.PcConnectionManager;
import com.cyvolio.pc.PcConnectionInfo;

public class ConnectToPcGuideActivity extends BaseActivity implements OnClickListener,PcConnectListener {

	private TextView titleText;
	private TextView leftButton;
	private RelativeLayout usbButton;
	private RelativeLayout wifiButton;
	/**
	 * Holds the guide panel of the selected tab; the tab handlers remove the other panel before
	 * adding theirs, so only one panel is attached at a time.
	 */
	private FrameLayout contentContainer;
	/**
	 * Inflated with a null parent so it can be freely added to and removed from contentContainer.
	 */
	private LinearLayout wifiGuideLayout;
	private LinearLayout usbGuideLayout;
	private TextView usbText;
	private TextView wifiText;
	private RelativeLayout scanButton;
	private LayoutInflater layoutInflater;
	private TextView usbIcon;
	private TextView wifiIcon;
	private TextView usbGuideText;
	private TextView wifiGuideText;

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.titlebar_left:
			goBack();
			break;
		case R.id.ll_usb:
			usbButton.setBackgroundResource(R.drawable.title_btn_hover);
			usbIcon.setBackgroundResource(R.drawable.usb_connect_hover);
			wifiIcon.setBackgroundResource(R.drawable.wifi_connect_normal);
			wifiButton.setBackgroundResource(R.drawable.title_btn_right_normal);
			usbText.setTextColor(Color.WHITE);
			wifiText.setTextColor(getResources().getColor(R.color.connect_to_pc_normal_color));
			// removeView is a no-op when the Wi-Fi panel is not attached, so this is safe on the
			// first tap.
			contentContainer.removeView(wifiGuideLayout);
			// addView throws if the view already has a parent, so tapping the tab that is already
			// active must not add its panel again.
			if (!usbGuideLayout.isShown()) {
				contentContainer.addView(usbGuideLayout);
			}
			break;
		case R.id.ll_wifi:
			usbButton.setBackgroundResource(R.drawable.title_btn_normal);
			usbIcon.setBackgroundResource(R.drawable.usb_connect_normal);
			wifiButton.setBackgroundResource(R.drawable.title_btn_hover);
			wifiIcon.setBackgroundResource(R.drawable.wifi_connect_hover);
			usbText.setTextColor(getResources().getColor(R.color.connect_to_pc_normal_color));
			wifiText.setTextColor(Color.WHITE);
			contentContainer.removeView(usbGuideLayout);
			if (!wifiGuideLayout.isShown()) {
				contentContainer.addView(wifiGuideLayout);
			}
			break;
		case R.id.ll_scan_btn:
			openCameraScan();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connect_to_pc_guide);
		initViews();
		// Paired with removeListener in onDestroy; without that, the manager would keep calling
		// back into a destroyed activity.
		PcConnectionManager.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PcConnectionManager.getInstance().removeListener(this);
	}

	public void initViews(){
		titleText = (TextView) findViewById(R.id.titlebar_title);
		titleText.setText(R.string.connect_pc);
		leftButton = (TextView) findViewById(R.id.titlebar_left);
		leftButton.setOnClickListener(this);
		contentContainer = (FrameLayout) findViewById(R.id.fl_content);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both panels are inflated up front, and their child views are looked up inside them,
		// because they are not part of the activity's content view yet.
		wifiGuideLayout = (LinearLayout) layoutInflater.inflate(R.layout.connect_to_pc_guide_wifi, null);
		usbGuideLayout = (LinearLayout) layoutInflater.inflate(R.layout.connect_to_pc_guide_usb, null);
		usbButton = (RelativeLayout) findViewById(R.id.ll_usb);
		usbButton.setOnClickListener(this);
		wifiButton = (RelativeLayout) findViewById(R.id.ll_wifi);
		wifiButton.setOnClickListener(this);
		usbText = (TextView) findViewById(R.id.tv_usb_text);
		wifiText = (TextView) findViewById(R.id.tv_wifi_text);
		usbGuideText = (TextView) usbGuideLayout.findViewById(R.id.tv_usb_1_1);
		wifiGuideText = (TextView) wifiGuideLayout.findViewById(R.id.tv_wifi_2_1);
		usbIcon = (TextView) findViewById(R.id.tv_usb_icon);
		wifiIcon = (TextView) findViewById(R.id.tv_wifi_icon);
		scanButton = (RelativeLayout) wifiGuideLayout.findViewById(R.id.ll_scan_btn);
		scanButton.setOnClickListener(this);
		// Runs only after usbGuideText and wifiGuideText are assigned, since it writes to both.
		setupHintText();

		// Starts with USB selected, applying the same styling as the ll_usb branch of onClick.
		contentContainer.addView(usbGuideLayout);
		usbText.setTextColor(Color.WHITE);
		usbButton.setBackgroundResource(R.drawable.title_btn_hover);
		usbIcon.setBackgroundResource(R.drawable.usb_connect_hover);
	}

	@Override
	public void onPcConnected(PcConnectionInfo device){
		// The guide closes on every connected callback; the tab activity opens only when the
		// device itself reports a connection.
		finish();
		if(device.isConnected()){			
			Intent intent = new Intent(this,PCConnectionTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
		}
	}

	@Override
	public void onPcDisconnected(PcConnectionInfo device){
	}

	@Override
	public void onPcMessage(PcConnectionInfo device,String message){
	}

	@Override
	public void onPcListUpdated(PcConnectionInfo[] deviceList) {

	}

	@Override
	public void onPcProgress(PcConnectionInfo device, int progress) {

	}

	/**
	 * 显示提示文案，其中包含超链接
	 * 
	 */
	public void setupHintText() {
		// Builds the hint as plain text, then a clickable link span covering the whole link text,
		// then plain text again; the same builder is set on both guide texts.
		SpannableStringBuilder nameBuilder = new SpannableStringBuilder("如果电脑未安装，请到");
		String downloadLinkStr = "dl.downloads.example";
		SpannableString linkName = new SpannableString(downloadLinkStr);
		linkName.setSpan(new UrlClickSpan("http://dl.downloads.example/", this), 0, linkName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		nameBuilder.append(linkName);
		nameBuilder.append("下载");
		usbGuideText.setText(nameBuilder);
		wifiGuideText.setText(nameBuilder);
		// LinkMovementMethod lets the TextViews deliver taps to the clickable span; without it the
		// link text would not respond.
		usbGuideText.setMovementMethod(LinkMovementMethod.getInstance());
		wifiGuideText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public void openCameraScan() {
		// Reports code 13 through OpenWithReporter, then starts the camera with isFromPC set to
		// true; this guide stays open underneath.
		new OpenWithReporter().report(13);
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("isFromPC", true);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key takes the same goBack path as the title bar's left button instead
		// of the default finish.
		goBack();
		return;
	}

}

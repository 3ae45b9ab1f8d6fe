/*
 * Offers two follow-ups to the QR screen. Sending for free forwards the AP name and password
 * received in this screen's intent to AdhocStepActivity. Inviting opens a text message with a
 * prefilled body. Each choice is reported through OpenWithReporter before it acts, and the title
 * bar closes the screen with the reverse slide animation.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;

public class AdhocRecommendActivity extends BaseActivity implements View.OnClickListener {
	// adhoc_recommend.xml
	private TextView titleLeftView;
	private TextView titleView;
	private Button smsButton;
	private Button freeButton;
	// 统计上报
	private OpenWithReporter statsReporter = new OpenWithReporter();

	private String apName = null;
	private String apPassword = null;

	private void initViews() {
		titleLeftView = (TextView) this.findViewById(R.id.titlebar_left);
		titleView = (TextView) this.findViewById(R.id.titlebar_title);
		freeButton = (Button) this.findViewById(R.id.adhoc_free_btn);
		smsButton = (Button) this.findViewById(R.id.adhoc_sms_btn);

		titleLeftView.setOnClickListener(this);
		titleView.setText(this.getString(R.string.adhoc_recommend));

		freeButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);

		Intent intent = getIntent();
		apName = intent.getStringExtra("apName");
		// Either value may be null, since the QR screen adds them only when both are known; they
		// are forwarded unchanged.
		apPassword = intent.getStringExtra("apPassword");
	}

	private void enterAnimation() {
		overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
	}

	private void exitAnimation() {
		overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
	}

	private void sendSmsInvite() {
		statsReporter.reportSmsInvite();
		// An ACTION_VIEW intent with the mms-sms type opens the messaging app with the "sms_body"
		// text already filled in.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", "手雷下载地址：http://download.example/phone/android.html");
		sendIntent.setType("vnd.android-dir/mms-sms");
		this.startActivity(sendIntent);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.adhoc_free_btn:
			statsReporter.reportFreeSend();
			intent = new Intent();
			intent.setClass(this, AdhocStepActivity.class);
			intent.putExtra("apName", apName);
			intent.putExtra("apPassword", apPassword);
			startActivity(intent);
			// Called right after startActivity so the slide applies to this transition.
			enterAnimation();
			break;
		case R.id.adhoc_sms_btn:
			sendSmsInvite();
			break;
		case R.id.titlebar_left:
			finish();
			// finish comes before exitAnimation so the reverse slide applies to closing this
			// screen.
			exitAnimation();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adhoc_recommend);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

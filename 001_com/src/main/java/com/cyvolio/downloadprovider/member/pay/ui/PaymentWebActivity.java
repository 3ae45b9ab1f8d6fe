/*
 * Shows a payment order page in a WebView and reacts to the payment result. onCreate reads the
 * order URL and the order details (pay style, month count, date, source, pay channel) from the
 * launching Intent, sets the title, and loads the URL with JavaScript enabled. handlePayResult
 * reads the product name and status out of a result URL. On status "S" it reports success and,
 * while the activity is in the foreground, opens PaySuccessActivity and finishes. The back button
 * and the back key both clear the service's paying flag and return result 10.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.report.PayReportProtocol;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.DialogUtils;

import java.net.URLDecoder;

public class PaymentWebActivity extends BaseActivity implements View.OnClickListener {

	int monthNum = 0;

	boolean overlayVisible = false;
	int acceleratTaskId = -1;
	private WebView webView;
	LinearLayout secondaryLayout;
	LinearLayout loadingLayout;
	View maskView;
	private TextView titleView;
	private View closeButton;
	int paystyle;
	String nowDate;
	int fromWhere;
	String payWay;

	/**
	 * Gives the second argument of both success reports: the month count itself for pay style 0,
	 * otherwise months times 31 (monthNum 3 with paystyle 1 gives 93).
	 */
	final int getBuyKey() {
		if (paystyle == 0)
			return monthNum;
		else
			return monthNum * 31;
	}

	void handlePayResult(String url) {
		String decodedUrl = URLDecoder.decode(url);
		// The product name sits between "productname=" (12 characters, hence +12) and
		// "&orderamt=". For "...productname=VIP&orderamt=10&status=S" this yields "VIP".
		String productName = decodedUrl.substring(decodedUrl.indexOf("productname=") + 12, decodedUrl.indexOf("&orderamt="));
		// status "S" marks a successful payment
		if ("S".equals(decodedUrl.substring(decodedUrl.indexOf("&status=") + 8))) {
			// The third report argument is 1 for wap and 2 for credit. Any other channel reports
			// nothing but still reaches the success screen below.
			if ("wap".equals(payWay)) {
				DialogUtils.reportPaySuccess(0, getBuyKey(), 1, fromWhere);
				PayReportProtocol.sendPaySuccess(0, getBuyKey(), 1, paystyle);
			} else if ("credit".equals(payWay)) {
				DialogUtils.reportPaySuccess(0, getBuyKey(), 2, fromWhere);
				PayReportProtocol.sendPaySuccess(0, getBuyKey(), 2, paystyle);
			}
			// resumed is set in onResume and cleared only in onStop, so a success seen while the
			// activity is stopped reports without opening the success screen.
			if (resumed) {
				Intent intent = new Intent();
				String userName = LoginManager.getInstance().getUserName();
				new StringBuilder("userName=").append(userName).append("buytime=").append(monthNum).append("productName=")
						.append(productName);
				intent.putExtra("userName", userName);
				intent.putExtra("buytime", String.valueOf(monthNum));
				intent.putExtra("paystyle", paystyle);
				intent.putExtra("productname", productName);
				intent.putExtra("nowdate", nowDate);
				intent.putExtra("payment_src", fromWhere);
				intent.putExtra("accelerate_task_id", acceleratTaskId);
				intent.setClass(this, PaySuccessActivity.class);
				// Refreshes the cached login and VIP state before the success screen shows it.
				LoginManager.getInstance().getUserVipInfo();
				LoginManager.getInstance().refreshUserInfo();
				LoginManager.getInstance().notifyUserInfoChanged();
				startActivityForResult(intent, 3);
				finish();
			}
		}
	}

	void showLoadingMask() {
		overlayVisible = true;
		loadingLayout.setVisibility(View.VISIBLE);
		maskView.setVisibility(View.VISIBLE);
	}

	void hideLoadingMask() {
		overlayVisible = false;
		maskView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is the success screen launched in handlePayResult.
		if (requestCode == 3) {
			LoginManager.getInstance().getUserVipInfo();
			LoginManager.getInstance().refreshUserInfo();
			LoginManager.getInstance().notifyUserInfoChanged();
			// Result 1 tells the caller to refresh and close too; RebuyMemberActivity finishes on
			// any result other than 10.
			setResult(1);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			// Result 10 marks a user cancel, which the caller treats as "no refresh".
			DownloadService.setPaying(false);
			setResult(10);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		monthNum = getIntent().getIntExtra("monthNum", 0);
		// Defaults to -1, which matches none of the title branches below, so the title stays as
		// laid out.
		paystyle = getIntent().getIntExtra("paystyle", -1);
		nowDate = getIntent().getStringExtra("nowdate");
		fromWhere = getIntent().getIntExtra("fromwhere", 0);
		payWay = getIntent().getStringExtra("payway");

		new StringBuilder("mBuyMonthNumStr=").append(monthNum);
		setContentView(R.layout.payment_web);

		titleView = (TextView) findViewById(R.id.payment_web_title_textview);
		if (paystyle == 0) {
			titleView.setText(R.string.pay_title_oneshot);
		} else if (paystyle == 1) {
			titleView.setText(R.string.pay_title_auto);
		} else if (paystyle == 3) {
			titleView.setText(R.string.pay_title_upgrade);
		} else if (paystyle == 2) {
			titleView.setText(R.string.pay_title_renew);
		}
		closeButton = (View) findViewById(R.id.back_iv);
		closeButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.payment_web);
		secondaryLayout = (LinearLayout) findViewById(R.id.payment_web_secondary);
		loadingLayout = (LinearLayout) findViewById(R.id.payment_web_loading);
		maskView = findViewById(R.id.payment_web_mask);

		String orderUrl = getIntent().getStringExtra("orderUrl");
		// Kept only so that it can be forwarded to the success screen.
		acceleratTaskId = getIntent().getIntExtra("accelerate_task_id", -1);

		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		// The client is handed this activity, so it can reach the package-private members above.
		webView.setWebViewClient(new PaymentWebViewClient(this));
		setting.setLoadWithOverviewMode(true);
		setting.setBuiltInZoomControls(false);
		setting.setSupportZoom(false);
		webView.requestFocus();
		webView.loadUrl(orderUrl);
		new StringBuilder("url=").append(orderUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DownloadService.setPaying(false);
			setResult(10);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public boolean resumed = false;

	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
	}

	@Override
	protected void onStop() {
		resumed = false;
		super.onStop();
	}

}

/*
 * Drives the membership purchase screen: it asks the server for prices, upgrade info or an order,
 * then opens PaymentWebActivity to pay. paystyle from the Intent selects the flow. Styles 1 and 2
 * start payAuto in onCreate. The pay button picks upgrade, renew or pay-by-month by style, using
 * getMonthNum. Request results come back through payCallback (a RebuyPayCallback bound to this
 * activity) into onPriceLoaded, onUpgradeInfo, onPayResult and onCheckResult, which update the
 * views or show dialogs. The progress dialog and the current alert or confirm dialog live in
 * static fields, so the static dismiss methods can close them. onDestroy closes them all.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.SimpleTitleBar;
import com.cyvolio.downloadprovider.commonview.dialog.AlertDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.pay.check.PayChecker;
import com.cyvolio.downloadprovider.member.pay.protocol.PayCallback;
import com.cyvolio.downloadprovider.member.pay.protocol.PayResult;
import com.cyvolio.downloadprovider.member.pay.protocol.PaymentRequest;
import com.cyvolio.downloadprovider.member.pay.protocol.PriceResult;
import com.cyvolio.downloadprovider.member.pay.protocol.UpgradePriceResult;
import com.cyvolio.downloadprovider.util.DialogUtils;

public class RebuyMemberActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Static, so it holds the dialog of the most recent instance only; opening a second instance
	 * overwrites the first one's reference.
	 */
	private static ProgressDialog loadingDialog;
	
	private ImageView loadingView;
	private Handler handler;
	private SimpleTitleBar titleBar;
	private TextView priceText;
	private TextView payTipText;
	private RelativeLayout payLayout;
	private PaySlipView paySlipView;
	private Button payButton;
	int selectedMonth = 0;
	private static AlertDialog currentAlert;
	private static ConfirmDialog currentDialog;
	/**
	 * Nulls the field after dismissing, so repeated calls do nothing.
	 */
	public static void dismissDialog()
	{
		if (currentDialog != null)
		{
			currentDialog.dismiss();
			currentDialog = null;
		}
	}
	
	/**
	 * Keys are months 1 through 12, filled all at once in onPriceLoaded.
	 */
	private SparseArray<Double> priceMap;
	/**
	 * The month whose price showPrice displays; it also becomes selectedMonth.
	 */
	int defaultMonth = 2;
	private TextView dayText;
	private TextView amountText;
	private int fromSource;
	
	private void showLoading() {
		handler.sendEmptyMessageDelayed(0, 500);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	private void hidePaySlip() {
		// Pay style 0 never toggles the slip view; hidePaySlip and showPaySlip share this guard.
		if( paystyle != 0 )
			paySlipView.setSlipEnabled(false);
	}
	
	private void disablePayButton()
	{
        payLayout.setClickable(false);
	}
	
	/**
	 * For pay style 0 this is a day count, not months: 30 upgrade days plus 0 extra gives 30.
	 * Other styles return selectedMonth.
	 */
	private int getMonthNum() {
		if (paystyle == 0) {
			return dayCount + extraDays;
		} else
			return selectedMonth;
	}
	
	public final void showPrice() {
		selectedMonth = defaultMonth;
		double price;
		// A non-empty map always holds keys 1 to 12, so looking up month 2 is present. With no
		// prices loaded, "0.0" is shown.
		if (priceMap != null && priceMap.size() > 0) {
			price = priceMap.get(defaultMonth);
		} else {
			price = 0;
		}
		priceText.setText("￥" + String.valueOf(price));
	}

	/**
	 * paykey is the pay style passed from onPayResult. It goes into the order URL and is not
	 * stored elsewhere.
	 */
	private void openPaymentPage(int paykey)
	{
		Intent paymentIntent = new Intent();
		paymentIntent.putExtra("paystyle", paystyle);
		
		// Built from selectedMonth first; pay style 0 then replaces it with the day-based order
		// URL.
		String orderUrl = PaymentRequest.getOrderUrl(String.valueOf(userId), paykey, selectedMonth);

		int monthNum = -1;
		if( paystyle == 0 ) {
			orderUrl = PaymentRequest.getDayOrderUrl(String.valueOf(userId), paykey, dayCount, extraDays);
			monthNum = getMonthNum();
		}
		
		paymentIntent.putExtra("nowdate", nowDate);
		paymentIntent.putExtra("monthNum", monthNum);
		hideLoading();
		paymentIntent.putExtra("orderUrl", orderUrl);

		new StringBuilder("orderUrl==").append(orderUrl);
		// This put replaces the earlier "monthNum" extra, so the web screen receives
		// getMonthNum().
		paymentIntent.putExtra("monthNum", getMonthNum());
		paymentIntent.putExtra("fromwhere", fromSource);
		paymentIntent.putExtra("payway", payway);
		paymentIntent.setClass(this, PaymentWebActivity .class);
		// Request code 2 is checked in onActivityResult.
		startActivityForResult(paymentIntent, 2);
	}
	
	public final void enablePayButton()
	{
		payLayout.setClickable(true);
	}

	public final void showPaySlip()
	{
		if( paystyle != 0 )
			paySlipView.setSlipEnabled(true);
	}
	
	/**
	 * Built at field initialization with this activity; each is shared by several dialogs in
	 * showErrorDialog and the result handlers.
	 */
	DialogInterface.OnClickListener leftListener = new LeftClickListener(this);
	DialogInterface.OnClickListener rightListener = new RightClickListener(this);
	
	String payway;
	long userId;
	/**
	 * While false, the back key is swallowed in onKeyDown.
	 */
	boolean canExit = true;
	int paystyle = -1;
	
	/**
	 * dayCount comes from onUpgradeInfo, and extraDays is reset to 0 there. Both feed the day
	 * order URL and getMonthNum for pay style 0.
	 */
	int dayCount;
	int extraDays;
	
	private String nowDate = "";

	public static void dismissProgress()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Set to null in onDestroy. Requests started afterwards would carry a null callback.
	 */
	PayCallback payCallback = new RebuyPayCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2)
		{
			// 10 is PaymentWebActivity's cancel result. Any other code, including 1 after a
			// success, refreshes user info and closes this screen with result 1.
			if (resultCode != 10)
			{
				LoginManager.getInstance().getUserVipInfo();
				LoginManager.getInstance().refreshUserInfo();
				LoginManager.getInstance().notifyUserInfoChanged();
				setResult(1);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.back_iv:
			finish();
			break;
		case R.id.immediatepay_button:
			// Style 0 passes the day count from getMonthNum as the month argument. Styles other
			// than 0, 1 and 2 do nothing.
			if (paystyle == 0) {
				upgradeByMonth(userId, getMonthNum());
			} else if (paystyle == 1) {
				renewByMonth(userId, getMonthNum());
			} else if (paystyle == 2) {
				payByMonth(userId, getMonthNum());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paystyle = getIntent().getIntExtra("paystyle", -1);
		nowDate = getIntent().getStringExtra("nowdate");
		// Defaults to 1 and is forwarded to PaymentWebActivity as "fromwhere".
		fromSource = getIntent().getIntExtra("from", 1);
		
		setContentView(R.layout.rebuy_member_layout);

		titleBar = (SimpleTitleBar) findViewById(R.id.top_bar);
		titleBar.setTitle(R.string.rebuy_member_title);
		titleBar.setOnBackClickListener(this);
		
		priceText = (Button) findViewById(R.id.price_value);
		
		payTipText = (TextView) findViewById(R.id.paytip_text);
		
		paySlipView = (PaySlipView) findViewById(R.id.upgrade_buy_layout);
		paySlipView.setOnSlipListener(new PaySlipListener(this));
		
		payButton = (Button) findViewById(R.id.immediatepay_button);
		payButton.setOnClickListener(this);
		payLayout = (RelativeLayout) findViewById(R.id.pay_layout);
		loadingView = (ImageView) findViewById(R.id.payment_loading_image);
		dayText = (TextView) findViewById(R.id.payment_month_text);
		amountText = (TextView) findViewById(R.id.payment_order_price_text);
		handler = new Handler();

		userId = LoginManager.getInstance().getUserId();
		payway = "safe";
		
		enablePayButton();
		// Stays up until a price or upgrade handler, the back key or onDestroy dismisses it.
		loadingDialog = DialogUtils.createProgressDialog(this);
		loadingDialog.show();
		// Must be set before payAuto below, which passes orderActivity to the request.
		this.orderActivity = this;
		// Only styles 1 and 2 send a request here. For style 1, VIP type 3 selects the other tip
		// text.
		if( paystyle != 0 ) {
			if ( paystyle == 1 ) {
				payAuto();
				if( LoginManager.getInstance().getVipType() == 3 )
				{
					payTipText.setText(R.string.pay_tip_bx);
				}
				else
				{
					payTipText.setText(R.string.pay_tip);
				}
			} else if ( paystyle == 2 ) {
				payAuto();
				payTipText.setText(R.string.pay_tip);
			}
		}
		
	}
	
	/**
	 * Blocks the pay layout and slip while the automatic request is in flight. The answer arrives
	 * through payCallback.
	 */
	public final void payAuto()
	{
		disablePayButton();
		hidePaySlip();
		
		new PaymentRequest().requestPay(String.valueOf(userId), payCallback, orderActivity);
	}
	
	/**
	 * The by-month and month-and-days variants all show the spinner, lock the slip and differ only
	 * in the PaymentRequest call.
	 */
	public final void renewByMonth(long uid, int month)
	{
		showLoading();
		hidePaySlip();
		new PaymentRequest().requestRenewByMonth(String.valueOf(uid), month, payCallback, orderActivity);
	}
	
	public final void renewByMonthAndDays(long uid, int month, int days)
	{
		showLoading();
		hidePaySlip();
		new PaymentRequest().requestRenewByMonthAndDays(String.valueOf(uid),
				month, days, payCallback, orderActivity);
	}
	
	public final void payByMonth(long uid, int month)
	{
		showLoading();
		hidePaySlip();
		new PaymentRequest().requestPayByMonth(String.valueOf(uid),
				month, payCallback, orderActivity);
	}
	
	public final void payByMonthAndDays(long uid, int month, int days)
	{
		showLoading();
		hidePaySlip();
		new PaymentRequest().requestPayByMonthAndDays(String.valueOf(uid),
				month, days, payCallback, orderActivity);
	}
	
	
	public final void upgradeAuto()
	{
		disablePayButton();
		hidePaySlip();

		
		new PaymentRequest().requestUpgrade(String.valueOf(userId), payCallback, orderActivity);
	}

	
	public final void upgradeByMonth(long uid, int month)
	{
		showLoading();
		hidePaySlip();
		new PaymentRequest().requestUpgradeByMonth(String.valueOf(uid), month, payCallback, orderActivity);
	}
	
	public final void upgradeByMonthAndDays(long uid, int month, int days)
	{
		showLoading();
		hidePaySlip();
		new PaymentRequest().requestUpgradeByMonthAndDays(String.valueOf(uid), month, days, payCallback, orderActivity);
	}
	
	Activity orderActivity;

	public final void hideLoading()
	{
		handler.sendEmptyMessageDelayed(0, 500);
		loadingView.setVisibility(View.GONE);
	}
	
	/**
	 * A null result is ignored and leaves the progress dialog showing. Code 0 copies prices[0..11]
	 * into months 1..12, so the array needs at least 12 entries. Any other code offers a retry.
	 */
	public final void onPriceLoaded( PriceResult priceResult )
	{
		if (priceResult != null)
		{
			if (priceResult.code == 0)
			{
				double[] priceArray = priceResult.prices;
				this.priceMap = new SparseArray<Double>();
				for (int mon = 1; mon <= 12; ++mon)
				{
					this.priceMap.put(mon, priceArray[mon-1]);
				}
				showPrice();
				dismissProgress();
			}
			else
			{  // retry
				dismissProgress();
				currentDialog = DialogUtils.createConfirmDialog(this, this.getResources().getString(R.string.pay_price_error_msg), R.string.pay_price_retry, new PriceRetryListener(this), rightListener);
				currentDialog.show();
			}
		}
	}
	
	/**
	 * errorType selects the positive listener. Types 0 and 3 pair it with rightListener, the rest
	 * with leftListener. Values outside 0 to 7 show nothing.
	 */
	public final void showErrorDialog(int errorType, String error) {
		if( errorType == 0 ) {
			new StringBuilder("PaymentOrderActivity=").append(this.isFinishing());
				currentDialog = DialogUtils.createConfirmDialog(this, error, R.string.pay_price_retry, new PaymentErrorListener(this), rightListener);
				currentDialog.show();
		} else if( errorType == 1 ) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new NetErrorListener(this), leftListener);
			currentDialog.show();
		} else if( errorType == 2 ) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new ServerErrorListener(this), leftListener);
			currentDialog.show();
		} else if( errorType == 3 ) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new BalanceErrorListener(this), rightListener);
			currentDialog.show();
		} else if( errorType == 4 ) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new OrderErrorListener(this), leftListener);
			currentDialog.show();
		} else if( errorType == 5 ) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new AccountErrorListener(this), leftListener);
			currentDialog.show();
		} else if( errorType == 6 ) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new ProductErrorListener(this), leftListener);
			currentDialog.show();
		} else if (errorType == 7) {
			currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new ErrorDismissListener(this), leftListener);
			currentDialog.show();
		}
	}
	
	
	/**
	 * A null result is treated like code 0 and goes straight to the payment page. Code 7 shows an
	 * acknowledge-only alert. Other codes offer a retry. The spinner is hidden here only for
	 * non-null results; openPaymentPage hides it itself.
	 */
	public final void onPayResult(int paystyle, PayResult payResult)
	{
		canExit = true;
		if( payResult == null  ) {
			openPaymentPage(paystyle);
		} else {
			int code = payResult.code;
			String error = payResult.message;
			if( code == 7 ) {
				currentAlert = DialogUtils.createAlertDialog(this, error, getResources().getString(R.string.common_view_iknown), null);
				currentAlert.show();
				
			} else if( code == 0 ) {
				openPaymentPage(paystyle);
			} else {
				currentDialog = DialogUtils.createConfirmDialog(this, error, 0, new PayRetryListener(this), leftListener);
				currentDialog.show();
			}		
			hideLoading();
		}
	}
	
	/**
	 * Code 0 fills the day count and price; code 1 shows a fixed alert with rightListener; other
	 * codes offer a retry. A null result does nothing.
	 */
	public final void onUpgradeInfo(UpgradePriceResult result) {
		
		if( result != null ) {
			int ret = result.code;
			if( ret == 0 ) {
				dayCount = result.days;
				extraDays = 0;
				dayText.setText(String.valueOf(dayCount)+ "天");
				double price = result.price;
				amountText.setText(String.valueOf( price ));
				dismissProgress();
			} else if( ret == 1 ) {
				String error = "无可升级订单";
				String button = "我知道了";
				currentAlert = DialogUtils.createAlertDialog(this, error, button, rightListener);
				currentAlert.show();
			} else {
				dismissProgress();
				currentDialog = DialogUtils.createConfirmDialog(this, this.getResources().getString(R.string.pay_price_error_msg), R.string.pay_price_retry, new UpgradeRetryListener(this), rightListener);
				currentDialog.show();
			}
		}
		
	}
	
	public final void onCheckResult(PayResult payResult)
	{
		// A null result keeps error -1 and an empty message, so it lands on the failure dialog.
		int error = -1;
		String msg = "";

		if (payResult != null)
		{
			error = payResult.code;
			msg = payResult.message;
		}
		if( error == 0 ) {
			// When the check returns true, the spinner stays up and canExit is left unchanged.
			if( !new PayChecker(this).check() ) {
				hideLoading();
				showPaySlip();
				canExit = true;
			}
		} else {
			canExit = true;
			hideLoading();
			if( error == 7 ) {
				currentAlert = DialogUtils.createAlertDialog(this, msg, getResources().getString(R.string.common_view_iknown), null);
				currentAlert.show();
			} else {
				currentDialog = DialogUtils.createConfirmDialog(this, msg, 0, new PayFailListener(this), leftListener);
				currentDialog.show();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		// Clearing the static dialog fields here keeps them from pointing at this destroyed
		// activity.
		payCallback = null;
		dismissProgress();
		if (currentAlert != null)
		{
			currentAlert.dismiss();
			currentAlert = null;
		}
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dismissProgress();
			new StringBuilder("mIsCanExit=").append(canExit);
			if (!canExit)
			{
				return false;
			}

			disablePayButton();
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume()
	{
		// Re-enables the slip on every return to the foreground, except for pay style 0.
		showPaySlip();
		super.onResume();
	}

}

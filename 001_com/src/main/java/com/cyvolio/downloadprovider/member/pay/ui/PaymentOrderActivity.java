/*
 * Order screen for buying a package. It reads the purchase type (paystyle) from the launching
 * Intent and shows either the member-upgrade layout (type 0) or the priced layout (types 1–3). It
 * then queries prices through PaymentRequest and lets the user pick one of three pay ways before
 * submitting. The static handle* methods receive the activity and apply each kind of result
 * (price, upgrade, order, pay status): they fill fields, dismiss the progress dialog and open
 * dialogs. A web order opens PaymentWebActivity, whose result refreshes login data and closes this
 * screen. The flags canExit and canClick block leaving while a request runs, and the dialogs live
 * in static fields shared by every instance.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.dialog.AlertDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.pay.client.PayClient;
import com.cyvolio.downloadprovider.member.pay.client.PayClientChecker;
import com.cyvolio.downloadprovider.member.pay.request.OrderResult;
import com.cyvolio.downloadprovider.member.pay.request.PayCallback;
import com.cyvolio.downloadprovider.member.pay.request.PaymentRequest;
import com.cyvolio.downloadprovider.member.pay.request.PriceResult;
import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;
import com.cyvolio.downloadprovider.util.DialogUtils;

import java.lang.ref.SoftReference;

/**
 * 套餐购买Activity
 */
public class PaymentOrderActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance: onCreate replaces it, and dismissProgress
	 * dismisses it and sets it back to null.
	 */
	private static ProgressDialog progressDialog; // 查询时弹出的进度框

	private View backButton; 					 // 返回按钮View
	private TextView titleText; 				 // 顶部标题
	private RelativeLayout submitLayout;		 // 提交按钮布局

	private RadioButton safeRadio; 			 	// safe 支付方式按钮
	ImageView loadingView;						//提交时弹出的loading

	private LinearLayout priceLayout;			// 价格布局（非会员套餐）
	private TextView payTypeText; 				// 套餐类型
	private TextView totalPriceText;			// 提交支付的总价
	private TextView unitPriceText;				// 每月的单价

	private PaySlipView paySlipView;
	private View monthLayout; 					 // 会员套餐布局
	private TextView accountText; 				 // 用户账号
	private RadioButton wapRadio; 				 // wap 支付方式按钮
	private RadioButton creditRadio; 			 // credit 支付方式按钮
	private TextView expireText; 				 // 到期时间
	TextView monthsText; 						 // 充值天数
	TextView priceText; 						 // 金额
	TextView discountText; 						 // 优惠信息
	/**
	 * For member packages this holds the day count from handleUpgradeResult rather than months;
	 * getMonthCount and getDayCount add monthExtra to it.
	 */
	int monthCount;					 			 // 天数
	int monthExtra; 							 // 附加天数

	private RelativeLayout safeLayout; 		 // safe 布局
	private RelativeLayout wapLayout; 			 // wap 布局
	private RelativeLayout creditLayout; 		 // credit 布局

	long userId;								 // 用户Id
	int fromWhere;								 // 来源
	String payWay;								 // 代表三种支付方式  分别为: "safe" , "wap" , "credit"

	/**
	 * Set to defaultMonths by updatePriceText and sent as the month count for orders that are not
	 * member packages.
	 */
	int monthNum = 0; 							 // 用于保存选中时对应月数
	int defaultMonths = 2; 						 // 默认充值月数
	int accelerateTaskId = -1;				 // 加速任务id
	private boolean submitEnabled = true;		 // 提交按钮是否可用
	/**
	 * Cleared when an order is submitted; the title-bar back button finishes the screen only while
	 * this is true.
	 */
	boolean canClick = true;
	boolean isLoading = false;
	/**
	 * While false, onKeyDown swallows the back key.
	 */
	boolean canExit = true; 					// 是否可以退出

	/**
	 * 0 member upgrade, 1 point card, 2 account-code payment, 3 single product, as the branches in
	 * onCreate show; -1 when the extra is missing.
	 */
	int payStyle = -1; 							 // 支付类型
	static ConfirmDialog dialog;
	/**
	 * Passed as the activity argument of every PaymentRequest call.
	 */
	SoftReference<PaymentOrderActivity> activityRef;
	Handler uiHandler;
	String nowDate = "";
	static AlertDialog alertDialog;
	/**
	 * Built by handlePriceResult with keys 1 to 12, one per month count.
	 */
	SparseArray<Double> priceMap;

	/**
	 * 处理支付相关请求结果的回调
	 **/
	PayCallback payCallback = new OrderPayCallback(this);
	/**
	 * Given to PayClient.pay so the client payment can report its result.
	 */
	Handler payHandler = new PayResultHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payment_order_submit:
			// Both flags are cleared before the checks below, so an early return still leaves exit
			// and back blocked and the buttons disabled.
			canExit = false;
			canClick = false;
			disableButtons(); // 设置按钮不可用
			
			//是否显示loading
			if(!loadingView.isShown()) {
				if ("safe".equals(payWay)) {
					if (!submitEnabled) {
						return;
					}
					// Member packages order by day count plus extra; all other types order by the
					// selected month count.
					if (payStyle == 0) {
						payWithSafeMonths(userId, monthCount, monthExtra);
					} else {
						payWithSafe(userId, monthNum);
					}
				} else if ("wap".equals(payWay)) {
					if (!submitEnabled) {
						return;
					}
					if (payStyle == 0) {
						payWithWapMonths(userId, monthCount, monthExtra);
					} else {
						payWithWap(userId, monthNum);
					}

				} else if ("credit".equals(payWay)) {
					if (!submitEnabled) {
						return;
					}
					if (payStyle == 0) {
						payWithCreditMonths(userId, monthCount, monthExtra);
					} else {
						payWithCredit(userId, monthNum);
					}
				}
			}
			break;
		case R.id.common_title_bar_back: // 返回按钮
			new StringBuilder("common_title_bar_back").append(canExit);
				// Leaving is allowed only when no submit is in flight; clearing submitEnabled
				// stops a late submit from starting.
				if (canClick) {
					submitEnabled = false;
					finish();
				}
			break;
		case R.id.safe_layout: // safe 布局
		case R.id.safe_radio:  // safe 按钮
			// Each branch checks one radio and unchecks the other two, keeping payWay in step with
			// the checked radio, which the submit branch reads.
			safeRadio.setChecked(true);
			wapRadio.setChecked(false);
			creditRadio.setChecked(false);
			payWay = "safe";
			break;
		case R.id.wap_layout: // wap 布局
		case R.id.wap_radio:  // wap 按钮
			safeRadio.setChecked(false);
			wapRadio.setChecked(true);
			creditRadio.setChecked(false);
			payWay = "wap";
			break;
		case R.id.credit_layout:  // credit 布局
		case R.id.credit_radio: // credit 按钮
			safeRadio.setChecked(false);
			wapRadio.setChecked(false);
			creditRadio.setChecked(true);
			payWay = "credit";
			break;
		default:
			;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_order_activity);
		payStyle = getIntent().getIntExtra("paystyle", -1);
		nowDate = getIntent().getStringExtra("nowdate");
		fromWhere = getIntent().getIntExtra("from", 1); // 未设置，默认为1
		accelerateTaskId = getIntent().getIntExtra("accelerate_task_id", -1);
		activityRef = new SoftReference<PaymentOrderActivity>(this);
		new StringBuilder("mNowDate=").append(nowDate);
		uiHandler = new LoadingHandler(this);
		// Only the views of the chosen layout are looked up, so the other layout's fields stay
		// null and code that touches them must run only for the matching payStyle.
		if (payStyle == 0) {
			// 会员套餐
			monthLayout = findViewById(R.id.month_layout);
			monthLayout.setVisibility(View.VISIBLE);
			accountText = (TextView) findViewById(R.id.payment_account_text);
			expireText = (TextView) findViewById(R.id.payment_expire_text);
			monthsText = (TextView) findViewById(R.id.payment_month_text);
			priceText = (TextView) findViewById(R.id.payment_order_price_text);
		} else {
			// 非会员套餐
			payTypeText = (TextView) findViewById(R.id.pay_type_text);
			priceLayout = (LinearLayout) findViewById(R.id.payment_price_layout);
			priceLayout.setVisibility(View.VISIBLE);
			totalPriceText = (TextView) findViewById(R.id.total_price_text);
			unitPriceText = (TextView) findViewById(R.id.unit_price_text);
			// Shows the average-price line with a placeholder until updatePriceText fills in the
			// real value.
			unitPriceText.setText(String.format(getString(R.string.payment_order_average_price_txt), getString(R.string.payment_order_default_price_hint)));
		}
		submitLayout = (RelativeLayout) findViewById(R.id.payment_order_submit);
		submitLayout.setOnClickListener(this);
		backButton = findViewById(R.id.common_title_bar_back);  // 返回按钮
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_title_bar_text);  // 标题

		safeRadio = (RadioButton) findViewById(R.id.safe_radio); // safe 按钮
		safeRadio.setOnClickListener(this);
		wapRadio = (RadioButton) findViewById(R.id.wap_radio); // wap 按钮
		wapRadio.setOnClickListener(this);
		safeLayout = (RelativeLayout) findViewById(R.id.safe_layout); // SAFE布局
		safeLayout.setOnClickListener(this);
		wapLayout = (RelativeLayout) findViewById(R.id.wap_layout); // WAP  布局
		wapLayout.setOnClickListener(this);
		
		creditLayout = (RelativeLayout)findViewById(R.id.credit_layout);  // credit 布局
		creditLayout.setOnClickListener(this);
		creditRadio = (RadioButton)findViewById(R.id.credit_radio); // credit 按钮
		creditRadio.setOnClickListener(this);
		
		loadingView = (ImageView)findViewById(R.id.payment_loading_image); //提交时弹出的loading
		discountText = (TextView)findViewById(R.id.payment_order_discount_text); // 优惠信息
		paySlipView = (PaySlipView) findViewById(R.id.payment_slip_view);
		paySlipView.setOnSlipListener(new SlipChangeListener(this));
		userId = LoginManager.getInstance().getUserId();
		payWay = "safe";  // 保存默认的数据
		// queryPayInfo and queryCreditInfo below disable submit again at once, so it stays off
		// while the price query runs.
		enableSubmit();  // 设置提交按钮可用
		progressDialog = DialogUtils.createProgressDialog(PaymentOrderActivity.this);
		progressDialog.show();  //弹出进度框
		// Any payStyle outside 0 to 3, including the -1 default, starts no query; the progress
		// dialog shown above then stays until the back key dismisses it.
		if (payStyle == 0) {
			// 会员套餐
			LoginManager loginMgr = LoginManager.getInstance();
			String userAccount = loginMgr.getAccountName();
			accountText.setText(String.valueOf(userId) + "(" + userAccount + ")");
			String vipDueDate = loginMgr.getVipExpireDate();
			expireText.setText(DialogUtils.formatDate(vipDueDate, "-"));
			titleText.setText(R.string.payment_order_coupon_title);
			queryCreditInfo();
		} else if (payStyle == 1) {
			// 点卡充值
			queryPayInfo();  // 查询点卡时的价格
			titleText.setText(R.string.payment_order_pointcard_title);
		} else if (payStyle == 2) {
			// 账户码支付
			queryPayInfo();
			titleText.setText(R.string.accound_linked_payment_title);
		} else if (payStyle == 3){
			// 单次付费
			queryPayInfo();
			titleText.setText(R.string.payment_order_single_product_title);
			payTypeText.setText(R.string.single_product_default_name);

		}
	}

	static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	static void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	DialogInterface.OnClickListener positiveListener = new DialogPositiveListener(this);
	DialogInterface.OnClickListener negativeListener = new DialogNegativeListener(this);

	/**
	 * Builds the order URL for the web page: months from monthNum by default, replaced for member
	 * packages by a monthly URL built from the day count and extra days. Result code 2 is matched
	 * in onActivityResult.
	 */
	final void startPaymentWeb(int cardType) {
		Intent intent = new Intent();
		intent.putExtra("paystyle", payStyle);
		String orderUrl = PaymentRequest.buildOrderUrl(String.valueOf(userId), cardType, monthNum);
		// This local shadows the field, which is why the monthly URL reads this.monthCount.
		int monthCount = -1;
		if (payStyle == 0) {
			// 充值会员
			orderUrl = PaymentRequest.buildMonthlyOrderUrl(String.valueOf(userId), cardType, this.monthCount, monthExtra);
			monthCount = getMonthCount();
		}
		intent.putExtra("nowdate", nowDate);
		intent.putExtra("monthNum", monthCount);
		hideLoading();
		intent.putExtra("orderUrl", orderUrl);
		new StringBuilder("orderUrl==").append(orderUrl);
		// This put replaces the monthNum extra set above, so the web page gets getMonthCount():
		// days plus extra days for a member package, otherwise the selected months.
		intent.putExtra("monthNum", getMonthCount());
		intent.putExtra("fromwhere", fromWhere);
		intent.putExtra("payway", payWay);
		intent.putExtra("accelerate_task_id", accelerateTaskId);
		intent.setClass(this, PaymentWebActivity.class);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			// Any result except 10 counts as a finished payment visit: user and VIP data are
			// refreshed, result 1 is returned to the caller and this screen closes; 10 keeps the
			// screen open.
			if (resultCode != 10) {
				// 支付页面返回后刷新用户信息
				LoginManager.getInstance().refreshUserInfo();
				LoginManager.getInstance().refreshVipInfo();
				LoginManager.getInstance().notifyVipChanged();
				setResult(1);
				finish();  // 关闭Activity
			}
		}
	}

	final void payWithSafe(long user, int monthNums) {
		showLoading();
		disableButtons(); //设置按钮不可用
		new PaymentRequest(true).requestSafePay(String.valueOf(user), monthNums, payCallback, activityRef.get());
	}

	final void payWithSafeMonths(long user, int months, int giveMonths) {
		showLoading();
		disableButtons();
		new PaymentRequest(true).requestSafeMonthlyPay(String.valueOf(user), months, giveMonths, payCallback, activityRef.get());
	}

	// 处理网页支付下单结果
	static void handleWebOrderResult(PaymentOrderActivity activity, int cardType, OrderResult result) {
		activity.canExit = true;
		activity.canClick = true;
		if (result == null) {
			activity.startPaymentWeb(cardType);
		} else {
			int code = result.code;
			String message = result.message;
			if (code == 7) {
				alertDialog = DialogUtils.createAlertDialog(activity, message, activity.getResources().getString(R.string.payment_order_alert_button), null);
				alertDialog.show();
			} else if (code == 0) {
				activity.startPaymentWeb(cardType);
			} else {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new OrderFailDialogListener(activity), activity.positiveListener);
				dialog.show();
			}
			// Only the non-null branch hides loading here; startPaymentWeb hides it itself in the
			// null case.
			activity.hideLoading();
		}
	}

	// 根据支付状态码弹出对应提示框
	static void handlePayStatus(PaymentOrderActivity activity, int code, String message) {
		// Codes 0 and 8 share one result dialog that passes the code to PayResultDialogListener;
		// codes 1 to 7 each get their own listener; any other code shows nothing.
		if (code != 0 && code != 8) {
			if (code == 1) {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode1Listener(activity), activity.positiveListener);
				dialog.show();
			} else if (code == 2) {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode2Listener(activity), activity.positiveListener);
				dialog.show();
			} else if (code == 3) {
				// Unlike the other codes, code 3 pairs its dialog with negativeListener instead of
				// positiveListener.
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode3Listener(activity), activity.negativeListener);
				dialog.show();
			} else if (code == 4) {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode4Listener(activity), activity.positiveListener);
				dialog.show();
			} else if (code == 5) {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode5Listener(activity), activity.positiveListener);
				dialog.show();
			} else if (code == 6) {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode6Listener(activity), activity.positiveListener);
				dialog.show();
			} else if (code == 7) {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new PayCode7Listener(activity), activity.positiveListener);
				dialog.show();
			}
		} else {
			new StringBuilder("PaymentOrderActivity=").append(activity.isFinishing());
			dialog = DialogUtils.createConfirmDialog(activity, message, R.string.payment_order_confirm_button, new PayResultDialogListener(activity, code), activity.negativeListener);
			dialog.show();
		}
	}

	// 处理价格查询结果
	static void handlePriceResult(PaymentOrderActivity activity, PriceResult result) {
		// A null result is ignored, so the progress dialog stays shown.
		if (result != null) {
			if (result.code == 0) {
				double[] prices = result.prices;
				activity.priceMap = new SparseArray<>();
				// Maps prices[0..11] to month keys 1..12, e.g. prices[0] becomes the 1-month
				// price; prices must hold at least 12 entries.
				for (int i = 0; i <= 11; i++) {
					activity.priceMap.put(i + 1, prices[i]);
				}
				activity.updatePriceText();
				if (result.discountFlag == 1) {
					activity.discountText.setText(R.string.payment_order_discount_info);
				}
				dismissProgress();
			} else {
				dismissProgress();
				dialog = DialogUtils.createConfirmDialog(activity, activity.getResources().getString(R.string.payment_order_query_failed),
						R.string.payment_order_confirm_button, new PriceQueryFailListener(activity), activity.negativeListener);
				dialog.show();
			}
		}
	}

	// 处理客户端支付下单结果
	static void handleClientOrderResult(PaymentOrderActivity activity, OrderResult result) {
		// A null result keeps code -1, so it takes the failure branch with an empty message.
		int code = -1;
		String message = "";
		String orderInfo;
		if (result != null) {
			orderInfo = result.orderInfo;
			code = result.code;
			message = result.message;
		} else {
			orderInfo = null;
		}
		if (code == 0) {
			// When the checker reports no support, the UI is unlocked without a message and no
			// payment starts.
			if (!new PayClientChecker(activity).isSupported()) {
				activity.hideLoading();
				activity.enableButtons();
				activity.canExit = true;
				activity.canClick = true;
				activity.canClick = true;
			} else {
				try {
					// The pay client reports back through payHandler; if the call throws, loading
					// is hidden and a toast is shown.
					new PayClient().pay(orderInfo, activity.payHandler, activity);
				} catch (Exception e) {
					activity.hideLoading();
					Toast.makeText(activity.getApplicationContext(), R.string.payment_order_pay_failed, Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			activity.canExit = true;
			activity.canClick = true;
			activity.hideLoading();
			if (code == 7) {
				alertDialog = DialogUtils.createAlertDialog(activity, message, activity.getResources().getString(R.string.payment_order_alert_button), null);
				alertDialog.show();
			} else {
				dialog = DialogUtils.createConfirmDialog(activity, message, 0, new OrderCreateFailListener(activity), activity.positiveListener);
				dialog.show();
			}
		}
	}

	// 处理会员升级信息查询结果
	static void handleUpgradeResult(PaymentOrderActivity activity, UpgradeResult result) {
		if (result != null) {
			int code = result.code;
			if (code == 0) {
				// The day count replaces monthCount and extra days are reset to 0, so
				// getMonthCount returns exactly these days.
				activity.monthCount = result.days;
				activity.monthExtra = 0;
				activity.monthsText.setText(String.valueOf(activity.monthCount) + "\u5929");
				double price = result.price;
				activity.priceText.setText(String.valueOf(price));
				if (result.discountFlag == 1) {
					activity.discountText.setText(R.string.payment_order_discount_info);
				}
				dismissProgress();
			} else if (code == 1) {
				alertDialog = DialogUtils.createAlertDialog(activity, "\u65e0\u53ef\u5347\u7ea7\u8ba2\u5355",
						"\u6211\u77e5\u9053\u4e86", activity.negativeListener);
				alertDialog.show();
			} else {
				dismissProgress();
				dialog = DialogUtils.createConfirmDialog(activity, activity.getResources().getString(R.string.payment_order_query_failed),
						R.string.payment_order_confirm_button, new UpgradeQueryFailListener(activity), activity.negativeListener);
				dialog.show();
			}
		}
	}

	/**
	 * Always shows the defaultMonths price as the total and resets monthNum to it. The average is
	 * the 12-month price divided by 12, rounded to one decimal: 100 gives 8.333, then round(83.33)
	 * = 83, then 8.3. With no prices both stay 0, the total reads 0.0 and the average line keeps
	 * its placeholder.
	 */
	final void updatePriceText() {
		// 加载价格信息
		double price = 0;
		double avg = 0;
		monthNum = defaultMonths;
		if (priceMap != null && priceMap.size() > 0) {
			// Safe from a missing key only because handlePriceResult always fills keys 1 to 12
			// together.
			price = priceMap.get(defaultMonths).doubleValue();
			avg = priceMap.get(12).doubleValue() / 12;
		}
		totalPriceText.setText("￥" + String.valueOf(price));
		if (avg > 0) {
			String averageText = String.format(getString(R.string.payment_order_average_price_txt), Float.toString(Math.round(avg * 10) / 10F));
			unitPriceText.setText(averageText);
		}
	}

	final void payWithWap(long user, int months) {
		showLoading();
		disableButtons();
		new PaymentRequest(true).requestWapPay(String.valueOf(user), months, payCallback, activityRef.get());
	}

	final void payWithWapMonths(long user, int months, int giveMonths) {
		showLoading();
		disableButtons();
		new PaymentRequest(true).requestWapMonthlyPay(String.valueOf(user), months, giveMonths, payCallback, activityRef.get());
	}

	final void payWithCredit(long user, int months) {
		showLoading();
		disableButtons();
		new PaymentRequest(true).requestCreditPay(String.valueOf(user), months, payCallback, activityRef.get());
	}

	final void payWithCreditMonths(long user, int months, int giveMonths) {
		showLoading();
		disableButtons();
		new PaymentRequest(true).requestCreditMonthlyPay(String.valueOf(user), months, giveMonths, payCallback, activityRef.get());
	}

	/**
	 * Types 1 and 2 share the point-card price query and type 3 uses the single-product query; for
	 * other types only the controls are disabled.
	 */
	final void queryPayInfo() {
		disableSubmit();
		disableButtons();
		if(payStyle == 1 || payStyle == 2) {
			new PaymentRequest(true).queryPointCardPrice(String.valueOf(userId), payCallback, activityRef.get());
		} else if (payStyle == 3) {
			new PaymentRequest(true).querySingleProductPrice(String.valueOf(userId), payCallback, activityRef.get());
		}
	}

	static boolean enableExit(PaymentOrderActivity activity) {
		activity.canExit = true;
		return true;
	}

	final void queryCreditInfo() {
		disableSubmit();
		disableButtons();
		new PaymentRequest(true).queryUpgradeInfo(String.valueOf(userId), payCallback, activityRef.get());
	}

	static boolean enableClick(PaymentOrderActivity activity) {
		activity.canClick = true;
		return true;
	}

	private void showLoading() {
		isLoading = true;
		// Both showLoading and hideLoading post message 0 to uiHandler after 500 ms, after setting
		// isLoading, which the handler can read when the message arrives.
		uiHandler.sendEmptyMessageDelayed(0, 500);
		loadingView.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		isLoading = false;
		uiHandler.sendEmptyMessageDelayed(0, 500);
		loadingView.setVisibility(View.GONE);
	}

	// 禁用支付方式相关控件，避免用户多次点击
	private void disableButtons() {
		// The slip control is touched only when payStyle is not 0, matching its use for month
		// selection on the priced layout.
		if(payStyle != 0) {
			paySlipView.setSlipEnabled(false);
		}
		safeLayout.setClickable(false);
		wapLayout.setClickable(false);
		creditLayout.setClickable(false);
		safeRadio.setClickable(false);
		wapRadio.setClickable(false);
		creditRadio.setClickable(false);
	}

	final void enableButtons() {
		if(payStyle != 0) {
			paySlipView.setSlipEnabled(true);
		}
		safeLayout.setClickable(true);
		wapLayout.setClickable(true);
		creditLayout.setClickable(true);
		safeRadio.setClickable(true);
		wapRadio.setClickable(true);
		creditRadio.setClickable(true);
	}

	final void enableSubmit() {
		submitEnabled = true;
		submitLayout.setClickable(true);
	}


	// 禁用提交按钮
	private void disableSubmit() {
		submitEnabled = false;
		submitLayout.setClickable(false);
	}

	// 会员套餐返回天数，否则按每月31天计算
	static int getDayCount(PaymentOrderActivity activity) {
		return activity.payStyle == 0 ? activity.monthCount + activity.monthExtra : activity.monthNum * 31;
	}

	final int getMonthCount() {
		if (payStyle == 0) {
			// For member packages this is a day total, since monthCount holds days.
			return monthCount + monthExtra;
		} else {
			return monthNum;
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the callback and dismissing the static dialogs here keeps them from outliving
		// this instance.
		payCallback = null;
		dismissProgress();
		if(alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		dismissDialog();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 检测到返回操作，取消查询信息进度框
			dismissProgress();
			new StringBuilder("mIsCanExit=").append(canExit);
			if(!canExit) {
				// Returning false without calling super skips the default back handling, so the
				// screen stays open.
				return false;
			} else {
				disableSubmit();
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		// Runs on every resume, including the return from PaymentWebActivity, so the pay-way
		// controls are unlocked again.
		enableButtons(); // 设置主界面UI可用
		super.onResume();
	}
}

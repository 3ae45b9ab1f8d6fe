/*
 * Shows a membership order page, either for an upgrade or for buying a number of months, and
 * starts payment for it. onCreate reads the pay style from the intent. initViews then shows the
 * upgrade layout (style 0) or the month-count layout. initData loads upgrade info or a price list
 * through PayInfoRequest, whose replies return through requestCallback. The pay button sends an
 * order request for the chosen way; a good order opens PaymentWebActivity, while client pay info
 * goes to SecurePayer and its outcome arrives on payHandler. The flags canPay, canExit and
 * canGoBack, plus the bottom spinner, block clicks and back navigation while a request is running.
 */
package com.cyvolio.downloadprovider.app;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.cyvolio.downloadprovider.member.pay.ui.PaySlipView;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.pay.PayInfoRequest;
import com.cyvolio.downloadprovider.pay.PayOrderResult;
import com.cyvolio.downloadprovider.pay.PayRequestCallback;
import com.cyvolio.downloadprovider.pay.PriceListResult;
import com.cyvolio.downloadprovider.pay.UpgradeInfoResult;
import com.cyvolio.downloadprovider.util.DialogUtil;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.util.dialog.ScanMessageDialog;
import com.cyvolio.downloadprovider.util.securepay.SecurePayHelper;
import com.cyvolio.downloadprovider.util.securepay.SecurePayer;

import java.io.Serializable;

//订单详情界面
public class PaymentOrderActivity extends BaseActivity implements
		View.OnClickListener, Serializable {
	
	/**
	 * Views in the pay-way rows and the bottom pay button; initViews finds all of them, whatever
	 * the pay style.
	 */
	private RelativeLayout clientLayout;
	private RelativeLayout wapLayout;
	private RelativeLayout creditLayout;
	private RelativeLayout bottomButtonLayout;

	private RadioButton clientRadio;
	private RadioButton wapRadio;
	private RadioButton creditRadio;

	private TextView titleText;
	private TextView leftTitleText;

	ImageView bottomProgress;
	/**
	 * Only looked up when payStyle is not 0, so these stay null on the upgrade page.
	 */
	private ImageView addButton;
	private ImageView minusButton;

	private LinearLayout titleLayout;
	/**
	 * Only looked up when payStyle is 0.
	 */
	private RelativeLayout updateOrderLayout;
	
	private TextView vipDateText;
	private TextView usernameText;
	private TextView updateDaysText;
	private TextView updateMoneyText;
	/**
	 * Found only in the month-count layout; refreshPrice and the PaySlipView listener write to
	 * these.
	 */
	private TextView categoryMoneyText;
	private TextView buyTimeNumText;

	private PaySlipView paySlipView;
	
	/**
	 * Filled by onPriceListLoaded with keys 1 to 12 mapped to Double prices; stays null until the
	 * price list arrives.
	 */
	private SparseArray priceMap;

	/**
	 * One of "safe", "wap" or "credit"; chosen by the radio rows and read by the pay button to
	 * pick the request.
	 */
	String payWay;
	/**
	 * 0 when the caller passed fromuserinfo=true, otherwise 1; forwarded to PaymentWebActivity.
	 */
	int fromWhere;
	long userId;
	int upgradeDays;
	int extraDays;
	/**
	 * Parsed from the displayed month count when the pay button is pressed; used by the
	 * non-upgrade order requests and the order URL.
	 */
	int monthCount=0;
	/**
	 * Months shown and priced; the add and minus buttons step it only through 1, 2, 6 and 12,
	 * starting at 2.
	 */
	int selectedMonths = 2;

	/**
	 * canExit gates the hardware back key and canGoBack gates the title-bar back; both are cleared
	 * on the pay click and set back when a reply or dialog ends the attempt.
	 */
	boolean canExit = true;
	/**
	 * When false, the pay-button click sends no order request even if the button still receives
	 * the click.
	 */
	private boolean canPay = true;
	boolean loading = false;
	boolean canGoBack = true;

	/**
	 * Static, so the dialogs are shared by every instance of this page; the dismiss helpers also
	 * null the fields.
	 */
	private static ProgressDialog progressDialog;
	private static ScanMessageDialog noticeDialog;
	private static ConfirmDialog errorDialog;

	/**
	 * Set from the paystyle extra; 0 selects the upgrade flow, and titles are set for 1 and 2; -1
	 * when the extra is absent.
	 */
	int payStyle = -1;

	/**
	 * Taken from the nowdate intent extra and only passed on to PaymentWebActivity.
	 */
	String nowDate = "";

	/**
	 * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
	 */
	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * In upgrade mode this is a day count (upgradeDays + extraDays, e.g. 40 + 0 = 40), not a month
	 * count.
	 */
	final int getMonthCount() {
		return payStyle == 0 ? upgradeDays + extraDays : monthCount;
	}

	/**
	 * Converts months to days at 31 per month, e.g. 6 months gives 186; upgrade mode already
	 * counts days.
	 */
	final int getScaledMonthCount() {
		return payStyle == 0 ? upgradeDays + extraDays : monthCount * 31;
	}

	/**
	 * 根据不同支付类型初始化对应界面控件
	 */
	public void initViews() {
		// Must run after payStyle is read in onCreate, since the branch decides which half of the
		// views exists.
		if (0 == payStyle) {
			updateOrderLayout = (RelativeLayout) findViewById(R.id.rl_update_order);
			updateOrderLayout.setVisibility(View.VISIBLE);//开通升级显示
			usernameText = (TextView) findViewById(R.id.tv_update_username_value);
			vipDateText = (TextView) findViewById(R.id.tv_vip_date_value);
			updateDaysText = (TextView) findViewById(R.id.tv_update_days_value);
			updateMoneyText = (TextView) findViewById(R.id.tv_update_money_value);
		} else {
			titleLayout = (LinearLayout) findViewById(R.id.ll_title);
			titleLayout.setVisibility(View.VISIBLE);//开通续费显示
			categoryMoneyText = (TextView) findViewById(R.id.tv_category_money);
			buyTimeNumText = (TextView) findViewById(R.id.tv_buytime_num);
			addButton = (ImageView) findViewById(R.id.ib_add);
			addButton.setOnClickListener(this);
			minusButton = (ImageView) findViewById(R.id.ib_minus);
			minusButton.setOnClickListener(this);
		}
		bottomButtonLayout = (RelativeLayout) findViewById(R.id.ll_buttom_btn);
		bottomButtonLayout.setOnClickListener(this);
		
		leftTitleText = (TextView) findViewById(R.id.titlebar_left);
		leftTitleText.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		
		clientRadio = (RadioButton) findViewById(R.id.rb_client);
		clientRadio.setOnClickListener(this);
		wapRadio = (RadioButton) findViewById(R.id.rb_wap);
		wapRadio.setOnClickListener(this);
		clientLayout = (RelativeLayout) findViewById(R.id.ll_client);
		clientLayout.setOnClickListener(this);
		wapLayout = (RelativeLayout) findViewById(R.id.ll_wap);
		wapLayout.setOnClickListener(this);

		creditLayout = (RelativeLayout) findViewById(R.id.ll_credit);
		creditLayout.setOnClickListener(this);
		creditRadio = (RadioButton) findViewById(R.id.rb_credit);
		creditRadio.setOnClickListener(this);
		
		bottomProgress = (ImageView) findViewById(R.id.iv_buttom_progress);
		
		//init paySlipView
		paySlipView = (PaySlipView)findViewById(R.id.ibtv_psv_view);
		// The slider reports a new month count; buyTimeNumText is only updated once prices are
		// loaded, while refreshPrice sets the text and price anyway.
		paySlipView.setOnBuyTimeChangedListener(new PaySlipView.OnBuyTimeChangedListener() {
			
			@Override
			public void onBuyTimeChanged(int monthNum, double price) {
				selectedMonths = monthNum;
				if(null != priceMap)
					buyTimeNumText.setText(String.valueOf(selectedMonths));
				refreshPrice();
			}
		});
	}

	// handle result from pay
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message is expected to carry a Bundle in obj; a PayResultBean under the key
			// "PayResultBean" is read for what == 1.
			Bundle bundle = (Bundle) msg.obj;
			switch (msg.what) {
			case 1:
				PayResultBean resultBean = (PayResultBean) bundle
						.getSerializable("PayResultBean");
				if (resultBean != null) {
					int resultCode = resultBean.getResultCode();
					switch (resultCode) {
					// Payment failed: hide the spinner and offer a retry; both dialog buttons
					// re-allow leaving and unlock the pay-way choices.
					case -1:
						hideLoading();

						errorDialog = DialogUtil
								.createConfirmDialog(PaymentOrderActivity.this,
										getString(R.string.paying_error_message_with_reason),
										0, R.string.tryagain,
										new OnDialogClickListener() {

											@Override
											public void OnConfirm() {
												canGoBack = true;
												canExit = true;
												enablePayButtons();
											}

											@Override
											public void OnCancel() {
												canGoBack = true;
												canExit = true;
												enablePayButtons();
											}

											@Override
											public void OnCheck(View checkedView) {

											}

										}, retryListener);
						errorDialog.show();
						break;
					// Payment succeeded: refresh user and VIP info, return result 1 to the caller
					// and close.
					case 0:
						hideLoading();
						canExit = true;
						canGoBack = true;
						LoginManager.getInstance().refreshUserInfo();
						LoginManager.getInstance().refreshVipInfo();
						Intent intent = new Intent();
						setResult(1, intent);
						finish();
						break;
					}
				}
				break;
			// what == 2 only ends loading and re-allows the title-bar back; canExit stays as it
			// was.
			case 2:
				hideLoading();
				canGoBack = true;
				break;
			}
		}
	};

	/**
	 * Request code for PaymentWebActivity; onActivityResult only reacts to results with this code.
	 */
	private static final int TOPAYCENTER = 2;

	// go to PaymentWebActivity=====================================
	public void startPaymentWeb(int _type) {
		Intent intent = new Intent();
		intent.putExtra("paystyle", payStyle);

		// Starts with the month-based order URL and replaces it with the upgrade URL when payStyle
		// is 0.
		String orderUrl = PayInfoRequest.buildOrderUrl(String.valueOf(userId), _type,
				monthCount, null, null);
		int tempmonths = -1;
		if (payStyle == 0) {
			orderUrl = PayInfoRequest.buildUpgradeOrderUrl(String.valueOf(userId), _type,
					upgradeDays, extraDays, null, null);
			
			tempmonths = getMonthCount();
		} else if (payStyle == 1) {

			// Reads the shown count back from the text; this parses because refreshPrice always
			// writes a plain integer there.
			tempmonths = Integer.valueOf(buyTimeNumText.getText().toString());
		} else {

			tempmonths = Integer.valueOf(buyTimeNumText.getText().toString());
		}
		intent.putExtra("nowdate", nowDate);
		intent.putExtra("monthNum", tempmonths);
		hideLoading();
		intent.putExtra("orderUrl", orderUrl);
		Log.d("PaymentOrderActivity", "orderUrl==" + orderUrl);
		intent.putExtra("monthNum", getMonthCount());
		intent.putExtra("fromwhere", fromWhere);
		intent.putExtra("payway", payWay);
		intent.setClass(PaymentOrderActivity.this, PaymentWebActivity.class);
		// Started for a result so onActivityResult can close this page once the web payment
		// returns.
		startActivityForResult(intent, TOPAYCENTER);
		overridePendingTransition(R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}

	// go to PaymentWebActivity=====================================end

	/**
	 * 得到获取订单信息的回调函数
	 */
	PayRequestCallback requestCallback = new PayRequestCallback() {
		
		// The wap, client and credit order replies all share onPayOrderResult; price-list,
		// upgrade-info and client-pay-info replies go to their own handlers.
		@Override
		public void onWapGetOrderResult(int _type,PayOrderResult result)
		{
			onPayOrderResult(_type,result);
		}
		
		@Override
		public void onPriceListLoaded(PriceListResult result) {

			PaymentOrderActivity.this.onPriceListLoaded(result);
		}

		@Override
		public void onGetOrderResult(int _type,PayOrderResult result) {
			onPayOrderResult(_type,result);
		}

		@Override
		public void onUpgradeInfoLoaded(UpgradeInfoResult result) {
			PaymentOrderActivity.this.onUpgradeInfoLoaded(result);
		}

		@Override
		public void onClientPayInfoResult(PayOrderResult result) {
			PaymentOrderActivity.this.onPayInfoResult(result);
		}

		@Override
		public void onCreditCardGetOrderResult(int _type, PayOrderResult result) {
			onPayOrderResult(_type,result);
		}

	}; 

	/**
	 * 新开通，续费点击付款按钮，初始化订单成功后的回调函数
	 * @param _type
	 * @param result
	 */
	public void onPayOrderResult(int _type,PayOrderResult result) {
		// Leaving is re-allowed first, so every outcome below leaves the page closable.
		canExit = true;
		canGoBack = true;

		// A null reply still opens the web payment page, the same as code 0.
		if (result == null) {
			startPaymentWeb(_type);
		} else {

			int responseCode = result.code;
			String errMsg = result.message;
			// Code 7 shows the server message as a plain notice; any other non-zero code shows it
			// with a retry.
			if (responseCode == 7) {
				noticeDialog = DialogUtil.createNoticeDialog(PaymentOrderActivity.this,
								errMsg,
								getResources().getString(R.string.isee),
								null);
				noticeDialog.show();
			} else if (responseCode == 0) {
				startPaymentWeb(_type);
			} else {
				
				errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
						R.string.tryagain, new OnDialogClickListener() {

							@Override
							public void OnConfirm() {
								enablePayButtons();
							}

							@Override
							public void OnCancel() {
							}

							@Override
							public void OnCheck(View checkedView) {
								
							}

						}, retryListener);
				errorDialog.show();
			}
			// Only the non-null branch hides the spinner here; the other paths rely on
			// startPaymentWeb hiding it.
			hideLoading();
		}
	}

	/**
	 * Retry only re-renders the price from priceMap; it does not resend any request.
	 */
	DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			refreshPrice();
		}
	};

	/**
	 * Closes the page with the right-out slide used for every back exit here.
	 */
	DialogInterface.OnClickListener quitListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			PaymentOrderActivity.this.finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in,
					R.anim.translate_between_interface_right_out);
		}
	};

	/**
	 * Types 0 to 7 each show a confirm dialog with errMsg; types differ in which flags and buttons
	 * their callbacks restore, and type 0 alone offers quit.
	 */
	public void showPayError(int errorType, String errMsg) {
		if (errorType == 0) {
			LogUtil.log("PaymentOrderActivity",
					"PaymentOrderActivity="+isFinishing());
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this,
					errMsg, R.string.quit,
					R.string.tryagain,
					new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							PaymentOrderActivity.this.finish();
							overridePendingTransition(
									R.anim.translate_between_interface_left_in,
									R.anim.translate_between_interface_right_out);
						}

						@Override
						public void OnCancel() {
							refreshPrice();
						}

						@Override
						public void OnCheck(View checkedView) {

						}

					}, quitListener);
			errorDialog.show();
		} else if (errorType == 1) {
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
					R.string.tryagain, new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							enablePayButtons();
						}

						@Override
						public void OnCancel() {

						}

						@Override
						public void OnCheck(View checkedView) {

						}

					},retryListener);
			errorDialog.show();

		} else if (errorType == 2) {
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
					R.string.tryagain, new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							enablePayButtons();
						}

						@Override
						public void OnCancel() {

						}

						@Override
						public void OnCheck(View checkedView) {

						}

					},retryListener);
			errorDialog.show();
		} else if (errorType == 3) {
			// Cancel closes the page; the dismiss listener passed is quitListener, so dismissing
			// also finishes.
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
					R.string.tryagain, new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							canGoBack = true;

						}

						@Override
						public void OnCancel() {
							PaymentOrderActivity.this.finish();
							canGoBack = true;
						}

						@Override
						public void OnCheck(View checkedView) {

						}

					}, quitListener);
			errorDialog.show();
		} else if(errorType == 4) {
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this,
					errMsg, 0,
					R.string.tryagain,
					new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							canGoBack = true;
						}

						@Override
						public void OnCancel() {
						}

						@Override
						public void OnCheck(View checkedView) {

						}

					}, retryListener);
			
			errorDialog.show();
			
		} else if (errorType == 5) {
			// Types 5, 6 and 7 behave the same: confirming restores canGoBack, canPay and canExit.
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
					R.string.tryagain, new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							canGoBack = true;
							canPay = true;
							canExit = true;
						}

						@Override
						public void OnCancel() {

						}

						@Override
						public void OnCheck(View checkedView) {

						}

					},retryListener);
			errorDialog.show();
		} else if (errorType == 6) {
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
					R.string.tryagain, new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							canGoBack = true;
							canPay = true;
							canExit = true;
						}

						@Override
						public void OnCancel() {

						}

						@Override
						public void OnCheck(View checkedView) {

						}

					},retryListener);
			errorDialog.show();
		} else if (errorType == 7) {
			errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
					R.string.tryagain, new OnDialogClickListener() {

						@Override
						public void OnConfirm() {
							canGoBack = true;
							canPay = true;
							canExit = true;
						}

						@Override
						public void OnCancel() {
						}

						@Override
						public void OnCheck(View checkedView) {

						}

					},retryListener);
			errorDialog.show();
		}
	}

	/**
	 * Each order request shows the bottom spinner and locks the choices first; the reply arrives
	 * through requestCallback.
	 */
	public void requestBuyOrder(long userId, int _type) {

		showLoading();
		disablePayButtons();
		// A new PayInfoRequest per call, so no request state is shared between attempts.
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestClientOrder(String.valueOf(userId), _type, null, null,
				requestCallback, PaymentOrderActivity.this);
	}

	/**
	 * Upgrade variant; the pay click passes upgradeDays and extraDays as its two numeric
	 * arguments.
	 */
	public void requestBuyOrderWithCount(long userId, int _type, int count) {

		showLoading();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestClientUpgradeOrder(String.valueOf(userId), _type, count, null, null,
				requestCallback, PaymentOrderActivity.this);
	}

	public void onPriceListLoaded(PriceListResult result) {
		if (result != null) {
			int responseCode = result.code;
			if (responseCode == 0) {
				// Needs at least 12 entries: price[i] is stored under key i + 1, so 6 months reads
				// price[5].
				double price[] = result.prices;
				
				priceMap = new SparseArray();
				for(int i=0; i<=11; i++)
					priceMap.put(i+1, price[i]);
				
				refreshPrice();
				// The progress dialog from initData is only closed after prices are shown.
				dismissProgressDialog();

			} else {
				// Any non-zero code is shown as a network error with quit and retry; confirming
				// retries only refreshPrice, not the price request.
				dismissProgressDialog();
				errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this,
						getResources().getString(R.string.network_exception),
						R.string.quit, R.string.tryagain,
						new OnDialogClickListener() {

							@Override
							public void OnConfirm() {
								canExit = true;
								canGoBack = true;
								refreshPrice();
							}

							@Override
							public void OnCancel() {

							}

							@Override
							public void OnCheck(View checkedView) {

							}

						}, quitListener);
				errorDialog.show();
			}
		}
	}

	/**
	 * Reply for client pay info; on code 0 the order string is handed to SecurePayer, which later
	 * reports on payHandler.
	 */
	public void onPayInfoResult(PayOrderResult result) {
		String infoStr = "";
		if (result != null) {
			infoStr = result.orderInfo;
		}
		Log.d("PaymentOrderActivity", "infoStr==" + infoStr);
		int responseCode = result.code;
		String errMsg = result.message;
		if (responseCode == 0) {
			SecurePayHelper payment = new SecurePayHelper(this);
			// When checkClientInstalled returns false, the page just unlocks and ends loading; no
			// message is shown here.
			if (!payment.checkClientInstalled()) {
				hideLoading();
				enablePayButtons();
				canExit = true;
				canGoBack = true;
			} else {

				// Any exception from starting the pay call ends loading and shows a short toast;
				// the flags stay as they were.
				try {
					SecurePayer payControl = new SecurePayer();

					payControl.pay(infoStr, payHandler,
							1, PaymentOrderActivity.this);
					LogUtil.log("PaymentOrderActivity", "pay======");
				} catch (Exception e) {
					hideLoading();
					Toast.makeText(PaymentOrderActivity.this,
									R.string.remote_call_failed,
									Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			canExit = true;
			canGoBack = true;
			hideLoading();
			// As in onPayOrderResult, code 7 is a notice and other codes a retry dialog.
			if (responseCode == 7) {

				noticeDialog = DialogUtil.createNoticeDialog(PaymentOrderActivity.this,
						errMsg,
						getResources().getString(R.string.isee),
						null);
				noticeDialog.show();
			} else {
				errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this, errMsg, 0,
						R.string.tryagain, new OnDialogClickListener() {

							@Override
							public void OnConfirm() {
								enablePayButtons();
							}

							@Override
							public void OnCancel() {

							}

							@Override
							public void OnCheck(View checkedView) {

							}

						},retryListener);
				errorDialog.show();
			}
		}
	}

	public void onUpgradeInfoLoaded(UpgradeInfoResult result) {
		if (result != null) {
			int responseCode = result.code;
			if (responseCode == 0) {
				// Upgrade info carries the price and day count; extraDays is reset to 0, so the
				// upgrade covers exactly result.days.
				double price = result.price;
				extraDays = 0;
				upgradeDays = result.days;
				// The day count is shown with the suffix 天, e.g. 30 becomes "30天".
				updateDaysText.setText(String.valueOf(upgradeDays)+"天");
				updateMoneyText.setText(String.valueOf(price));
				dismissProgressDialog();
			} else if (responseCode == 1) {
				noticeDialog = DialogUtil.createNoticeDialog(PaymentOrderActivity.this,
						"无可升级订单", "我知道了", quitListener);
				noticeDialog.show();
			} else {
				dismissProgressDialog();
				errorDialog = DialogUtil.createConfirmDialog(PaymentOrderActivity.this,
						getResources().getString(R.string.network_exception),
						R.string.quit, R.string.tryagain,
						new OnDialogClickListener() {

							@Override
							public void OnConfirm() {
								canExit = true;
								canGoBack = true;
								refreshPrice();
							}

							@Override
							public void OnCancel() {

							}

							@Override
							public void OnCheck(View checkedView) {

							}

						}, quitListener);
				errorDialog.show();
			}
		}
	}

	/**
	 * Must run after initViews, since it writes to the views found there; it shows a progress
	 * dialog that the price or upgrade reply closes.
	 */
	public void initData() {
		userId = LoginManager.getInstance().getUserId();
		payWay = "safe";
		enableBottomButton();
		progressDialog = DialogUtil.createProgressDialog(PaymentOrderActivity.this, null,
				R.string.loadorderdata, false, true);
		progressDialog.show();
		if (payStyle == 0) {
			LoginManager loginManager = LoginManager.getInstance();
			String usernameValue = loginManager.getUserName();
			// Shown as id followed by the name in parentheses, e.g. "1001(name)".
			usernameText.setText(new StringBuilder(String.valueOf(userId))
					.append("(").append(usernameValue).append(")").toString());

			String profileInfo = loginManager.getVipExpireDate();
			vipDateText.setText(DialogUtil.formatDate(profileInfo, "-"));

			
			titleText.setText(R.string.update_title);
			requestUpgradeInfo();
		} else if (payStyle == 1) {

			// Styles 1 and 2 both load the price list and differ only in title.
			requestBuyInfo();

			titleText.setText(R.string.rebuy_title);
		} else if (payStyle == 2) {

			requestBuyInfo();

			titleText.setText(R.string.payment_title);
		}
	}

	/**
	 * Same flow as requestBuyOrder but asks for a wap order.
	 */
	public void requestWapOrder(long userId, int _type) {

		showLoading();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestWapOrder(String.valueOf(userId), _type, null, null,
				requestCallback, PaymentOrderActivity.this);
	}

	public void requestWapOrderWithCount(long userId, int _type, int count) {

		showLoading();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestWapUpgradeOrder(String.valueOf(userId), _type, count, null,
				null, requestCallback, PaymentOrderActivity.this);
	}

	/**
	 * With no prices loaded, or an empty map, the shown price is ￥0.0; otherwise it is the Double
	 * stored for selectedMonths.
	 */
	public void refreshPrice() {
		buyTimeNumText.setText(String.valueOf(selectedMonths));

		double price = 0;
		if(null != priceMap && priceMap.size() > 0)
			price = (Double)priceMap.get(selectedMonths);

		categoryMoneyText.setText("￥" + String.valueOf(price));
	}

	public void requestCreditOrder(long userId, int _type) {
		showLoading();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestCreditOrder(String.valueOf(userId), _type, null, null,
				requestCallback, PaymentOrderActivity.this);
	}

	public void requestCreditOrderWithCount(long userId, int _type, int count) {
		showLoading();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestCreditUpgradeOrder(String.valueOf(userId), _type, count, null,
				null, requestCallback, PaymentOrderActivity.this);
	}

	/**
	 * Locks the pay button and choices until the price list arrives.
	 */
	public void requestBuyInfo() {
		disableBottomButton();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestPriceList(String.valueOf(userId), requestCallback,
				PaymentOrderActivity.this);
	}

	public void requestUpgradeInfo() {
		disableBottomButton();
		disablePayButtons();
		PayInfoRequest requestTask = new PayInfoRequest();
		requestTask.requestUpgradeInfo(String.valueOf(userId), requestCallback,
				PaymentOrderActivity.this);
	}

	/**
	 * The pay click checks bottomProgress.isShown(), so showing it here blocks a second order
	 * while one is running.
	 */
	public void showLoading() {
		loading = true;
		mHandler.sendEmptyMessageDelayed(0, 500l);
		bottomProgress.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {

		loading = false;
		mHandler.sendEmptyMessageDelayed(0, 500l);
		bottomProgress.setVisibility(View.GONE);
	}

	/**
	 * In upgrade mode the month controls were never looked up, so they are skipped to avoid
	 * touching null fields.
	 */
	public void disablePayButtons() {

		if (payStyle != 0) {
			addButton.setClickable(false);
			minusButton.setClickable(false);
			paySlipView.setSlideEnabled(false);
		}
		clientLayout.setClickable(false);
		wapLayout.setClickable(false);
		creditLayout.setClickable(false);
		clientRadio.setClickable(false);
		wapRadio.setClickable(false);
		creditRadio.setClickable(false);
	}

	/**
	 * Mirror of disablePayButtons, with the same upgrade-mode skip.
	 */
	public void enablePayButtons() {
		if (payStyle != 0) {
			addButton.setClickable(true);
			minusButton.setClickable(true);
			paySlipView.setSlideEnabled(true);
		}
		clientLayout.setClickable(true);
		wapLayout.setClickable(true);
		creditLayout.setClickable(true);
		clientRadio.setClickable(true);
		wapRadio.setClickable(true);
		creditRadio.setClickable(true);
	}

	/**
	 * Sets canPay as well, so both the click and its handler allow paying.
	 */
	public void enableBottomButton() {
		canPay = true;
		bottomButtonLayout.setClickable(true);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than 10 from the web page counts as done: user and VIP info are
		// refreshed, result 1 returned and the page closed.
		if (requestCode == TOPAYCENTER) {
			if (resultCode != 10) {
				LoginManager.getInstance().refreshUserInfo();
				LoginManager.getInstance().refreshVipInfo();

				setResult(1);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			LogUtil.log("PaymentOrderActivity", "common_title_bar_back"
					+ canExit);
			// When canGoBack is false the tap is ignored; canPay is cleared before finishing so no
			// late pay click sends a request.
			if (canGoBack) {
				canPay = false;
					finish();
					overridePendingTransition(
						R.anim.translate_between_interface_left_in,
						R.anim.translate_between_interface_right_out);
			}

			break;
		case R.id.ib_minus:
			// Steps down 12 → 6 → 2 → 1; at 1 nothing changes and the minus button is disabled and
			// greyed.
			switch (selectedMonths) {
			case 12:
				selectedMonths = 6;
				break;
			case 6:
				selectedMonths = 2;
				break;
			case 2:
				selectedMonths = 1;
				break;
			default:
				break;
			}
			if (selectedMonths <= 1) {
				selectedMonths = 1;
				minusButton.setClickable(false);
				minusButton
						.setImageResource(R.drawable.disable01);
			}
			// Any step down leaves room to go up, so add is always re-enabled.
			addButton.setClickable(true);
			addButton
					.setImageResource(R.drawable.order_btn_selector_add);
			refreshPrice();
			break;
		case R.id.ib_add:
			// Steps up 1 → 2 → 6 → 12; at 12 the add button is disabled and greyed.
			switch (selectedMonths) {
			case 6:
				selectedMonths = 12;
				break;
			case 2:
				selectedMonths = 6;
				break;
			case 1:
				selectedMonths = 2;
				break;
			default:
				break;
			}
			if (selectedMonths >= 12) {
				selectedMonths = 12;
				addButton.setClickable(false);
				addButton.setImageResource(R.drawable.disable02);
			}
			minusButton.setClickable(true);
			minusButton
					.setImageResource(R.drawable.order_btn_selector_mius);
			refreshPrice();
			break;

		// Row and radio clicks set all three radios by hand so only one is checked, and record the
		// pay way.
		case R.id.ll_client:
			clientRadio.setChecked(true);
			wapRadio.setChecked(false);
			creditRadio.setChecked(false);
			payWay = "safe";
			break;
		case R.id.rb_client:
			clientRadio.setChecked(true);
			wapRadio.setChecked(false);
			creditRadio.setChecked(false);
			payWay = "safe";
			break;
		case R.id.ll_wap:
			clientRadio.setChecked(false);
			wapRadio.setChecked(true);
			creditRadio.setChecked(false);
			payWay = "wap";
			break;
		case R.id.rb_wap:
			wapRadio.setChecked(true);
			clientRadio.setChecked(false);
			creditRadio.setChecked(false);
			payWay = "wap";
			break;
		case R.id.ll_credit:
			clientRadio.setChecked(false);
			wapRadio.setChecked(false);
			creditRadio.setChecked(true);
			payWay = "credit";
			break;
		case R.id.rb_credit:
			wapRadio.setChecked(false);
			clientRadio.setChecked(false);
			creditRadio.setChecked(true);
			payWay = "credit";
			break;
		case R.id.ll_buttom_btn:
			// Leaving is blocked before the request so back presses cannot close the page
			// mid-order.
			canExit = false;
			canGoBack = false;
			disablePayButtons();
			if (payStyle != 0) {
				// In upgrade mode monthCount is not parsed; the request uses upgradeDays and
				// extraDays instead.
				String time = buyTimeNumText.getText().toString();
				if (null != time && !"".equals(time)) {
					monthCount = Integer.parseInt(time);
				}
			}
			// While the spinner shows, a request is already running and this click sends nothing.
			if (!bottomProgress.isShown()) {
				if ("safe".equals(payWay)) {
					if (canPay) {
						if (payStyle == 0) {
							requestBuyOrderWithCount(userId, upgradeDays,
									extraDays);
						} else {
							requestBuyOrder(userId, monthCount);
						}
					}
				} else if ("wap".equals(payWay)) {
					if (canPay) {
						if (payStyle == 0) {
							requestWapOrderWithCount(userId, upgradeDays,
									extraDays);
						} else {
							requestWapOrder(userId, monthCount);
						}
					}
				} else if("credit".equals(payWay)) {
					if (canPay) {
						if (payStyle == 0) {
							requestCreditOrderWithCount(userId, upgradeDays,
									extraDays);
						} else {
							requestCreditOrder(userId, monthCount);
						}
					}
				}
			}
		// The pay-button case has no break and falls through here, which only breaks.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_get_order);
		// Read before initViews because initViews branches on it.
		payStyle = getIntent().getIntExtra("paystyle", -1);
		nowDate = getIntent().getStringExtra("nowdate");

		boolean isFromUserInfo = getIntent().getBooleanExtra(
				"fromuserinfo", false);
		if (isFromUserInfo) {
			fromWhere = 0;
		} else {
			fromWhere = 1;
		}
		LogUtil.log("PaymentOrderActivity",
				"mNowDate=" + nowDate);
		initViews();
		initData();
	}

	@Override
	public void onDestroy() {
		LogUtil.log("PaymentOrderActivity",
				"onDestory");
		// The static dialogs are dismissed here so they do not outlive the page.
		requestCallback = null;
		dismissProgressDialog();
		dismissNoticeDialog();
		dismissErrorDialog();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 4 is the Android back key code; while canExit is false the key is swallowed by returning
		// false.
		if (keyCode == 4) {
			dismissProgressDialog();
			LogUtil.log("PaymentOrderActivity",
					"mIsCanExit=" + canExit);
			if (!canExit) {
				return false;
			}
			// Locks the pay button before finishing, then still passes the key to the superclass.
			disableBottomButton();
			finish();
			overridePendingTransition(
					R.anim.translate_between_interface_left_in,
					R.anim.translate_between_interface_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {

		LogUtil.log("PaymentOrderActivity",
				"onResume==");
		// Runs on every resume, so the choices are unlocked again after returning from the web
		// payment page.
		enablePayButtons();
		super.onResume();
	}

	/**
	 * Clears canPay too, so the pay click's request branches are skipped even if a click gets
	 * through.
	 */
	public void disableBottomButton() {
		canPay = false;

		bottomButtonLayout.setClickable(false);
	}

	public void dismissErrorDialog() {
		if (errorDialog != null) {
			errorDialog.dismiss();
			errorDialog = null;
		}
	}

	public void dismissNoticeDialog() {
		if (noticeDialog != null) {
			noticeDialog.dismiss();
			noticeDialog = null;
		}
	}

}

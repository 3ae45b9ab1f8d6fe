/*
 * Guides a user through phone registration on one screen. The same input field takes a phone
 * number first, then an SMS code, then a password, and static helpers rewrite the tip, hint,
 * buttons and skip link for each step. XLRegisterUtil is initialised and given registerListener in
 * onCreate, then detached and uninitialised in onDestroy, so register calls belong between those
 * two. A Timer started by startCountdown runs CountdownTask every second for resending. Whether
 * the page came from the login screen is stored under is_from_login and read back when returning
 * to the phone step.
 */
package com.cyvolio.downloadprovider.member.register.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.common.register.XLRegisterListener;
import com.cyvolio.common.register.XLRegisterUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.Timer;

public class ActivityMobilephoneRegister extends Activity{

	private ImageView backButton;
	private TextView titleView;
	TextView tipView;
	EditText phoneInput;
	Button clearButton;
	TextView timeTipView;
	Button submitButton;
	TextView skipView;//跳过
	SharedPreferences preferences;
	
	//PopupWindows
	PopupWindow tipPopup = null;//错误提示的PopupWindow
	
	private LinearLayout protocolLayout;
	
	/** 进度条对话框 */
	private ProgressDialog progressDialog;
	
	/** 显示进度条*/
	final void showProgress(int resourceId) {
		// Any earlier dialog is closed first, so only one spinner is tracked; it cannot be
		// cancelled and stays until dismissProgress runs.
		dismissProgress();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(resourceId));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** 取消进度条*/
	final void dismissProgress() {
		// Does nothing when no dialog is open, so showProgress can always call it first.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/** 取消提示的PopupWindow */
	final void dismissTipPopup() {
		if (tipPopup != null) {
			// Exceptions from isShowing or dismiss are only printed.
			try {
				if (tipPopup.isShowing())
					tipPopup.dismiss();
				tipPopup = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Code and token held between steps; clearPending sets both back to empty.
	 */
	String pendingCode = "";
	String pendingToken = "";
	/**
	 * Seconds left before another code can be requested; starts at 60 and is set back to 60 by
	 * resetToPhoneStep and resetCountdown.
	 */
	int countdown = 60; // 获取验证码的按钮倒计时时间
	private Timer countdownTimer = null;// 用于计时的时间对象
	
	/**
	 * Type and token that doLogin passes to LoginManager.
	 */
	int loginType = 0;
	String loginToken = "";//登陆code

	/** 执行登陆操作 */
	protected final void doLogin() {
		// The result arrives in a RegisterLoginListener created with this activity.
		LoginManager.getInstance().login(loginType, loginToken, new RegisterLoginListener(this));
	}

	/** 启动计时器 */
	protected final void startCountdown() {
		// Only one timer at a time, so a call while one exists does nothing; the task runs at once
		// and then every 1000 ms.
		if (countdownTimer == null) {
			countdownTimer =new Timer();
            countdownTimer.schedule(new CountdownTask(this),0,1000);
        }
	}
	
	/** 取消计时器 */
	protected final void cancelCountdown() {
		// Cancelling stops all scheduled CountdownTask runs, and clearing the field lets
		// startCountdown create a new timer.
		if ((countdownTimer != null)) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/** 隐藏软键盘 */
	static void hideSoftInput(ActivityMobilephoneRegister register, View view) {
		((InputMethodManager) register.getSystemService("input_method"))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** 上报登陆或注册成功 */
	static void reportSuccess(Boolean isLogin) {
		// True reports a login event and false a registration event.
		if (isLogin) {
			StatReporter.reportRegisterEvent("login_success");
		} else {
			StatReporter.reportRegisterEvent("register_success");
		}
	}

	/** 在提示文字下方弹出错误提示 */
	static void showErrorTip(ActivityMobilephoneRegister register, String message) {
		// The previous tip is closed first, so at most one popup is referenced.
		register.dismissTipPopup();
		View view = LayoutInflater.from(register).inflate(R.layout.login_error_tip, null);
		((TextView) view.findViewById(R.id.tip)).setText(message);
		// A background drawable is set so that outside touches can dismiss the popup.
		register.tipPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		register.tipPopup.setOutsideTouchable(true);
		register.tipPopup.setBackgroundDrawable(new BitmapDrawable());
		// Anchored directly under tipView with no offset.
		register.tipPopup.showAsDropDown(register.tipView, 0, 0);
	}

	/** 上报登陆或注册失败 */
	static void reportFailure(Boolean isLogin) {
		if (isLogin) {
			StatReporter.reportRegisterEvent("login_fail");
		} else {
			StatReporter.reportRegisterEvent("register_fail");
		}
	}

	/** 切换到设置密码的步骤 */
	static void showPasswordStep(ActivityMobilephoneRegister register) {
		// Reuses phoneInput for the password and clears the code typed in the previous step.
		register.tipView.setText(register.getResources().getString(R.string.register_password_msg_tip));
		register.phoneInput.setHint(register.getResources().getString(R.string.register_please_input_password));
		register.phoneInput.setText("");
		// Text class with the password variation masks what is typed on
		// the password step.
		register.phoneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The resend tip is emptied and hidden, and the skip link is made visible here, while the
		// other step helpers make it invisible.
		register.timeTipView.setText("");
		register.timeTipView.setVisibility(View.GONE);
		register.submitButton.setText(register.getResources().getString(R.string.register_complete_and_login));
		register.skipView.setVisibility(View.VISIBLE);
		register.skipView.setText(register.getResources().getString(R.string.register_skip_the_step));
	}

	/** 发送短信验证码 */
	static void sendSmsCode(ActivityMobilephoneRegister register, String phone) {
		// Shows the sending spinner before asking XLRegisterUtil to send the SMS.
		register.showProgress(R.string.register_msg_sending_sms_waiting);
		XLRegisterUtil.getInstance().sendPhoneMessage(phone, 1);
	}

	/** 关闭界面 */
	static void closePage(ActivityMobilephoneRegister register) {
		// Closes the popup and stops the timer before finishing, so neither outlives the page.
		register.dismissTipPopup();
		register.cancelCountdown();
		register.finish();
	}

	/** 用验证码注册手机号 */
	static void registerWithCode(ActivityMobilephoneRegister register, String code) {
		// Uses the phoneNumber kept from the first step together with the typed code.
		XLRegisterUtil.getInstance().phoneRegister(register.phoneNumber, code);
		register.showProgress(R.string.register_msg_ing_waiting);
	}

	/** 显示验证码输入 */
	static void showVerifyCodeInput(ActivityMobilephoneRegister register) {
		register.phoneInput.setHint(register.getResources().getString(R.string.register_please_input_sms_verify_code));
		register.phoneInput.setText("");
		register.timeTipView.setVisibility(View.VISIBLE);
		// Enables the resend tip, which onCreate left disabled.
		register.timeTipView.setEnabled(true);
		register.skipView.setVisibility(View.INVISIBLE);
	}

	/** 回到输入手机号的步骤 */
	static void resetToPhoneStep(ActivityMobilephoneRegister register) {
		register.cancelCountdown();
		// The from-login flag written in onCreate decides which tip text is shown.
		register.preferences = register.getSharedPreferences("is_from_login", Context.MODE_PRIVATE);
		if (Boolean.valueOf(register.preferences.getBoolean("is_from_login", false))) {
			register.tipView.setText(R.string.register_et_phonenumber);
		} else {
			register.tipView.setText(R.string.register_tip);
		}
		register.phoneInput.setHint(R.string.register_et_phonenumber);
		register.phoneInput.setText("");
		// The number is cleared and countdown set back to 60, so the next SMS request starts over.
		register.phoneNumber = "";
		register.countdown = 60;
		register.timeTipView.setEnabled(false);
		register.timeTipView.setText("");
		register.timeTipView.setVisibility(View.GONE);
		register.submitButton.setText(R.string.register_next_step);
		register.skipView.setVisibility(View.INVISIBLE);
	}

	/** 短信已发送，显示号码并等待输入验证码 */
	static void showSmsSentStep(ActivityMobilephoneRegister register) {
		// The resend tip starts disabled when entering this step.
		register.timeTipView.setEnabled(false);
		// Only an 11-digit number is reformatted, and any other length keeps the previous tip
		// text; for example, 12345678901 shows as +86 123 4567 8901.
		if (register.phoneNumber.length() == 11) {
			// 按 3-4-4 分隔显示手机号
			String formatted = register.phoneNumber.substring(0, 3) + " " + register.phoneNumber.substring(3, 7) + " " + register.phoneNumber.substring(7, 11);
			register.tipView.setText(register.getResources().getString(R.string.register_has_sent_sms_to_your_phone)
					+ "\n+86 " + formatted);
		}
		register.tipView.setGravity(Gravity.CENTER);
		register.phoneInput.setHint(register.getResources().getString(R.string.register_please_input_sms_verify_code));
		register.phoneInput.setText("");
		register.timeTipView.setVisibility(View.VISIBLE);
		register.submitButton.setText(register.getResources().getString(R.string.register_complete));
		register.skipView.setVisibility(View.INVISIBLE);
	}

	/** 显示注册中的进度条 */
	static void showRegisteringProgress(ActivityMobilephoneRegister register) {
		register.showProgress(R.string.register_msg_ing_waiting);
	}

	/** 清除待处理的记录 */
	static void clearPending(ActivityMobilephoneRegister register) {
		register.pendingCode = "";
		register.pendingToken = "";
	}

	/** 重置倒计时 */
	static int resetCountdown(ActivityMobilephoneRegister register) {
		// Returns the new value so a caller can use it in one expression.
		register.countdown = 60;
		return 60;
	}
	
	// 注册结果回调
	private XLRegisterListener registerListener = new PhoneRegisterListener(this);
	Handler handler = new RegisterHandler(this);
	public static final char[] maskChars = { '#', '@', '#', '$', '%', '&', '^',
		'*', ')', '(' };
	/**
	 * Set during the first step and read by registerWithCode and showSmsSentStep; resetToPhoneStep
	 * empties it.
	 */
	protected String phoneNumber;//能接收短信手机号
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化注册组件
		XLRegisterUtil.getInstance().init(this, 26, "YOUR_CLIENT_NAME");
		// 注册监听
		XLRegisterUtil.getInstance().attachListener(registerListener);
		
		setContentView(R.layout.activity_mobilephone_register);
		
		backButton = (ImageView)findViewById(R.id.titlebar_left);
		titleView = (TextView)findViewById(R.id.titlebar_title);
		tipView = (TextView)findViewById(R.id.register_msg_tip);
		phoneInput = (EditText)findViewById(R.id.register_phone_number);
		clearButton = (Button)findViewById(R.id.clearPhoneBtn);
		timeTipView = (TextView)findViewById(R.id.register_msg_time_tips);
		submitButton = (Button)findViewById(R.id.phone_register_submit);
		skipView = (TextView)findViewById(R.id.skip_the_step);
		protocolLayout = (LinearLayout)findViewById(R.id.register_user_protocol_lineLayout);
		

		// Each control gets its own listener class built with this activity.
		backButton.setOnClickListener(new BackClickListener(this));
		
		/** 检查是否从登陆界面进入 */
		if(getIntent().hasExtra("title")){
			// A title extra that is present but null sets neither the title nor the from-login
			// flag, so the stored flag keeps its earlier value.
			if(getIntent().getStringExtra("title")!=null){
				titleView.setText(getIntent().getStringExtra("title"));
				tipView.setText(R.string.register_tip_from_login);
				protocolLayout.setVisibility(View.INVISIBLE);//隐藏协议
				//记录是从登陆界面进入
				 preferences = getSharedPreferences("is_from_login", Context.MODE_PRIVATE);
				//创建SharedPreferences.Edit用来编写数据
				 SharedPreferences.Editor editor = preferences.edit();
				 // commit writes the flag at once; resetToPhoneStep reads it again later.
				 editor.putBoolean("is_from_login", true);
				 editor.commit();
				 new StringBuilder().append("shoujidenglu---").append(getIntent().hasExtra("title"));
			}
		}else{
			 preferences = getSharedPreferences("is_from_login", Context.MODE_PRIVATE);
			//创建SharedPreferences.Edit用来编写数据
			 SharedPreferences.Editor editor = preferences.edit();
			 // Entering without a title stores false, replacing a true left by an earlier visit
			 // from the login screen.
			 editor.putBoolean("is_from_login", false);
			 editor.commit();
			 titleView.setText(R.string.register_mobilephone);
		}

		/** 对用户正在输入的电话进行监听*/
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

		
		//清除输入
		clearButton.setOnClickListener(new ClearPhoneClickListener(this));

		// 先将按钮设置为不可用
		timeTipView.setEnabled(false);
		// Resend starts disabled and is enabled by showVerifyCodeInput.
		timeTipView.setOnClickListener(new ResendCodeClickListener(this));
		
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
		//跳过
		skipView.setOnClickListener(new SkipClickListener(this));
		
		//点击协议
		protocolLayout.setOnClickListener(new ProtocolClickListener(this));
	}
	
	/** 销毁实例*/
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is detached before uninit, the reverse of the order used in onCreate.
        XLRegisterUtil.getInstance().dettachListener(registerListener);

        XLRegisterUtil.getInstance().uninit();
    }

	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
	}
}

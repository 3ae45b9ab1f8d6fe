/*
 * The login screen sends the username and password to the bound service and handles the result
 * when MSG_LOGIN_RESULT arrives on mHandlder. The credentials and an auto-login flag are kept in
 * the "UserInfo" shared preferences, which also fill in the fields on start. Once the service is
 * ready, if Constant.isLogin is false and auto-login is set, the stored values are sent without
 * user input. A progress dialog shows from the request until the callback. On success the current
 * field values are saved and the screen closes.
 */
package com.cyvolio.downloadprovider.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.Constant;
import com.cyvolio.downloadprovider.util.Util;

public class MemberLoginActivity extends BaseActivity {
	private Button mBackButton;
	private CheckBox mCheckBox;
	private EditText mUserNameText;
	private EditText mPasswordText;
	private Button mLoginButton;
	private ProgressDialog mDialog;
	/**
	 * Registered with the service in onServiceReady. arg1 carries the event kind and arg2 the
	 * error code.
	 */
	private Handler mHandlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// login callback message
				case DownloadService.MSG_LOGIN_RESULT:
					int event = msg.arg1;
					int errCode = msg.arg2;
					onLoginCallback(event,errCode);
					break;
			}
		}	
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}
	
	@Override
	protected void onServiceReady() {
		// The handler is set before any auto-login request so that the result can reach this
		// screen.
		mService.setLoginHandler(mHandlder);
		if(!Constant.isLogin){
			if(isAutoLogin()) {
				autoLogin();
			}
		}
	}
	
	private void initUI() {
		setContentView(R.layout.bt_member_login);
		mBackButton = (Button)findViewById(R.id.bt_member_login_back_btn);
		mCheckBox = (CheckBox)findViewById(R.id.bt_member_login_checkbox);
		mUserNameText = (EditText) findViewById(R.id.bt_member_login_username);
		mPasswordText = (EditText) findViewById(R.id.bt_member_login_password);
		mLoginButton = (Button)findViewById(R.id.bt_member_login_login_btn);
		this.setListeners();
		// The checkbox and both fields come from saved preferences; when nothing was saved, both
		// getters return null.
		if(isAutoLogin()){
			mCheckBox.setChecked(true);
		}
		String userName = getUserName();
		mUserNameText.setText(userName);
		String userPassword = getUserPassword();
		mPasswordText.setText(userPassword);
	}
	private void setListeners() {
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MemberLoginActivity.this.finish();
			}
		});
		mCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is written on every tap, whether or not a login later succeeds.
				boolean isAutoLogin = mCheckBox.isChecked();
				saveIsAutoLogin( isAutoLogin);
			}
		});
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userName = mUserNameText.getText().toString();
				String userPassword = mPasswordText.getText().toString();
				userLogin(userName,userPassword);
			}
		});
	}
	/**
	 * 登陆返回处理
	 */
	private void onLoginCallback(int event,int errorCode){
		dismissDialog();
		// Events 0 to 4 are all handled by the error code alone; any other event only closes the
		// progress dialog.
		switch (event) {
			case 0:
				onMemberLoginErrcodeProcess(errorCode);
				break;
			case 1:
				onMemberLoginErrcodeProcess(errorCode);
				break;
			case 2:
				onMemberLoginErrcodeProcess(errorCode);
				break;
			case 3:
				onMemberLoginErrcodeProcess(errorCode);
				break;
			case 4:
				onMemberLoginErrcodeProcess(errorCode);
				break;
		}		
	}
	private void onMemberLoginErrcodeProcess(int errCode){
		String hint = null;
		switch (errCode) {
		case 0:
			hint = "登录成功";
			// Saves the current text of the fields, not the arguments passed to userLogin, along
			// with the checkbox state.
			this.saveUserInfo();
			MemberLoginActivity.this.finish();
			break;
		case -103:
			hint = "无法连上服务器，请检查网络";
			// Each failure code, and any unknown code, clears Constant.isLogin; the success case
			// does not set it here.
			Constant.isLogin = false;
			break;
		case 2:
			hint = "帐号不存在,请重新输入";
			Constant.isLogin = false;
			break;
		case 3:
			hint = "密码错误，请重新输入";
			Constant.isLogin = false;
			break;
		case -107:
			hint = "帐号在其他地方登录，您被踢下线了";
			Constant.isLogin = false;
			break;
		default :
			Constant.isLogin = false;
			break;
	}
		Util.showToast(MemberLoginActivity.this, hint, Toast.LENGTH_SHORT);
	}
	/**
	 * 用户登陆
	 */
	private void userLogin(String userName , String userPassword){
		// When both values are empty, only the username message is shown.
		if(userName == null || userPassword == null || userName.equals("") || userPassword.equals("")){
			if(userName == null || userName.equals("")){
				Util.showToast(MemberLoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT);
			} else {
				Util.showToast(MemberLoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
			}
		} else {
			// The dialog is shown before the request so that the callback's dismissDialog closes
			// it.
			showDialog();
			mService.userLogin(userName, userPassword);
		}		
	}
	/**
	 * 显示登录进度框
	 */
	private void showDialog(){
		// Any earlier dialog is closed first, so at most one is referenced by mDialog.
		this.dismissDialog();
		try{
			mDialog = new ProgressDialog(this);
			mDialog.setTitle(R.string.context_menu_title);
			mDialog.setMessage("正在登录中,请稍后...");
			mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {	
					// Key code 4 is KEYCODE_BACK. Returning true for Back and Search keeps the
					// user from cancelling the dialog while waiting.
					return 4 == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode;
				}
			});
			mDialog.show();
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}
	private void dismissDialog(){
		if(mDialog != null){
			try{
				mDialog.dismiss();
				// Clearing the reference makes a second call a no-op.
				mDialog = null;
			}catch (Exception e){
				e.printStackTrace();
			}		
		}
		
	}
	/**
	 * 判断是否自动登录
	 */
	private boolean isAutoLogin(){
		SharedPreferences sp = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		boolean isAutoLogin = sp.getBoolean("isAutoLogin",false);
		return isAutoLogin;
	}
	/**
	 * 自动登录
	 */
	private void autoLogin(){
		SharedPreferences sp = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		String userName = sp.getString("userName",null);
		String userPassword = sp.getString("userPassword",null);
		// Auto-login runs only when both a username and a password were stored; otherwise nothing
		// is sent and the pre-filled fields stay.
		if(userName != null && userPassword != null){
			userLogin(userName,userPassword);
		}	
	}
	/**
	 * 保存用户信息
	 */
	private void saveUserInfo() {
		SharedPreferences sp = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		String userName = mUserNameText.getText().toString();
		String userPassword = mPasswordText.getText().toString();
		boolean isAutoLogin = mCheckBox.isChecked();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userName", userName);
		editor.putString("userPassword", userPassword);
		editor.putBoolean("isAutoLogin",isAutoLogin);
		// commit writes synchronously before returning.
		editor.commit();	
	}
	/**
	 * 在checkbox点击的时候，保存是否自动登录
	 */
	private void saveIsAutoLogin(boolean isAutoLogin){
		SharedPreferences sp = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isAutoLogin",isAutoLogin);
		editor.commit();
	}
	/**
	 * 得到用户名
	 */
	private String getUserName(){
		SharedPreferences sp = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		String userName = sp.getString("userName",null);
		return userName;
	}
	/**
	 * 得到密码
	 */
	private String getUserPassword(){
		SharedPreferences sp = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		String userPassword = sp.getString("userPassword",null);
		return userPassword;
	}
}

/*
 * Holds login form state (user name, password, error code, auto-login and MD5 flags) in one lazily
 * created shared instance. Building that instance registers a completion observer and a callback
 * with LoginHelper, each wrapped around this object, so registration happens only when the
 * instance is first made. clearData and clearData2 reset the same fields to the same defaults;
 * only clearData also tells the failed-tip listener false.
 */
package com.cyvolio.downloadprovider.member.login;

public class LoginUtil {
	public static final String TAG = "LoginUtil";
	private static LoginUtil instance = null;

	public String mUserName = null;
	public String mUserPwd = null;

	public int mErrCode = -1;
	public boolean mIsAutoLog = false;

	public boolean mIsShowFailedTip = false;

	public boolean mIsMd5 = false;	

	public static int sExpiredDate = 0;
	
	LoginUtil$ShowFailedTipListener showFailedTipListener;

	private LoginUtil() {
		
		LoginHelper loginHelper = LoginHelper.getInstance();
		
		loginHelper.addLoginCompletedObserver(new LoginCompletedObserver(this));
		
		loginHelper.setLoginWithoutGuiListener(new LoginWithoutGuiCallback(this));
	}
	
	

	public static LoginUtil getInstance() {
		if (instance == null) {
			instance = new LoginUtil();
		}

		return instance;
	}

	public void clearData() {
		mUserName = null;
		mUserPwd = null;
		mErrCode = -1;
		mIsAutoLog = false;
		mIsMd5 = false;

		mIsShowFailedTip = false;

		// A null listener is skipped, so clearing before setShowFailedTipListener notifies nobody.
		if (showFailedTipListener != null) {
			showFailedTipListener.isNeedShowFailedTip(false);
		}
	}

	public void clearData2() {
		mUserName = null;
		mUserPwd = null;
		mErrCode = -1;
		mIsAutoLog = false;
		mIsMd5 = false;

		mIsShowFailedTip = false;
	}

	public void setShowFailedTipListener(LoginUtil$ShowFailedTipListener listener) {
		showFailedTipListener = listener;
	}
}

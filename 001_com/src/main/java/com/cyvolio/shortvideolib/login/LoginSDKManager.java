/*
 * Keeps the SDK's login state in one process-wide instance. setLoginInfo stores the token, user id
 * and session in memory and hands a new User to UserContext for storage, while logout empties the
 * in-memory ids and clears UserContext. isLogined reads only the in-memory user id, so it is false
 * in a new process until setLoginInfo runs again.
 */
package com.cyvolio.shortvideolib.login;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.user.User;
import com.cyvolio.shortvideolib.user.UserContext;

public class LoginSDKManager {
	private static final String className = LoginSDKManager.class.getName();
	public static final int RESULT_OK = 0;
	private static volatile LoginSDKManager sInstance;
	String markFileSuffix = ".mark";
	String markFlag = "1";
	private String token;
	private String userId;
	private String session;
	private Context appContext;

	private LoginSDKManager(Context context) {
		appContext = context;
	}

	/**
	 * Double-checked locking on the volatile field builds the instance once; only the application
	 * context is kept, and contexts passed on later calls are ignored.
	 */
	public static LoginSDKManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (LoginSDKManager.class) {
				if (sInstance == null) {
					sInstance = new LoginSDKManager(context.getApplicationContext());
				}
			}
		}
		return sInstance;
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		session = "";
		userId = "";
		UserContext.getInstance(XunleiShortVideoSdkImpl.getApplicationContext()).cleanLoginInfo();
	}

	public String getUserId() {
		return userId;
	}

	public String getSession() {
		return session;
	}

	/**
	 * 设置sdk的登陆信息
	 * 
	 * @param token
	 * @param userId
	 * @param t
	 * @param userSecretKey
	 */
	public void setLoginInfo(String token, String userId, String t, String userSecretKey) {
		this.token = token;
		this.userId = userId;
		session = token;
		setTInfo(userId, t, userSecretKey);
	}

	/**
	 * 保存token相关信息
	 * 
	 * @param userId
	 * @param t
	 * @param userSecretKey
	 */
	public void setTInfo(String userId, String t, String userSecretKey) {
		// Stored login info is cleared before saving, so only the new user remains; userId must be
		// a decimal number or Long.valueOf throws after the old info is already gone.
		UserContext.getInstance(appContext).cleanLoginInfo();
		User user = new User();
		user.setUserId(Long.valueOf(userId));
		user.setT(t);
		user.setUserSecretKey(userSecretKey);
		UserContext.getInstance(appContext).saveUser(user);
	}

	/**
	 * SDK是否已经登录
	 * 
	 * @return true：已经登录 false：尚未登录
	 */
	public boolean isLogined() {
		return !TextUtils.isEmpty(userId);
	}

}

/*
 * Adapts the user-event callback interface to one LoginTask. Only the session-id login and token
 * login callbacks pass anything on, and each passes just the error code to
 * LoginTask.onLoginResult. Every other event, such as logout, user info, verify code, suspend or
 * resume, is accepted and ignored. Every method returns false in every case. The task is fixed at
 * construction and may be null, in which case the two forwarding callbacks also do nothing.
 */
package com.cyvolio.common.member;

import com.cyvolio.common.member.login.LoginTask;
import com.cyvolio.common.new_ptl.member.XLUserInfo;

import java.util.List;

public class XunLeiLoginListener implements XLOnUserListener {
	/**
	 * Receiver of login results; null is allowed and turns every callback into a no-op.
	 */
	private LoginTask mLoginTask = null;
	
	public XunLeiLoginListener(LoginTask loginTask){
		mLoginTask = loginTask;
	}
	
	@Override
	public boolean onUserLogin(int errCode, XLUserInfo userInfo, Object userData, String reportParam, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserSessionidLogin(int errCode, String loginkey, XLUserInfo userInfo, Object userData,int sdkInnerFlag) {
		// Only the error code travels on; the login key, user info and user data are dropped, so
		// LoginTask cannot tell this path from the token path.
		if (mLoginTask != null) {
			mLoginTask.onLoginResult(errCode);
		}
		return false;
	}

	@Override
	public boolean onUserTokenLogin(int errCode, XLUserInfo userInfo, Object userData, String token, int sdkInnerFlag) {
		if (mLoginTask != null) {
			mLoginTask.onLoginResult(errCode);
		}
		return false;
	}

	@Override
	public boolean onUserThirdLogin(int errCode, XLUserInfo userInfo, int thirdTypeId, Object userData, String reportParam, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserLogout(int errCode, XLUserInfo userInfo, Object userData, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserInfoCatched(int errCode, List<XLUserInfo.USERINFOKEY> ukeys, XLUserInfo userInfo, Object userData, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserActivated(int errCode, XLUserInfo userInfo, Object userData, String reportParam, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserPing(int errCode, Object userData, String reportParam, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserVerifyCodeUpdated(int errCode, String token, int width, byte[] imgData, Object userData, int state) {
		return false;
	}

	@Override
	public boolean onUserPreVerifyedCode(int errCode, Object userData, String reportParam, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserVerifyedCode(int errCode, Object userData, String reportParam, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onHighSpeedCatched(int errCode, XLUserInfo userInfo, XLHspeedCapacity hspeedCapacity, Object userData, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onLixianCatched(int errCode, XLUserInfo userInfo, XLLixianCapacity lixianCapacity, Object userData, int sdkInnerFlag) {
		return false;
	}

	@Override
	public boolean onUserSuspended(int errCode) {
		return false;
	}

	@Override
	public boolean onUserResumed(int errCode) {
		return false;
	}
	

}

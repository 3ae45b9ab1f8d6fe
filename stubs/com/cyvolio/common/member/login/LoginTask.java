// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.member.login;

/** A sign-in in progress; the SDK's listener hands it the result. */
public class LoginTask {
	private int mResult = -1;

	public void onLoginResult(int errCode) {
		mResult = errCode;
	}

	public int getResult() {
		return mResult;
	}
}

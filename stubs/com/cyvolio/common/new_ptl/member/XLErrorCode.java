// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member;

public class XLErrorCode {
	public static String getErrorDesc(int errorCode) {
		return "error " + errorCode;
	}
}

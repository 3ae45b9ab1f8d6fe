// Stand-in for the register SDK (sign-up), which is not rebuilt: no registration task runs.
package com.cyvolio.common.register;

public class XLRegErrorCode {
	public static String getErrorDesc(int errorCode) {
		return "error " + errorCode;
	}
}

// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.device;

public class XLDeviceGen {
	private static final XLDeviceGen sInstance = new XLDeviceGen();

	public static XLDeviceGen getInstance() {
		return sInstance;
	}

	public String getDeviceIdSign() {
		return "";
	}
}

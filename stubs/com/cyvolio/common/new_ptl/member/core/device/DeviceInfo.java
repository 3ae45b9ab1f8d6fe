// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.core.device;

import android.os.Build;

public class DeviceInfo {
	public static String getModel() {
		return Build.MODEL;
	}

	public static String getName() {
		return Build.DEVICE;
	}
}

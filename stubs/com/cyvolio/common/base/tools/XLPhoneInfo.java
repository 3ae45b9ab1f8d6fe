// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.base.tools;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class XLPhoneInfo {
	public static Point getDeviceScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}

// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.task.certification.util;

import android.content.Context;

public class DensityUtils {
	public static float dip2px(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static float dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}

/*
 * Turns a task failure code into display text from app resources. ERR_NO_SPACE (204) and 112 both
 * give the not-enough-space string, and every other code gives a generic failure string.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.constant;

import android.content.Context;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * 远程服务相关错误码对应的字符串显示
 * 
 */
public class ErrorString {
	public static final String getTaskFailCodeString(int errCode){
		Context app = BrothersApplication.getInstance();
		// Resources cannot be read without a Context, so an empty string is returned when the
		// application instance is absent.
		if (app == null) {
			return "";
		}
		int resId;
		switch (errCode) {
			case ErrorCode.ERR_NO_SPACE:
			case 112:
		    // 磁盘空间不足
				resId = R.string.download_list_task_fail_no_enough;
				break;

			default:
				resId = R.string.download_list_task_fail_other_error;
				break;
		}
		
		return app.getString(resId);
	}
}

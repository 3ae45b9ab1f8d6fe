/*
 * Turns a numeric error code into a localized message, reading the string from the application
 * instance.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.util;

import android.content.Context;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;

public class CommonErrorMsg
{
	public static String getMsg(int code)
	{
		String msg = "";
		Context context = BrothersApplication.getInstance();
		// The empty string is returned when there is no application context and for every code
		// except 205.
		if(context == null)
			return msg;
		
		switch(code)
		{		
		case 205:
			msg = context.getString(R.string.remote_download_path_not_exist);
			break;
		}
		return msg;
	}
}

/*
 * Logger that silently drops debug, error, warning, info and verbose messages and forwards only
 * wtf calls to android.util.Log.
 */
package com.duanqu.qupaisdk.tools.logger;

import android.util.Log;

public class AndroidLogTool implements LogTool {
	
	@Override
	public void d(String tag,String msg) {
	}

	@Override
	public void e(String tag,String msg) {
	}

	@Override
	public void w(String tag,String msg) {
	}

	@Override
	public void i(String tag,String msg) {
	}

	@Override
	public void v(String tag,String msg) {
	}

	@Override
	public void wtf(String tag,String msg) {
		Log.wtf(tag,msg);
	}
}

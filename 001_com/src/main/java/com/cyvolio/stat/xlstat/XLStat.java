package com.cyvolio.stat.xlstat;

import android.content.Context;

import java.util.HashMap;

/**
 * 
 * 		外部接口类，内部其他辅助类对外不开放.
 *
 *         该接口类完成如下功能：	
 *         
 *         1、SDK的初始化;
 *         2、设置用户ID;
 *         3、记录事件;
 *         4、释放SDK大部分资源;
 *
 */
public class XLStat {
	/**
	 * 
	 * @param context
	 * @param param
	 * @return boolean
	 */
	public static boolean initXLStat(final Context context, final StatDefine.StatInitParam param) {
		// Each call fully reinitializes: old threads stop and new ones start.
		return StatHelper.getInstance().init(context, param);
	}
	
	/**
	 * 
	 * @param userid
	 */
	public static void setUserId(final String userid) {
		// The user id can be set before init. Each event reads it when it is traced.
		StatHelper.getInstance().setUserId(userid);
	}
	
	/**
	 * 
	 * 			记录一个事件，没有Value，使用指定的上传策略.
	 * 
	 * @param policy
	 * @param name
	 */
	public static void traceEvent(final int policy, final String name) {
		// The event value is passed on as null.
		StatHelper.getInstance().traceEvent(policy, name, null);
	}
	
	/**
	 * 
	 * @param policy
	 * @param name
	 * @param value
	 */
	public static void traceEvent(final int policy, final String name, final HashMap<String, String> value) {
		StatHelper.getInstance().traceEvent(policy, name, value);
	}
	
	/**
	 * 
	 * 		对SDK内部的所有存储资源进行释放.	
	 */
	public static void unInitXLStat() {
		// After this, trace calls are ignored until initXLStat succeeds again.
		StatHelper.getInstance().unInit();
	}
}

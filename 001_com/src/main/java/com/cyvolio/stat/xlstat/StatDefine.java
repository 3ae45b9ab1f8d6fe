/*
 * Holds the constants and the parameter holder shared by the statistics classes: the init
 * parameters, the three report policies and the three network types.
 */
package com.cyvolio.stat.xlstat;

/**
 * 
 * 	用于预定义常量数据
 * 
 *
 */
public interface StatDefine {
	/**
	 * 初始化参数
	 *
	 */
	class StatInitParam {
		/**
		 * Every field defaults to the empty string, not null; StatHelper.init passes all of them
		 * except guid to setAppInfo.
		 */
		public String guid = "";
		public String peerid = "";
		public String userid = "";
		public String appName = "";
		public String appKey = "";
		public String channelid = "";
		public String clientVersion = "";
		public StatInitParam() {}
	}
	
	/**
	 * 
	 * 上报策略：
	 * 	1、REALTIME
	 * 	2、WIFIONLY
	 * 	3、ONSTARTUP
	 *
	 */
	public static class ReportPolicy {
		public static final int TYPE_REALTIME = 0;
		
		public static final int TYPE_WIFIONLY = 1;
		
		public static final int TYPE_ONSTARTUP = 2;
	
		/**
		 * Returns true only for 0, 1 or 2; any other policy value gives false.
		 */
		public static boolean contains(int type) {
			return TYPE_REALTIME == type ||
					TYPE_WIFIONLY == type ||
					TYPE_ONSTARTUP == type;
		}
	}
	
	/**
	 * 
	 * 网络类型：
	 * 	1、NONE
	 * 	2、MOBILE
	 * 	3、WIFI
	 *
	 */
	public static class NetType {
		public static final int TYPE_NONE			= 0x00;
		public static final int TYPE_MOBILE			= 0X01;
		public static final int TYPE_WIFI			= 0X02;
	}
}

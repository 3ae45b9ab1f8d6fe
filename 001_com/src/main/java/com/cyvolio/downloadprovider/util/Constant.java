/*
 * Holds app-wide string keys, integer action codes and a few mutable static flags, such as login
 * state and user ID, that any class can read or overwrite.
 */
package com.cyvolio.downloadprovider.util;

/**
 * 常量
 * 
 * */
public class Constant {

	public static final String USER_NAME = "userName";
	/**
	 * 离线列表使用的常量
	 * */
	public static final int CLOUD_DEMAND = 0; // 向云端请求数据
	public static final int DOWNLOAD_TO_PHONE = 1; // 下载到手机
	public static final int DOWNLOAD_TO_OFFLINE_SPACE = 2; // 下载到离线空间
	public static final int REPORT_ILLEGAL_CONTENT = 3; // 报告非法内容
	public static final int CANCEL = 4; // 取消
	public static final int DELETE = 5; // 删除
	public static final int LOCAL_VOD = 6; // 点播
	public static final int DELETE_THIS_RES = 7; // 只删除该资源
	public static final int RE_DOWNLOAD = 8;// 重新下载
	public static final int PAUSE_DOWNLOAD = 9;// 暂停下载

	public static final String FROM_INFO = "fromInfo";
	public static final String FROM_REG_PAGE = "fromRegPage";
	public static final String FROM_INFO_BOR_LIST = "NeighBorListActivity";

	/**
	 * These public statics are not final, so their values are process-wide state shared by every
	 * reader until someone reassigns them.
	 */
	public static long userId = 0;
	/**
	 * Kept as a full header line, with the header name and a trailing CRLF, rather than just the
	 * value.
	 */
	public static String cookie = "Cookie: userid=501\r\n";
	public static boolean isLogin = false;
	public static boolean isFromLixian = false;
	public static String LIXIAN_DETAILLIST_ACTION = "lixian.detaillist.action";
	public static boolean isBatteryLowAlreadyPrompt = false;
	/***
	 * 用于记录离线下载界面存活状态
	 * */
	public static boolean isMyFileLiXianActivityActive = false;

	public static String SHANG_BAO_TYPE_URL = "1";
	public static String SHANG_BAO_TYPE_SUGGEST = "2";

	/***
	 * 接收退出登陆的标志
	 * */
	public static String LOG_OUT_FLAGE = "log_out_flag";
	public static String IS_FROM_WAVE_ACTIVITY = "isFromWaveActivity"; // 是否为摇动界面

	public static final String IS_SHAKE = "is_shake";//是否为用户摇动后弹出的框

	/**
	 * 用于记录平台
	 * */
	public static final String CHANNEL_ID = "0x1060001B";

}

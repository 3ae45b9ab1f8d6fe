/*
 * Holds a table of private integer channel identifiers and one public method that returns the
 * partner ID. getPartnerId builds its result from two literals alone by OR-ing them, so it returns
 * the same value on every call.
 */
package com.cyvolio.downloadprovider.util;

/**
 * 合作伙伴 ID
 * 
 */
public class PartnerID {
	
	/**
	 * Every constant here is a distinct value in the 0x10xxxxxx range, split between 0x1000xxxx
	 * and 0x1010xxxx forms; because they are private, only this class can read them.
	 */
	private final static int PARTNER_ID_SELF 				= 0x10000001;
	private final static int PARTNER_ID_TIPS				= 0x10100101; // Android 渠道提示
	private final static int PARTNER_ID_POCO				= 0x10100102; // Android poco渠道特权
	
	private final static int PARTNER_ID_GOOGLE 				= 0x10000002;

	// 新闻渠道
	private final static int PARTNER_ID_GENERAL_NEWS 		= 0x10000004;

	private final static int PARTNER_ID_GENERAL_LEGAL 		= 0x10000003;
	private final static int PARTNER_ID_ANZHIWANG 			= 0x10100009;
	private final static int PARTNER_ID_JIFENG 				= 0x1010000a;
	private final static int PARTNER_ID_GENERAL_91 			= 0x10000005;
	// 应用汇
	private final static int PARTNER_ID_YINGYONGHUI			= 0x10100008;
	private final static int PARTNER_ID_HIAPK 				= 0x10100007;
	
	private final static int PARTNER_ID_HW 					= 0x10100012;
	private final static int PARTNER_ID_NDUO 				= 0x1010000d;
	// 游忆
	private final static int PARTNER_ID_YOUYI 				= 0x1010000c;
	// 三G安卓
	private final static int PARTNER_ID_3GANDROID 			= 0x1010000b;
	// 安锋
	private final static int PARTNER_ID_ANFENG 				= 0x10100010;
	// ant
	private final static int PARTNER_ID_ANT 				= 0x1010000f;
	private final static int PARTNER_ID_AIMISOFT 			= 0x1010000e;
	private final static int PARTNER_ID_LENOVO 				= 0x10100011;
	private final static int PARTNER_ID_TX 					= 0x10100014;
	private final static int PARTNER_ID_SAMSUNG 			= 0x10100015;
	private final static int PARTNER_ID_SOHU 				= 0x10100016;
	private final static int PARTNER_ID_NETEASE 			= 0x10100017;
	private final static int PARTNER_ID_MOBILEMM 			= 0x10100018;
	private final static int PARTNER_ID_NENGHELP 			= 0x10100019;
	// ZOL
	private final static int PARTNER_ID_ZOL 				= 0x1010001a;
	// 天网
	private final static int PARTNER_ID_TIANWANG 			= 0x1010001b;
	private final static int PARTNER_ID_LIQU 				= 0x1010001c;
	private final static int PARTNER_ID_3GMENHU 			= 0x1010001d;
	private final static int PARTNER_ID_WANGXUN 			= 0x1010001e;
	//360
	private final static int PARTNER_ID_360 				= 0x10100013;
	// 豌豆荚 (普通渠道)
	private final static int PARTNER_ID_GENERAL_WANDOUJIA	= 0x10000006;

	public static int getPartnerId() {
		// The high part goes in version and the low part in partnerId; their set bits do not
		// overlap, so the OR equals their sum: 0x10600000 | 0x01 = 0x10600001.
		int version = 0x10600000;
		
		int partnerId = 0x01;
		
		return version | partnerId;
	}

}

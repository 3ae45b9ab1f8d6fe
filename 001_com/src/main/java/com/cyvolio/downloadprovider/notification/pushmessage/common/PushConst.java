/*
 * Shared codes for the push flow: PUSHMSG_RESULT and ICONEXIST serve as Handler message types,
 * while the ICON_ and MSG_ states travel in arg1.
 */
package com.cyvolio.downloadprovider.notification.pushmessage.common;

public final class PushConst {
	public static final String TAG = "push-PushMsgProtocol";

	public static final int PUSHMSG_GET = 0x01;

	public static final int PUSHMSG_RESULT = 0x02;

	public static final int ICONEXIST = 0x03;

	public static final int ICON_FAILED = 0x04;

	public static final int ICON_SUCCESS = 0x05;
	
	public static final int MSG_SUCCESS = 0x06;
	
	public static final int MSG_FAILED = 0x07;
	
	public static final int MSG_TIMEOUT = 0x08;
	
	public static final int PUSHMSG_INFO = 0x09;
	
	public static final int IOCN_PATH = 0x0A;

	/**
	 * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
	 */
	public static final long TIME_TOGETMSG = 3 * 60 * 60 * 1000L;

	public static final String DOWNLOAD_TEMP_SUBFIX = ".dtmp";
}

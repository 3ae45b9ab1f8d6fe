/*
 * Integer result codes for remote-control requests. RESULT_OK (0) is the success value. The
 * negative -3000 block covers failures such as parsing, a webview that has not loaded, and
 * timeouts. The positive codes come in ranges: 61 to 65 for binding and the database, 101 to 108
 * for users, devices and keys, 201 to 211 for task creation, 301 to 303 for existing tasks, 401 to
 * 403, 601 to 605 for sessions and control, 1004 to 1005 for login and the device list, and 5001
 * to 5002 for custom checks. Declaration order does not follow numeric order.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.constant;

/**
 * 服务器返回的错误码
 * 
 */
public class ErrorCode {
	/**
	 * Base of the negative block. Each specific negative code below is this value minus 1 to 7.
	 */
	public static final int UNKNOW = -3000; // 未知错误

	/**
	 * RemoteCtrlHelper.handleResult treats only this value as success. Any other code is passed
	 * straight to the listener with null data.
	 */
	public static final int RESULT_OK = 0; // 正常

	public static final int REQUEST_PARSE_ERROR = -3001; // 请求解析错
	public static final int RESPONSE_PARSE_ERROR = -3002; // 解析响应错误
	public static final int WEBVIEW_NOT_FINISH_LOAD = -3003; // webview还未载入
	public static final int SERVER_ERROR = -3004; // 服务端错误
	public static final int SERVER_TIMEOUT = -3005; // 服务端超时
	public static final int TORRENT_OPEN_ERROR = -3006; // 打开种子文件错误
	public static final int REQUEST_JSON_ERROR = -3007; // 请求的Json参

	/** 请求的用户ID不存在 */
	public static final int ERR_INVALID_USER = 104;
	/** 设备不存在 */
	public static final int ERR_MACHINE_NOT_FOUND = 101;
	/** 请求的密钥有错 */
	public static final int ERR_KEY_WRONG = 102;
	/** 请求的密钥不存在 */
	public static final int ERR_KEY_NOT_FOUND = 103;
	/** 设备恢复出厂设置 */
	public static final int ERR_MACHINE_RESET = 105;
	/** 设备名重复 */
	public static final int ERR_MACHINE_NAME_DUP = 106;
	/** 请求无效 */
	public static final int ERR_INVALID_REQUEST = 107;
	/** 客户端编号错误或不支持 */
	public static final int ERR_CLIENT_NOT_SUPPORT = 108;
	/** 无设备列表 */
	public static final int ERR_NO_DEVICE = 1005;
	/** 用户没登录 */
	public static final int ERR_USER_NOT_LOGIN = 1004;
	

	// 任务相关
	/** 任务已存在 */
	public static final int ERR_TASK_ALREADY_EXISTS = 202;
	/** 任务已经已在等待之中 */
	public static final int ERR_TASK_ALREADY_WAITTING = 203;
	/** 空间不足 */
	public static final int ERR_NO_SPACE = 204;
	/** 路径非法或者其它原因导致无法创建 */
	public static final int ERR_PATH_ILLEGAL = 205;
	/** 普通任务数超过上限 */
	public static final int ERR_COMMON_TASK_TOO_MANY = 206;
	/** 种子文件不合法 */
	public static final int ERR_BT_FILE = 207;
	/** 种子文件过大 */
	public static final int ERR_BT_TOO_LARGE = 208;
	/** 异常种子，里面有被加密或分卷的rar文件 */
	public static final int ERR_BT_EXCEPT_FILE = 209;
	/** BT任务数超过上限 */
	public static final int ERR_BT_TASK_TOO_MANY = 210;
	/** 请求创建的任务列表为空 */
	public static final int ERR_BT_TASK_EMPTY = 211;

	/** 下载地址非法 */
	public static final int ERR_DOWN_URL_ILLEGAL = 201;
	/** 任务不存在 */
	public static final int ERR_TASK_NOT_EXISTS = 301;
	/** 迅雷拒绝创建失败 */
	public static final int ERR_THUNDER_REFUSE = 302;
	/** 信号量等待超时 */
	public static final int ERR_THUNDER_TIMEOUT = 401;
	/** 插件版本不支持 */
	public static final int ERR_PLUGIN_VERSION = 402;
	
	/** 服务器内部错误 */
	public static final int ERR_INTERNAL = 403;
	
	/** 服务中没有关联设备 */
	public static final int ERR_MACHINE_NOT_RELATED = 65;
	
	/** 数据库错误*/
	public static final int ERR_DB_FAULT = 64;
	
	/** 创建任务等待中错误*/
	public static final int ERR_TASK_WAITING = 303;
	
	/** 设备已经绑定到其它用户的错误*/
	public static final int ERR_RELATE_ALREADY = 63;
	
	/** 设备已经绑定了很多用户*/
	public static final int ERR_RELATE_OVERFLOW = 62;
	
	/** 设备绑定出错*/
	public static final int ERR_RELATE_ERROR = 61;
	
	/** 自定义错误码, 对peerId的检查*/
	public static final int CREATE_TASK_PEERID_EMPTY = 5001;
	/**
	 * Shares the custom 5000 range with CREATE_TASK_PEERID_EMPTY, apart from the server's codes.
	 */
	public static final int CREATE_TASK_URL_EMPTY = 5002;
    
    /** sessionID错误*/
    public static final int ERR_SESSIONID_FALSE = 601;
    /**
     * Follows ERR_SESSIONID_FALSE in the 600 session range.
     */
    public static final int ERR_SESSIONID_EXPIRED = 602;
    /** 控制权限申请错误*/
    public static final int ERR_MULTIPLE_APPLY_CONTROL = 603;
    /** 因最大连接数超过最大限制*/
    public static final int ERR_MAX_CONNECTION = 604;
    /** 更名称错误*/
    public static final int ERR_MACHINE_NAME_INVALID = 605;


}

/*
 * Holds the shared names for a downloads content provider: its authority, content URI, MIME types,
 * table name and column names. It also holds integer codes, grouped in nested classes, for
 * download types, member-login events and errors, text encodings, file types, notification modes
 * and failure reasons. Nothing here has behaviour. Every member is a compile-time constant, except
 * CONTENT_URI, which is parsed once when the class loads. Each column constant is used as the SQL
 * column name itself, so changing a value changes the schema seen by every query built from it.
 */
package com.cyvolio.downloadprovider.service;

import android.net.Uri;

public class DownloadConstants {

	public static final String AUTHORITY = "com.cyvolio.downloadprovider";
	
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
            + "downloads");
	
	/**
	 * Follows the Android cursor MIME convention: the dir type describes a result of many rows and
	 * the item type describes a single row.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.downloadprovider.downloads";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.downloadprovider.downloads";
	public static final String CONTENT_URI_DIR = "downloads";

	/**
	 * Raw ORDER BY text that puts the lowest _ID, the oldest row, first; the trailing space is
	 * part of the string.
	 */
	public static final String DEFAULT_SORT_ORDER = "_ID ASC ";
	
	public static final String TABLE_NAME = "DOWNLOADS";
	
	/**
	 * Each column constant's value equals its own name; for example, TASK_STATE names the
	 * TASK_STATE column of table DOWNLOADS.
	 */
	public static final String _ID = "_ID";
	
	public static final String USER_PACKAGE = "USER_PACKAGE";

	public static final String TASK_ID = "TASK_ID";
	
	public static final String CID = "CID";
	
	public static final String FILE_NAME = "FILE_NAME";
	
	public static final String CURRENT_BYTES = "CURRENT_BYTES";
	
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	
	public static final String SPEED = "SPEED";
	
	public static final String TASK_STATE = "TASK_STATE";
	
	public static final String DESTINATION = "DESTINATION";
	
	public static final String MIMETYPE = "MIMETYPE";
	
	public static final String CREATE_TIME = "CREATE_TIME";
	
	public static final String START_TIME = "START_TIME";
	
	public static final String COMPLETE_TIME = "COMPLETE_TIME";
	
	public static final String DOWNLOAD_TYPE = "DOWNLOAD_TYPE";
	
	public static final String URL = "URL";
	
	public static final String COOKIES = "COOKIES";
	
	public static final String ERROR_CODE = "ERROR_CODE";
	
	public static final String SHOW_NOTIFY = "SHOW_NOTIFY";
		
	/**
	 * Download-type codes numbered 0 to 6 with no gaps, starting with ETT_URL at 0.
	 */
	public static class DownloadType
	{
		public final static int ETT_URL				= 0;              	                    
		public final static int ETT_BT					= 1;
		public final static int ETT_TCID 				= 2;
		public final static int ETT_KANKAN 			= 3;
		public final static int ETT_EMULE				= 4;
		public final static int ETT_FILE       		= 5;
		public final static int ETT_LAN       		= 6;
	}
	
	/**
	 * This is a non-static inner class, but its fields are compile-time constants, so they can
	 * still be read as DownloadConstants.MemberLogin.X without any enclosing instance.
	 */
	public class MemberLogin {
	    
	    public static final int MSG_MEMBER_LOGIN 					= 3000;
	    public static final int ETM_LOGIN_LOGINED_EVENT				= 0;
	    public static final int ETM_LOGIN_FAILED_EVENT				= 1;
	    public static final int ETM_UPDATE_PICTURE_EVENT			= 2;
	    public static final int ETM_KICK_OUT_EVENT					= 3;
	    public static final int ETM_NEED_RELOGIN_EVENT				= 4;
	    
	    /**
	     * The error values are not contiguous: 2, 3, 6, 7 and 8 are defined, and 4 and 5 have no
	     * name here.
	     */
	    public class ErrorCode{
		    public static final int MEMBER_PROTOCAL_ERROR_LOGIN_ACCOUNT_NOT_EXIST 			= 2;		//用户不存在
			public static final int MEMBER_PROTOCAL_ERROR_LOGIN_PASSWORD_WRONG				= 3;		//密码错误
			public static final int MEMBER_PROTOCAL_ERROR_LOGIN_ACCOUNT_LOCK				= 7;		//账户已锁定
			public static final int MEMBER_PROTOCAL_ERROR_LOGIN_SYSTEM_MAINTENANCE			= 6;
			public static final int MEMBER_PROTOCAL_ERROR_LOGIN_SERVER_INNER_ERROR			= 8;
	    }
	    
	    //define key value bundle name
	    public class KeyValue{
		    /**
		     * Bundle key strings. Each value is the lowercase form of the part of the name after
		     * KEY_, except KEY_USRNAME_IN_NUMBER, whose value is spelled username_in_number.
		     */
		    public static final String KEY_USRNAME_IN_NUMBER	=	"username_in_number";
		    public static final String KEY_RESULT		 		= 	"result";
		    public static final String KEY_IS_VIP				= 	"is_vip";
		    public static final String KEY_VIP_RANK				= 	"vip_rank";
		    public static final String KEY_EXPIRE_DATE			= 	"expire_date";
		    public static final String KEY_LEVEL				= 	"level";
		    public static final String KEY_ERROR_INFO			= 	"error_info";
	    }
	}
	
	public static class EncodingType 
	{
	    /**
	     * The real encodings run from 0 to 4, and EEM_ENCODING_DEFAULT sits at 5, one past the
	     * last of them.
	     */
	    public final static int EEM_ENCODING_NONE 						= 0;
	    public final static int EEM_ENCODING_GBK 						= 1;
	    public final static int EEM_ENCODING_UTF8 						= 2;
	    public final static int EEM_ENCODING_BIG5 						= 3;
	    public final static int EEM_ENCODING_UTF8_PROTO_MODE            = 4;
	    //添加UTF-16编码对应的类型值时请注意计算新的缺省值
	    public final static int EEM_ENCODING_DEFAULT                    = 5;
	}
	
	public static class FileType {
		public final static int FILE_TYPE_FILE_COMMON = 0x00;
		public final static int FILE_TYPE_DIRECTORY_COMMON = 0x01;
		public final static int FILE_TYPE_DIRECTORY_BT = 0x02;
	}
	
	/**
	 * Three notification modes numbered 0 to 2, with 0 as the default.
	 */
	public static final int SHOW_NOTIFY_DEFAULT = 0;
	public static final int SHOW_NOTIFY_USER = 1;
	public static final int SHOW_NOTIFY_APP = 2;
	
	
	
	/**
	 * Key names for a seek request: one full file path and one array of file indexes. Like the
	 * column constants, each value repeats its own name.
	 */
	public static final String SEEK_FILE_FULL_PATH = "SEEK_FILE_FULL_PATH";
	public static final String SEEK_FILE_INDEX_ARRAY = "SEEK_FILE_INDEX_ARRAY";
	
	/**
	 * Failure codes run from 102 to 113, with 110 and 111 left unnamed, then jump to 130. Each
	 * value must stay unique, because a single int identifies the failure.
	 */
	public class FailureCode
	{
		//DC_ERROR_CANNOT_CORRECT_ERROR
		public final static int FAILURE_CODE_CANNOT_CORRECT_ERROR 	= 102;

		//DC_ERROR_CANNOT_OBTAIN_CID
		public final static int FAILURE_CODE_CANNOT_OBTAIN_CID		= 103;

		//DC_ERROR_CANNOT_OBTAIN_GCID
		public final static int FAILURE_CODE_CANNOT_OBTAIN_GCID		= 104;

		//DC_ERROR_CID_CHECK_ERROR
		public final static int FAILURE_CODE_CID_CHECK_ERROR		= 105;

		//DC_ERROR_GCID_CHECK_ERROR
		public final static int FAILURE_CODE_GCID_CHECK_ERROR		= 106;

		//DC_ERROR_FAIL_TO_CREATE_FILE
		public final static int FAILURE_CODE_FAIL_TO_CREATE_FILE	= 107;

		//DC_ERROR_FAIL_TO_WRITE_FILE
		public final static int FAILURE_CODE_FAIL_TO_WRITE_FILE		= 108;

		//DC_ERROR_FAIL_TO_READ_FILE
		public final static int FAILURE_CODE_FAIL_TO_READ_FILE		= 109;
	

		//DC_ERROR_INSUFFICIENT_DISK
		public final static int FAILURE_CODE_INSUFFICIENT_DISK				= 112;
	
		//DC_ERROR_READ_ERROR_WHILE_CHECK_CID
		public final static int FAILURE_CODE_READ_ERROR_WHILE_CHECK_CID		= 113;
	 
		// data not found
		public final static int FAILURE_CODE_DATA_NOT_FOUND							=130;
	}


}

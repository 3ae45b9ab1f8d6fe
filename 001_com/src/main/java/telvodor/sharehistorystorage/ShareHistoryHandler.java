/*
 * Runs share-history work on the thread that owns the given Looper. Callers post Messages whose
 * what field is one of the HANDLE_MSG_ID constants. handleMessage sends each update, remove or
 * query id to the matching ShareHistoryLogic method and passes on the Message unchanged. Any
 * reading of arg, obj or reply fields is left to that logic object.
 */
package telvodor.sharehistorystorage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import telvodor.tools.XL_Log;

public class ShareHistoryHandler extends Handler {
	public static final int HANDLE_MSG_ID_INIT	= 0x01;
	public static final int HANDLE_MSG_ID_UNINIT = 0x02;
	public static final int HANDLE_MSG_ID_QUERY_WITH_FILEID	= 0x05;
	public static final int HANDLE_MSG_ID_QUERY_WITH_REMOTESTATIONID = 0x06;
	public static final int HANDLE_MSG_ID_QUERY_WITH_ISRECVFILE = 0x07;
	public static final int HANDLE_MSG_ID_QUERY_WITH_SHAREFILETIME = 0x08;
	public static final int HANDLE_MSG_ID_QUERY_ALL = 0x09;
	public static final int HANDLE_MSG_ID_UPDATE = 0x0A;
	public static final int HANDLE_MSG_ID_REMOVE = 0x0B;
	public static final int HANDLE_MSG_ID_UPDATE2 = 0x0C;
	public static final int HANDLE_MSG_ID_REMOVE2 = 0x0D;
	
	private XL_Log mLog = new XL_Log(ShareHistoryHandler.class);
	
	private ShareHistoryLogic mLogic = null;

	/**
	 * The Looper decides which thread runs handleMessage. The logic object is stored once here and
	 * used for every later message.
	 */
	public ShareHistoryHandler(Looper looper, ShareHistoryLogic logic) {
		super(looper);
		mLogic = logic;
	}
	
	public void handleMessage(Message msg) {
		mLog.debug("handleMessage msg - " + msg.what);
		
		// INIT and UNINIT are accepted and only logged above. Unknown ids log an error instead of
		// throwing. Either way, control reaches the superclass call below.
		switch (msg.what) {
			case HANDLE_MSG_ID_INIT:
				break;
			case HANDLE_MSG_ID_UNINIT:
				break;
			case HANDLE_MSG_ID_UPDATE:
				mLogic.handleUpdate(msg);
				break;
			case HANDLE_MSG_ID_UPDATE2:
				mLogic.handleUpdate2(msg);
				break;
			case HANDLE_MSG_ID_REMOVE:
				mLogic.handleRemove(msg);
				break;
			case HANDLE_MSG_ID_REMOVE2:
				mLogic.handleRemove2(msg);
				break;				
			case HANDLE_MSG_ID_QUERY_WITH_FILEID:
				mLogic.handleQueryWithFileId(msg);
				break;
			case HANDLE_MSG_ID_QUERY_WITH_REMOTESTATIONID:
				mLogic.handleQueryWithRemoteStationId(msg);
				break;
			case HANDLE_MSG_ID_QUERY_WITH_ISRECVFILE:
				mLogic.handleQueryWithIsRecvFile(msg);
				break;
			case HANDLE_MSG_ID_QUERY_WITH_SHAREFILETIME:
				mLogic.handleQueryWithShareFileTime(msg);
				break;
			case HANDLE_MSG_ID_QUERY_ALL:
				mLogic.handleQueryAll(msg);
				break;
			default:
				mLog.error("default msg error.");
				break;
		}
		
		
		super.handleMessage(msg);
	}

}

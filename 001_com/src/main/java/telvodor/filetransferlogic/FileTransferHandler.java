/*
 * Routes Android messages, by their what code, to the matching handler method on a
 * FileTransferLogic, so that work runs on the thread of the looper this handler is bound to.
 * Senders post one of the public ids below. Unknown ids are only logged. Every message then also
 * reaches the base Handler.
 */
package telvodor.filetransferlogic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import telvodor.tools.XL_Log;

public class FileTransferHandler extends Handler{

	private XL_Log mLog = new XL_Log(FileTransferHandler.class);
	
	
	/**
	 * The ids are 3, 4 and 14 to 22, not one unbroken run; each must stay distinct because the
	 * switch cases match on them.
	 */
	public static final int HANDLE_MSG_ID_SEND_FILE = 3;
	public static final int HANDLE_MSG_ID_PAUSE_SEND_FILE = 4;
	public static final int HANDLE_MSG_ID_ADHOC_CHANNEL_FAILED = 14;
	public static final int HANDLE_MSG_ID_ADHOC_CHANNEL_RECV_RESULT = 15;
	public static final int HANDLE_MSG_ID_ADHOC_CHANNEL_SEND_RESULT = 16;
	public static final int HANDLE_MSG_ID_PASSIVE_ADHOC_CHANNEL_CREATED = 17;
	public static final int HANDLE_MSG_ID_CREATE_ADHOC_CHANNEL_FAILED = 18;
	public static final int HANDLE_MSG_ID_CREATE_ADHOC_CHANNEL_SUCCESS = 19;
	public static final int HANDLE_MSG_ID_CREATE_ADHOC_ACCEPT_CHANNEL_FAILED = 20;
	public static final int HANDLE_MSG_ID_CREATE_ADHOC_ACCEPT_CHANNEL_SUCCESS = 21;
	public static final int HANDLE_MSG_ID_ACCEPT_RECV_FILE = 22;
	
	/**
	 * Every known id dereferences this, so a null logic object makes each dispatched message throw
	 * NullPointerException.
	 */
	private FileTransferLogic mFileTransfer = null;
	
	/**
	 * Messages are processed on the thread that owns the given looper.
	 */
	public FileTransferHandler(Looper main, FileTransferLogic fileTransfer) {
		super(main);
		mFileTransfer = fileTransfer;
	}
	
	/**
	 * Uses Handler's no-argument constructor, which binds to the calling thread's looper, so that
	 * thread must already have one.
	 */
	FileTransferHandler(FileTransferLogic fileTransfer){
		mFileTransfer = fileTransfer;
	}
	
	@Override
	public void handleMessage(Message msg){
		mLog.debug("handleMessage msg - " + msg.what);
		switch(msg.what){
		case HANDLE_MSG_ID_SEND_FILE:
			mFileTransfer.handleShareFile(msg);
			break;
		case HANDLE_MSG_ID_PAUSE_SEND_FILE:
			mFileTransfer.handlePauseShareFile(msg);
			break;
		case HANDLE_MSG_ID_ADHOC_CHANNEL_FAILED:
			mFileTransfer.handleChannelFailed(msg);
			break;
		case HANDLE_MSG_ID_ADHOC_CHANNEL_RECV_RESULT:
			mFileTransfer.handleChannelRecvResult(msg);
			break;
		case HANDLE_MSG_ID_ADHOC_CHANNEL_SEND_RESULT:
			mFileTransfer.handleChannelSendResult(msg);
			break;
		case HANDLE_MSG_ID_PASSIVE_ADHOC_CHANNEL_CREATED:
			mFileTransfer.handlePassiveAdhocChannelCreated(msg);
			break;
		case HANDLE_MSG_ID_CREATE_ADHOC_CHANNEL_FAILED:
			mFileTransfer.handleCreateChannelFailed(msg);
			break;
		case HANDLE_MSG_ID_CREATE_ADHOC_CHANNEL_SUCCESS:
			mFileTransfer.handleCreateAdhocChannelSuccess(msg);
			break;
		case HANDLE_MSG_ID_CREATE_ADHOC_ACCEPT_CHANNEL_FAILED:
			mFileTransfer.handleCreateAcceptChannelFailed(msg);
			break;
		case HANDLE_MSG_ID_CREATE_ADHOC_ACCEPT_CHANNEL_SUCCESS:
			mFileTransfer.handleCreateAcceptChannelSuccess(msg);
			break;
		case HANDLE_MSG_ID_ACCEPT_RECV_FILE:
			mFileTransfer.handleAcceptRecvFile(msg);
			break;
		// An unrecognised id reaches no logic method and raises nothing.
		default:
			mLog.error("default msg error.");
			break;
		}
		// Runs after every case, default included.
		super.handleMessage(msg);
	}

}

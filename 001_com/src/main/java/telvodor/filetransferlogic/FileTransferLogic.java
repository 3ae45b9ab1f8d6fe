/*
 * Turns share requests, pause requests, channel events and the user's accept decisions into
 * Message objects posted to a FileTransferHandler, and provides the handle methods that unpack
 * each of those Message shapes and forward them to FileTransferImpl. Each post method fills what,
 * arg1 and obj in the exact layout its matching handle method casts back, so a post method and its
 * handle method must change together. init must run before any share or handle call, because it
 * creates mFileTransfer and the share history store that the handlers use. Received frames are
 * checked and split into a header and a body before dispatch. Accepted receives open a
 * RecvFileBundle, update the history and request the first byte range.
 */
package telvodor.filetransferlogic;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.io.File;
import java.nio.ByteBuffer;

import telvodor.filetransferlogic.command.FileTransferCommandHeader;
import telvodor.sharehistorystorage.IShareHistoryInterface;
import telvodor.sharehistorystorage.ShareHistoryImpl;
import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IPauseShareFileListener;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IShareFileListener;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IShareTaskListener;
import telvodor.tasklayerlogic.RecvFileItem;
import telvodor.tasklayerlogic.RecvFileItem.IRecvFileListener;
import telvodor.tasklayerlogic.ShareFileItem;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocAcceptChannel;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannel;

public class FileTransferLogic {
	private XL_Log mLog = new XL_Log(FileTransferLogic.class);

	private FileTransferHandler mHandler = null;
	/**
	 * Set by init and cleared by uninit, so isRunning reports whether the transfer layer is live.
	 */
	private FileTransferImpl mFileTransfer = null;

	private Context mContext = null;
	private String mUserName = null;
	private String mSaveRecvFileDirectory = null;

	private IShareHistoryInterface mShareHistory = null;

	/**
	 * A null looper is tolerated but logged, so a missing looper shows up only in the log and not
	 * as an exception.
	 */
	public FileTransferLogic(Looper looper) {
		mLog.debug("FileTransferLogic construct.");
		if (looper != null) {
			mHandler = new FileTransferHandler(looper, this);
		} else {
			// the looper must be != null, make a default handler.
			mHandler = new FileTransferHandler(this);
			mLog.error("FileTransferLogic error! looper == null.");
		}
	}

	/**
	 * FileTransferImpl gets this object so it can post back into the same handler queue; the
	 * history store is opened per user name.
	 */
	public void init(Context context, String userName,
			String saveRecvFileDirectory,
			IAdhocNetworkChannelInterface channel,
			final IShareTaskListener listener) {
		mLog.debug("FileTransferLogic init.");
		mContext = context;
		mUserName = userName;
		mSaveRecvFileDirectory = saveRecvFileDirectory;

		mFileTransfer = new FileTransferImpl(context, userName, this);
		mFileTransfer.init(channel, listener);

		mShareHistory = new ShareHistoryImpl();
		mShareHistory.init(mContext, mUserName);
	}

	/**
	 * Only the transfer layer is torn down here; the share history object stays as it was.
	 */
	public void uninit() {
		mLog.debug("FileTransferLogic uninit.");

		mFileTransfer.uninit();
		mFileTransfer = null;
	}

	public boolean isRunning() {
		return (mFileTransfer != null);
	}

	/**
	 * Reads size, modification time, name and type from the URI on the caller's thread, then
	 * queues the actual send. The returned id is known before any transfer starts and comes from
	 * station id, decoded URI, size and modification time; it is null if the metadata lookup
	 * throws, and in that case nothing is queued.
	 */
	public String shareFile(Uri fileUri, String fileDescription, String targetStationId,
			String targetUserName, final IShareFileListener listener) {
		String shareFileId = null;
		try {
			Pair<Long, Long> fileSize = ShareHistoryItem.getFileSizeAndLastModified(mContext, fileUri);
			Pair<String, String> fileNameAndType = ShareHistoryItem.getFileNameAndType(mContext, fileUri);

			ShareFileItem item = new ShareFileItem();
			item.remoteStationId = targetStationId;
			item.userName = targetUserName;
			item.isRecvFile = false;

			// The URI is stored decoded, the same form RecvFileBundle writes and isFileExist
			// parses.
			item.fileUri = Uri.decode(fileUri.toString());
			item.fileDescription = fileDescription;
			item.totalBytes = fileSize.first;
			item.completedBytes = 0;
			item.lastModifiedTime = fileSize.second;
			item.shareFileTime = System.currentTimeMillis();
			item.shareFileId = ShareFileItem.makeShareFileId(item.remoteStationId, item.fileUri,
					item.totalBytes, item.lastModifiedTime);

			item.senderFileName = fileNameAndType.first;
			item.fileType = fileNameAndType.second;
			item.fileDescription = fileDescription;

			Message msg = Message.obtain();
			msg.what = FileTransferHandler.HANDLE_MSG_ID_SEND_FILE;
			msg.obj = new Pair<ShareFileItem, IShareFileListener>(item, listener);
			mHandler.sendMessage(msg);

			// Progress and the final result reach the caller only through the listener, not
			// through this return value.
			shareFileId = item.shareFileId;
		} catch (Exception e) {
			mLog.error("shareFile Exception e" + e);
		}

		return shareFileId;
	}

	/**
	 * Returns at once; the pause result arrives later through the listener, once the pause
	 * command's send result comes back.
	 */
	public void pauseShareFile(String fileId, final IPauseShareFileListener listener) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_PAUSE_SEND_FILE;
		msg.obj = new Pair<String, IPauseShareFileListener>(fileId, listener);
		mHandler.sendMessage(msg);
	}

	/**
	 * signObject is passed through unchanged so handleChannelSendResult can tell a pause command's
	 * send result from other sends.
	 */
	public void postChannelSendResult(HandleChannel adhocChannel, int result, Object signObject) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_ADHOC_CHANNEL_SEND_RESULT;
		msg.arg1 = result;
		msg.obj = new Pair<HandleChannel, Object>(adhocChannel, signObject);
		mHandler.sendMessage(msg);
	}

	public final void postChannelRecvResult(HandleChannel adhocChannel, byte[] data) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_ADHOC_CHANNEL_RECV_RESULT;
		msg.obj = new Pair<HandleChannel, byte[]>(adhocChannel, data);
		mHandler.sendMessage(msg);
	}

	public void postAcceptRecvFile(boolean isAccept, RecvFileChannel recvFileChannel,
			RecvFileItem recvFileItem) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_ACCEPT_RECV_FILE;
		// Message only carries ints in arg1, so the boolean travels as 1 or 0 and is decoded back
		// in handleAcceptRecvFile.
		msg.arg1 = (isAccept ? 1 : 0);
		msg.obj = new Pair<RecvFileChannel, RecvFileItem>(recvFileChannel, recvFileItem);
		mHandler.sendMessage(msg);
	}

	public final void postChannelFailed(HandleChannel adhocChannel, int reason) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_ADHOC_CHANNEL_FAILED;
		msg.arg1 = reason;
		msg.obj = adhocChannel;
		mHandler.sendMessage(msg);
	}

	/**
	 * A channel opened by the remote side, which handlePassiveAdhocChannelCreated wraps as a
	 * receiving channel.
	 */
	public final void postPassiveAdhocChannelCreated(IAdhocChannel adhocChannel) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_PASSIVE_ADHOC_CHANNEL_CREATED;
		msg.obj = adhocChannel;
		mHandler.sendMessage(msg);
	}

	/**
	 * The bundle travels with the error so the failure can be reported to the sender's own
	 * listener.
	 */
	public final void postCreateChannelFailed(int errorCode, SendFileBundle data) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_CREATE_ADHOC_CHANNEL_FAILED;
		msg.arg1 = errorCode;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}

	public final void postCreateAdhocChannelSuccess(SendFileBundle data) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_CREATE_ADHOC_CHANNEL_SUCCESS;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}

	public final void postCreateAcceptChannelFailed(int error) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_CREATE_ADHOC_ACCEPT_CHANNEL_FAILED;
		msg.arg1 = error;
		mHandler.sendMessage(msg);
	}

	public final void postCreateAcceptChannelSuccess(IAdhocAcceptChannel adhocAcceptChannel) {
		Message msg = Message.obtain();
		msg.what = FileTransferHandler.HANDLE_MSG_ID_CREATE_ADHOC_ACCEPT_CHANNEL_SUCCESS;
		msg.obj = adhocAcceptChannel;
		mHandler.sendMessage(msg);
	}

	@SuppressWarnings("unchecked")
	public void handleShareFile(Message msg) {
		Pair<ShareFileItem, IShareFileListener> data = (Pair<ShareFileItem, IShareFileListener>) msg.obj;
		mFileTransfer.shareFile(data.first, data.second);
		mLog.debug("handleShareFile." + String.valueOf(data.first));
	}

	@SuppressWarnings("unchecked")
	public void handlePauseShareFile(Message msg) {
		Pair<String, IPauseShareFileListener> data = (Pair<String, IPauseShareFileListener>) msg.obj;
		mFileTransfer.pauseShareFile(data.first, data.second);
		mLog.debug("handlePauseShareFile. fileId=" + data.first);
	}

	public void handleCreateAcceptChannelFailed(Message msg) {
		mLog.debug("handleCreateAcceptChannelFailed.");
		mFileTransfer.onCreateAcceptChannelFailed();
	}

	public void handleCreateAcceptChannelSuccess(Message msg) {
		mLog.debug("handleCreateAcceptChannelSuccess.");
		IAdhocAcceptChannel adhocAcceptChannel = (IAdhocAcceptChannel) msg.obj;
		mFileTransfer.onCreateAcceptChannelSuccess(adhocAcceptChannel);
	}

	/**
	 * The channel reacts to the failure before the transfer layer is told about it.
	 */
	public void handleChannelFailed(Message msg) {
		final int reason = msg.arg1;
		mLog.debug("handleChannelFailed. errorCode - " + reason);
		HandleChannel channel = (HandleChannel) msg.obj;

		channel.onHandleChannelFailed(reason);
		mFileTransfer.onChannelFailed(channel);
	}

	/**
	 * The channel is registered with the transfer layer before listen starts its first receive, so
	 * later receive results refer to a channel that is already known.
	 */
	public void handlePassiveAdhocChannelCreated(Message msg) {
		mLog.debug("handlePassiveAdhocChannelCreated.");
		IAdhocNetworkChannelInterface.IAdhocChannel adhocChannel = (IAdhocNetworkChannelInterface.IAdhocChannel) msg.obj;

		RecvFileChannel channel = new RecvFileChannel(adhocChannel, this);
		mFileTransfer.onPassiveAdhocChannelCreated(channel);
		channel.listen();
	}

	/**
	 * Order matters: wrap the raw channel, attach the bundle, register it, send the send-file
	 * request, then listen for the peer's reply.
	 */
	public void handleCreateAdhocChannelSuccess(Message msg) {
		mLog.debug("handleCreateAdhocChannelSuccess.");
		SendFileBundle data = (SendFileBundle) msg.obj;

		SendFileChannel channel = new SendFileChannel(data.channel, this);
		channel.setSendFileBundle(data);
		mFileTransfer.onCreateAdhocChannelSuccess(channel);
		mFileTransfer.doRequestSendFile(channel, data.item);
		channel.listen();
	}

	@SuppressWarnings("unchecked")
	public void handleChannelSendResult(Message msg) {
		final int result = msg.arg1;
		mLog.debug("handleChannelSendResult. result - " + result);

		Pair<HandleChannel, Object> data = (Pair<HandleChannel, Object>) msg.obj;
		HandleChannel adhocChannel = data.first;
		Object signObject = data.second;
		if (null != signObject && IPauseShareFileListener.class.isInstance(signObject)) {
			IPauseShareFileListener listener = (IPauseShareFileListener) signObject;
			if (0 == result) {
				listener.onPauseSendFileResult(0);
				mFileTransfer.onPauseShareFile(adhocChannel);
			} else {
				listener.onPauseSendFileResult(1);
			}
		}

		if (result != 0) {
			mLog.error("handleChannelSendResult error! result - " + result);
		}
	}

	/**
	 * A frame is a 20-byte header followed by a body whose length the header gives, and the total
	 * must match exactly. For example, a body length of 12 needs a 32-byte frame, so frames of 31
	 * or 33 bytes are dropped. Short, undecodable or mismatched frames are logged and dropped
	 * without notifying anyone.
	 */
	public void handleChannelRecvResult(Message msg) {
		mLog.debug("handleChannelRecvResult.");

		@SuppressWarnings("unchecked")
		Pair<HandleChannel, byte[]> data = (Pair<HandleChannel, byte[]>) msg.obj;
		HandleChannel adhocChannel = data.first;
		byte[] recv = data.second;

		// the command header is 20 bytes long
		if (recv.length < 20) {
			mLog.warn("onAdhocChannelRecvResult header too short! len - " + recv.length);
			return;
		}
		byte[] bHeader = new byte[20];
		System.arraycopy(recv, 0, bHeader, 0, bHeader.length);
		FileTransferCommandHeader header = new FileTransferCommandHeader();
		boolean ret = header.decodeHeader(ByteBuffer.wrap(bHeader));
		if (!ret) {
			mLog.warn("onAdhocChannelRecvResult decodeHeader error!");
		} else if ((header.getBodyLen() + 20) != recv.length) {
			mLog.warn("onAdhocChannelRecvResult decodeBody error!");
		} else {
			mLog.debug("handleChannelRecvResult. header " + header);
			byte[] bBody = new byte[header.getBodyLen()];
			System.arraycopy(recv, 20, bBody, 0,
					bBody.length);
			mFileTransfer.dispatchCommand(adhocChannel, header, bBody);
		}
	}

	/**
	 * Whatever the network error code, the sender's listener always receives 4; the code itself is
	 * only logged.
	 */
	public void handleCreateChannelFailed(Message msg) {
		final int error = msg.arg1;
		mLog.debug("handleCreateChannelFailed. error" + error);
		SendFileBundle data = (SendFileBundle) msg.obj;
		data.outerListener.onSendFileResult(4);
	}

	/**
	 * True only when the item's URI points to an existing regular file whose length equals
	 * completedBytes and whose modification time equals lastModifiedTime. For example, a record of
	 * 500 completed bytes against a 400-byte file gives false.
	 */
	private boolean isFileExist(ShareFileItem item) {
		mLog.debug("isFileExist item=" + item.toString());
		boolean res = false;
		if (item.fileUri != null) {
			Uri uri = Uri.parse(item.fileUri);
			File recvFile = new File(uri.getPath());
			if (!recvFile.isDirectory() && recvFile.exists()) {
				mLog.debug("isFileExist file.length()=" + recvFile.length()
						+ " file.lastModified()=" + recvFile.lastModified());
				if (item.completedBytes == recvFile.length()
						&& item.lastModifiedTime == recvFile.lastModified()) {
					res = true;
				}
			}
		}

		return res;
	}

	/**
	 * The sender is always answered first, with accept or refuse, before any local work is done.
	 */
	public void handleAcceptRecvFile(Message msg) {
		mLog.debug("handleAcceptRecvFile.");

		@SuppressWarnings("unchecked")
		Pair<RecvFileChannel, RecvFileItem> data = (Pair<RecvFileChannel, RecvFileItem>) msg.obj;
		RecvFileChannel adhocRecvFile = data.first;
		RecvFileItem recvFileItem = data.second;

		boolean isAccept = (msg.arg1 == 1 ? true : false);
		mFileTransfer.doRequestSendFileResponse(adhocRecvFile, recvFileItem.shareFileId(), isAccept);

		if (isAccept) {
			RecvFileItem.IAcceptRecvFileHandler handler = recvFileItem.getHandler();

			IRecvFileListener recvFileListenner = handler.getRecvFileListener();
			assert (recvFileListenner != null);

			// A verify timeout of zero means the accept came too late: the local listener gets 5
			// and the sender is told the transfer finished with 4.
			if (handler.getVerifyTimeout() == 0) {
				mLog.warn("receive file timeout.");
				recvFileListenner.onRecvFileResult(5);
				mFileTransfer.doRequestFileFinished(adhocRecvFile, recvFileItem.shareFileId(),
						4);
				return;
			}

			RecvFileBundle bundle = new RecvFileBundle(mSaveRecvFileDirectory);
			bundle.outerListener = recvFileListenner;
			bundle.item = (ShareFileItem) recvFileItem.getItem();

			// A new item is added to history. An old item whose file still matches is resumed, or,
			// if already complete, reported as done with code 0 to both sides. An old item whose
			// file is missing or changed is replaced by a fresh ShareFileItem built from the
			// receive item.
			if (!bundle.item.isOldItem()) {
				boolean insertRes = insertShareHistory(bundle.item);
				mLog.debug("insertShareHistory result:" + insertRes);
			} else {
				if (isFileExist(bundle.item)) {
					if (bundle.item.isShareFinished()) {
						bundle.outerListener.onRecvFileProgress(bundle.item.totalBytes,
								bundle.item.completedBytes);
						bundle.outerListener.onRecvFileResult(0);
						mFileTransfer.doRequestFileFinished(adhocRecvFile,
								recvFileItem.shareFileId(), 0);
						mLog.warn("this file has been shared, and already exist!");
						return;
					}
				} else {
					bundle.item = new ShareFileItem(recvFileItem);
				}
			}

			// The file is opened before history is updated, so a newly created file's URI is what
			// gets stored.
			bundle.openFile(mContext);
			mLog.debug("handleAcceptRecvFile bundle.item:" + bundle.item);
			boolean insertRes = updateShareHistory(bundle.item);
			mLog.debug("updateShareHistory result:" + insertRes);
			// Code 11 tells the local listener that the receive has started.
			bundle.outerListener.onRecvFileResult(11);

			// The bundle must be attached before the range request goes out, so the incoming data
			// has a file to be written to.
			adhocRecvFile.setRecvFileBundle(bundle);
			// request the next fragment of at most 1 MB
			long start = bundle.item.completedBytes;
			long end = start + 1048576L;
			// The range is clamped to the file end. For example, with 2097152 bytes done of
			// 2500000, end would be 3145728 and becomes 2500000.
			if (end > bundle.item.totalBytes)
				end = bundle.item.totalBytes;
			mFileTransfer.doRequestFileRange(adhocRecvFile, recvFileItem.shareFileId(), start, end);
		} else {
			mLog.warn("The user refused to share file.");
		}
	}

	/**
	 * Refuses to insert an item the store already reports as present; false for null, a duplicate
	 * or a failed insert.
	 */
	public final boolean insertShareHistory(ShareFileItem item) {
		boolean res = false;
		if (item != null) {
			if (mShareHistory.test(item)) {
				mLog.error("insertShareHistory error! this item already exists - "
						+ item.toString());
			} else {
				res = mShareHistory.insert(item);
			}
		}

		return res;
	}

	/**
	 * Removes only an item that the store reports as present; otherwise logs and returns false.
	 */
	public final boolean removeShareHistory(ShareFileItem item) {
		boolean res = false;
		if (item != null) {
			if (mShareHistory.test(item)) {
				res = mShareHistory.remove(item);
			} else {
				mLog.error("removeShareHistory error! this item don't exists - " + item.toString());
			}
		}

		return res;
	}

	/**
	 * Updates only an item that the store reports as present; an item never inserted is logged and
	 * left out.
	 */
	public final boolean updateShareHistory(ShareFileItem item) {
		boolean res = false;
		if (item != null) {
			if (mShareHistory.test(item)) {
				res = mShareHistory.update(item);
			} else {
				mLog.error("updateShareHistory error! this item don't exists - " + item.toString());
			}
		}

		return res;
	}

	/**
	 * Wraps the stored history record in a ShareFileItem; null when no record has that id.
	 */
	public final ShareFileItem queryShareHistoryWithFileId(String fileId) {
		ShareFileItem res = null;
		
		ShareHistoryItem hisItem = mShareHistory.queryWithFileId(fileId);
		if (hisItem != null) {
			res = new ShareFileItem(hisItem);
		} else {
			mLog.warn("queryShareHistoryWithFileId retuen null. Warn!");
		}

		return res;
	}

	public void onLooperQuit(Message msg) {
		mLog.warn("onLooperQuit msg - " + msg);
	}

}

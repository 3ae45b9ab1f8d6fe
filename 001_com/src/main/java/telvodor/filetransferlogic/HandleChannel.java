/*
 * Base wrapper for one adhoc channel: it registers itself as the channel's listener and re-posts
 * every failure, receive and send callback to FileTransferLogic, so the handling runs in that
 * object's handle methods. Subclasses supply the bundle, the file id and reactions to failure,
 * finish and pause. destory unregisters the listener and drops both references, which is what
 * isDestory detects.
 */
package telvodor.filetransferlogic;

import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannel;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannelListener;

public abstract class HandleChannel implements IAdhocNetworkChannelInterface.IAdhocChannelListener {
	protected XL_Log mLog = new XL_Log(HandleChannel.class);

	public final static int CHANNEL_FAILED_INVALID_PROTOCOL_BUFFER = 101;
	public final static int CHANNEL_FAILED_INVALID_COMMAND_ID = 102;

	private IAdhocChannel mChannel = null;
	private FileTransferLogic mFileTransfer = null;

	/**
	 * Registration happens in the constructor, so callbacks can arrive as soon as construction
	 * ends; null arguments throw a RuntimeException.
	 */
	public HandleChannel(IAdhocChannel channel, FileTransferLogic fileTransfer) {
		if (null != channel && null != fileTransfer) {
			mChannel = channel;
			mFileTransfer = fileTransfer;
			mChannel.registerListener(this);
		} else {
			throw new RuntimeException("new HandleChannel error!");
		}
	}

	public final IAdhocChannel getAdhocChannel() {
		return mChannel;
	}

	public void onAdhocChannelFailed(int errorCode) {
		mLog.warn("onAdhocChannelFailed error - " + errorCode);
		mFileTransfer.postChannelFailed(this, errorCode);
	}

	/**
	 * Receiving is re-armed right after each frame is posted, so one doRecv call keeps a
	 * continuous receive loop going.
	 */
	public void onAdhocChannelRecvResult(byte[] body) {
		mFileTransfer.postChannelRecvResult(this, body);
		listen();
	}

	public void onAdhocChannelSendResult(int result, Object signObject) {
		mLog.debug("onAdhocChannelSendResult result - " + result);
		mFileTransfer.postChannelSendResult(this, result, signObject);
	}

	/**
	 * A second call only logs, because mChannel is already null.
	 */
	public void destory() {
		mLog.debug("HandleChannel destory - " + this);
		if (mChannel != null) {
			mChannel.unregisterListener();
			mChannel = null;
		} else {
			mLog.warn("destory mChannel == null.");
		}

		mFileTransfer = null;
	}

	public boolean isDestory() {
		return mChannel == null;
	}

	/**
	 * True only when doSend returns 0; nonzero codes are logged, not thrown.
	 */
	public final boolean sendData(byte[] data, Object signObject) {
		int ret = mChannel.doSend(data, signObject);
		if (ret != 0) {
			mLog.error("Channel doSend error! ret - " + ret);
		}
		return ret == 0;
	}

	public final boolean listen() {
		final boolean bRes = mChannel.doRecv();
		if (!bRes)
				mLog.error("Channel doRecv return false, error!");
		return bRes;
	}
	
	public final String getRemoteStationId() {
		return mChannel.getRemoteStationId();
	}
	
	public final IAdhocChannelListener getChannelListener() {
		return mChannel.getChannelListener();
	}

	abstract public void onHandleChannelFailed(int errorCode);

	abstract public void onChannelFinished(int reason);

	abstract public void onChannelPaused(int reason);

	abstract public ShareFileBundle getBundle();

	abstract public String getFileId();

}

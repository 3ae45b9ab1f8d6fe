/*
 * Sending counterpart of the receive channel: it holds a SendFileBundle and reports channel
 * outcomes through onSendFileResult. Finish and pause destroy the channel, which closes the
 * bundle's file, before the listener is notified.
 */
package telvodor.filetransferlogic;

import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

public class SendFileChannel extends HandleChannel {
	private SendFileBundle 		 mBundle = null;

	public SendFileChannel(IAdhocNetworkChannelInterface.IAdhocChannel channel, FileTransferLogic fileTransfer) {
		super(channel, fileTransfer);
	}

	public final SendFileBundle getSendFileBundle() {
		return mBundle;
	}

	public final void setSendFileBundle(SendFileBundle data) {
		this.mBundle = data;
	}

	@Override
	public void onHandleChannelFailed(int error) 
	{
		// 将信道错误码转换为上层的发送结果码
		int error2 = -1;
		// Codes map as 1 to 4, 6 or 7 to 8, and 101 or 102 to 10, and any other code becomes -1.
		// Unlike the receive side, the failure is reported even when the file was already fully
		// read.
		switch (error)
		{
		case 1:
			error2 = 4;
		break;
		case 6:
		case 7:
			error2 = 8;
		break;
		case 101:
		case 102:
			error2 = 10;
			break;
		default: 
			mLog.warn("onHandleChannelFailed default.");
		break;
		}
		if (null != mBundle && null != mBundle.outerListener)
		{
			mBundle.outerListener.onSendFileResult(error2);
		}
	}
	
	@Override
	public String getFileId()
	{
		return (null != mBundle && null != mBundle.item) ? mBundle.item.shareFileId : null;
	}

	@Override
	public void onChannelFinished(int errorReson) {
		// Destroying first means the file is already closed when the listener receives 6.
		destory();
		if (null != mBundle && null != mBundle.outerListener)
		{
			mBundle.outerListener.onSendFileResult(6);
		}
	}

	@Override
	public void onChannelPaused(int errorReson) {
		// The pause is reported as 7 after the file is closed.
		destory();
		if (null != mBundle && null != mBundle.outerListener)
		{
			mBundle.outerListener.onSendFileResult(7);
		}
	}
	
	@Override
	public void destory()
	{
		// 发送文件相对也应该关闭文件
		super.destory();
		if (null != mBundle)
			mBundle.closeFile();
	}

	@Override
	public ShareFileBundle getBundle() {
		return this.mBundle;
	}
	
	 
}

/*
 * Ties a received file's bundle to an ad hoc network channel handled by HandleChannel, and turns
 * channel failure, finish and pause events into result codes for the bundle's outer listener. The
 * bundle is set after construction, so each callback checks it and its listener for null first.
 * Destroying the channel also closes the bundle's file.
 */
package telvodor.filetransferlogic;

import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

public class RecvFileChannel extends HandleChannel {

	private RecvFileBundle mBundle = null;

	public RecvFileChannel(IAdhocNetworkChannelInterface.IAdhocChannel channel, FileTransferLogic fileTransfer) {
		super(channel, fileTransfer);
	}


	public final void setRecvFileBundle(RecvFileBundle data)
	{
		this.mBundle = data;
	}

	public final RecvFileBundle getRecvFileBundle()
	{
		return this.mBundle;
	}

	@Override
	public void onHandleChannelFailed(int error) {
		mLog.debug("onHandleChannelFailed error - " + error);
		// 将信道错误码转换为上层的接收结果码
		int error2 = -1;
		// Codes map as 5 to 4, 6 or 7 to 8, and 101 or 102 to 10. Any other code logs a warning
		// and is passed on as -1, so a channel error of 7 reaches the listener as 8.
		switch (error)
		{
		case 5:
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
			// 如果文件已经传输成功, 则不用告诉上层失败了.
			if (null != mBundle.item && mBundle.item.completedBytes != mBundle.item.totalBytes)
			{
				mBundle.outerListener.onRecvFileResult(error2);
			}
			else
			{
				// Also reached when item is null, so no failure is reported for a bundle that has
				// no item.
				mLog.warn("mBundle.item == null || mBundle.item.completedBytes == mBundle.item.totalBytes");
			}
		}
		else
		{
			mLog.warn("mBundle == null || mBundle.outerListener == null");
		}
	}
	
	@Override
	public String getFileId()
	{
		return (null != mBundle && null != mBundle.item) ? mBundle.item.shareFileId : null;
	}

	@Override
	public void onChannelFinished(int errorReson) {
		// Always reports 6, whatever errorReson holds. Unlike the send side, the channel is not
		// destroyed here.
		if (null != mBundle && null != mBundle.outerListener)
		{
			mBundle.outerListener.onRecvFileResult(6);
		}
	}

	@Override
	public void onChannelPaused(int errorReson) {
		// Always reports 7, whatever errorReson holds.
		if (null != mBundle && null != mBundle.outerListener)
		{
			mBundle.outerListener.onRecvFileResult(7);
		}
	}
	
	@Override
	public void destory()
	{
		// The base channel is torn down first, and the file is closed afterwards.
		super.destory();
		if (null != mBundle)
			mBundle.closeFile();
	}


	@Override
	public ShareFileBundle getBundle() {
		return this.mBundle;
	}
 }

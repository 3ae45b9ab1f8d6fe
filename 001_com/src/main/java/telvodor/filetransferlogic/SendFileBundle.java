/*
 * Holds an item to send together with a file channel opened on its content Uri, and reads byte
 * ranges of that file for sending. openFile must succeed before either readFileData overload will
 * read anything. Each successful read sets item.completedBytes to the range end, and isFinished
 * compares that with item.totalBytes. closeFile releases both the channel and its stream, and is
 * called by onSendFileFinished and by the owning channel's destroy.
 */
package telvodor.filetransferlogic;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import telvodor.tasklayerlogic.IShareTaskLayerInterface;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

/*
 *这个类就是一个待发送文件的句柄.
 */
public class SendFileBundle extends ShareFileBundle {
	private XL_Log mLog = new XL_Log(SendFileBundle.class);
	/*
	 *外层给过的监听, 当文件传输不管成功还是失败都由这个监听返回上层调用
	 *外层给过来的监听有可能是null
	 */
	IShareTaskLayerInterface.IShareFileListener 							outerListener = null;

	/*
	 * 文件句柄被分配到的信道, 可能刚开始这个信道还没有分配出去, 所以也有可能是null
	 */
	IAdhocNetworkChannelInterface.IAdhocChannel							channel = null;
	
	private FileInputStream                 mInputStream = null;
	private FileChannel 			        mFileInput = null;
	
	/**
	 * Status codes returned by the buffer-filling readFileData overload.
	 */
	public static final int READ_FILE_DATA_SUCCESS                  =          0;
	public static final int READ_FILE_DATA_FAILED_DATA_TOO_LARGE    =          1;
	public static final int READ_FILE_DATA_FAILED_READ_IOEXCEPTION  =          2;
	public static final int READ_FILE_DATA_FAILED_RANGE_ERROR       =          3;
	public static final int READ_FILE_DATA_FAILED_OPEN_FILE_ERROR       =      4;
	
	@Override
	public void reset()
	{
		// Drops the item, listener, channel and file channel reference without calling closeFile.
		this.item = null;
		this.outerListener = null;
		this.channel = null;
		this.mFileInput = null;
	}
	
	@Override
	public boolean isOpenFile()
	{
		return mFileInput != null;
	}
	
	@Override
	public boolean openFile(Context context)
	{
		// Returns false when there is no item, when the item has no Uri, or when a file is already
		// open, so a second call never replaces the open channel.
		if (null == this.item || null != this.mFileInput || null == item.fileUri)
			return false;

		Uri uri = Uri.parse(item.fileUri);
		try 
		{
			mLog.debug("openFile uri:" + Uri.decode(uri.toString()) + " getPath:" + uri.getPath());
			ContentResolver cr = context.getContentResolver();
			// The stream is kept so closeFile can close it after the channel taken from it.
			mInputStream = (FileInputStream) cr.openInputStream(uri);
			mFileInput = mInputStream.getChannel();
			return true;
		}
		catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
			mLog.error("openFile error! " + ex);
			return false;
		}
	}
	
	@Override
	public void closeFile() 
	{
		// Each reference is cleared only after its close succeeds, so a failed close leaves
		// mFileInput set and isOpenFile still true.
		if (mFileInput != null)
		{
			try 
			{
				mFileInput.close();
				mFileInput = null;
			} 
			catch (IOException e) 
			{
				mLog.error("closeFile error! " + e);
				e.printStackTrace();
			}
		}
		if(mInputStream != null)
		{
			try
			{
				mInputStream.close();
				mInputStream = null;
			}
			catch (IOException e)
			{
				mLog.error("closeFile error! " + e);
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * 读取指定范围的文件数据, 返回错误码.
	 */
	public int readFileData(long startPos, long endPos, ByteBuffer buffer)
	{
		int err = READ_FILE_DATA_SUCCESS;
		// endPos is exclusive, so 0 to 1048576 reads 1 MiB. Checks apply in order: a file not open
		// gives 4, over 2 MiB gives 1, and a range past the file size or not positive gives 3.
		int len = (int)(endPos - startPos);
		try
		{
			if (null == mFileInput) 
			{
				mLog.error("mFileInput == null error! ");
				err = READ_FILE_DATA_FAILED_OPEN_FILE_ERROR;
			}
			else if (len > 2 * 1024 * 1024) 
			{
				mLog.error("bufferLen > 2 * 1024 * 1024 error! ");
				err = READ_FILE_DATA_FAILED_DATA_TOO_LARGE;
			}
			else if (mFileInput.size() < endPos || len <= 0) 
			{
				mLog.error("mFileInput.size() < endPos || bufferLen <= 0 error! ");
				err = READ_FILE_DATA_FAILED_RANGE_ERROR;
			}
			else
			{
				mFileInput.position(startPos);
				// The limit is set so that exactly len bytes are filled after the buffer's current
				// position, which needs that much capacity.
				buffer.limit(buffer.position() + len);
				ByteBuffer sendBuffer = buffer;
				do
				{
					// One read may return fewer bytes than asked, so it repeats until the limit is
					// reached.
					mFileInput.read(sendBuffer);
				} while (sendBuffer.hasRemaining());
				// completedBytes records how far the file has been read, not what the peer
				// acknowledged; this overload reads the data into the caller's buffer,
				// returning only the status code.
				this.item.completedBytes = endPos;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			mLog.error("readFileData error! " + e);
			err = READ_FILE_DATA_FAILED_READ_IOEXCEPTION;
		}
		return err;
	}
	
	/*
	 * 读取指定范围的文件数据, 失败时返回 null.
	 * 读取磁盘文件的时候, 只记录读取量, 不记录发送量.
	 */
	public byte[] readFileData(long startPos, long endPos)
	{
		// Returns a new array of exactly len bytes, or null when the range is over 2 MiB, empty or
		// negative, past the file end, the file is not open, or an IOException occurs.
		byte[] ret = null;
		final int len = (int)(endPos - startPos);
		// 2 * 1024 * 1024 is 2097152 bytes, twice the default 1 MiB range size.
		if (len > 2 * 1024 * 1024)
		{
			mLog.error("bufferLen > 2 * 1024 * 1024 error! ");
		}
		else if (len > 0 && null != mFileInput)
		{
			try
			{
				if (mFileInput.size() < endPos)
				{
					mLog.error("readFileData error! ");
				}
				else
				{
					// 移动指定位置准备读取
					mFileInput.position(startPos);
					ByteBuffer sendBuffer = ByteBuffer.allocate(len);
					
					do
					{
						mFileInput.read(sendBuffer);
					} while (sendBuffer.hasRemaining());
					this.item.completedBytes = endPos;
					
					// The array backs the buffer allocated with len bytes, so it holds exactly the
					// bytes that were read.
					ret = sendBuffer.array();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				mLog.error("readFileData error! " + e);
				mLog.error("readFileData error! ");
			}
		}
		else
		{
			mLog.error("readFileData error! ");
		}
		
		return ret;
	}
	

	public void onSendFileFinished()
	{
		// Only the file is closed; the item and listener stay in place.
		closeFile();
	}

	
	
	@Override
	public final boolean isFinished() {
		// True only once a read ended exactly at totalBytes, for example endPos 5000 for a file of
		// 5000 bytes. The item must be set.
		return (this.item.completedBytes == fileSize());
	}
	
	@Override
	public final long fileSize()
	{
		return this.item.totalBytes;
	}
	
	@Override
	public final void setFileSize(long size)
	{
		this.item.totalBytes = size;
	}

}

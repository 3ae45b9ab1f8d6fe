/*
 * Base for send and receive file handles: it holds the shared transfer item and declares the open,
 * close, size and completion operations that channels reach through getBundle.
 */
package telvodor.filetransferlogic;

import android.content.Context;

import telvodor.tasklayerlogic.ShareFileItem;

public abstract class ShareFileBundle{
	
	/*
	 *每个文件都有一个对应的文件数据区域
	 */
	ShareFileItem         item = null;
	
	abstract public void reset();
	
	abstract public void setFileSize(long size);
	
	abstract public boolean	isOpenFile();
	abstract public boolean openFile(Context context);
	
	abstract public void closeFile();

	abstract public boolean isFinished();

	/*
	 * 获取这个文件的大小
	 */
	abstract public long fileSize();
}

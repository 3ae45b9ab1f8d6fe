/*
 * Holds the receiving side of one transfer: the item, the listener to report to, and an output
 * FileChannel that incoming data is appended to. openFile either reopens an existing file in
 * append mode for a resumed item or creates a new file, recording its URI in the item.
 * writeFileData sets completedBytes from the file size, and isFinished compares that with
 * totalBytes. closeFile captures the file's modification time into the item, so later checks by
 * FileTransferLogic.isFileExist can match it.
 */
package telvodor.filetransferlogic;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import telvodor.tasklayerlogic.RecvFileItem;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

public class RecvFileBundle extends ShareFileBundle {
	private XL_Log mLog = new XL_Log(RecvFileBundle.class);

	/**
	 * Set by FileTransferLogic.handleAcceptRecvFile to report progress and results to the
	 * receiving user.
	 */
	RecvFileItem.IRecvFileListener outerListener = null;
	IAdhocNetworkChannelInterface.IAdhocChannelListener innerListener = null;
	private FileOutputStream mOutputStream = null;
	private FileChannel mFileOutput = null;
	private String mSaveRecvFileDirectory = null;

	RecvFileBundle(String saveRecvFileDirectory) {
		mSaveRecvFileDirectory = saveRecvFileDirectory;
	}

	@Override
	public void reset() {
		item = null;
		outerListener = null;
		innerListener = null;
		mFileOutput = null;
	}

	@Override
	public boolean openFile(Context context) {
		if (item != null && mFileOutput == null) {
			try {
				// Mode "wa" opens for writing in append mode, so a resumed file keeps its earlier
				// bytes and new data continues after them.
				if (item.isOldItem() && item.fileUri != null) {
					Uri uri = Uri.parse(item.fileUri);
					FileOutputStream file = (FileOutputStream) context.getContentResolver()
							.openOutputStream(uri, "wa");
					mFileOutput = file.getChannel();
				} else {
					String fileName = getSaveFileName();
					File recvFile = new File(fileName);
					File dirs = new File(recvFile.getParent());
					if (!dirs.exists()) {
						dirs.mkdirs();
					}
					recvFile.createNewFile();

					mOutputStream = new FileOutputStream(recvFile);
					mFileOutput = mOutputStream.getChannel();

					// Stores the decoded file URI, the form that closeFile and isFileExist parse
					// back into a path.
					item.fileUri = Uri.decode(Uri.fromFile(recvFile).toString());
				}
				mLog.debug("openFile success! item.fileUri=" + item.fileUri + " position="
						+ mFileOutput.position());
			} catch (IOException e) {
				mLog.error("openFile error! " + e);
				e.printStackTrace();
			}
		}

		return mFileOutput != null;
	}

	@Override
	public void closeFile() {
		mLog.debug("closeFile.");

		if (mFileOutput != null) {
			try {
				mFileOutput.close();
				mFileOutput = null;
			} catch (IOException e) {
				mLog.error("closeFile error! " + e);
				e.printStackTrace();
			}
			File file = new File(Uri.parse(item.fileUri).getPath());
			// Read after closing, so the stored time matches the file as left on disk.
			item.lastModifiedTime = file.lastModified();
		}

		if (mOutputStream != null) {
			try {
				mOutputStream.close();
				mOutputStream = null;
			} catch (IOException e) {
				mLog.error("closeFile error! " + e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loops because FileChannel.write may write fewer bytes than asked. Returns data.length on
	 * success and 0 on null data, no open file or IOException. completedBytes is the channel size,
	 * not a running sum, so in append mode it includes earlier bytes: 1000 existing plus 500
	 * written gives 1500.
	 */
	public int writeFileData(byte[] data) {
		if (data != null && mFileOutput != null) {
			int writtenLen = 0;
			try {
				do {
					writtenLen += mFileOutput.write(ByteBuffer.wrap(data, writtenLen, data.length
							- writtenLen));
				} while (writtenLen != data.length);

				item.completedBytes = mFileOutput.size();

				return data.length;
			} catch (IOException e) {
				e.printStackTrace();
				mLog.error("writeFileData error! " + e);
			}
		}
		mLog.error("writeFileData error! ");
		return 0;
	}

	public void onRecvFileFinished() {
		closeFile();
	}

	@Override
	public final boolean isFinished() {
		return item.completedBytes == item.totalBytes;
	}

	@Override
	public final long fileSize() {
		return item.totalBytes;

	}

	@Override
	public final void setFileSize(long fileSize) {
		item.totalBytes = fileSize;
	}

	@Override
	public boolean isOpenFile() {
		return mFileOutput != null;
	}

	/**
	 * The base name is the sender's name after the last '/', cut at "_adhoc" if present, otherwise
	 * at the last '.'. For example, "/a/photo_adhoc42.jpg" becomes "photo" and "/a/report.pdf"
	 * becomes "report". Then "_adhoc", the current time in milliseconds and the type with '/'
	 * replaced by '_' are appended, so "image/jpeg" adds "image_jpeg".
	 */
	private String getSaveFileName() {
		String saveFileName = null;
		if (item != null) {
			String shortFileName = null;
			int shortFileNameIndex = item.senderFileName.lastIndexOf('/');
			if (-1 != shortFileNameIndex) {
				shortFileName = item.senderFileName.substring(shortFileNameIndex + 1);
				int adhocFileTagIndex = shortFileName.lastIndexOf("_adhoc");
				if (-1 != adhocFileTagIndex) {
					shortFileName = shortFileName.substring(0, adhocFileTagIndex);
				} else {
					int fileTypeIndex = shortFileName.lastIndexOf('.');
					if (-1 != fileTypeIndex) {
						shortFileName = shortFileName.substring(0, fileTypeIndex);
					}
				}
			}
			String fileType = (item.fileType != null) ? item.fileType.replace('/', '_') : null;
			if (mSaveRecvFileDirectory != null) {
				saveFileName = mSaveRecvFileDirectory + "/" + shortFileName
						+ "_adhoc" + System.currentTimeMillis() + fileType;
			} else {
				saveFileName = Environment.getExternalStorageDirectory()
						+ "/xl-adhoc/" + shortFileName + "_adhoc"
						+ System.currentTimeMillis() + fileType;
			}
		}
		mLog.debug("saveFileName" + saveFileName);

		return saveFileName;
	}
}

/*
 * Downloads an HTTP response body to a file. It checks the status and the Content-Type header,
 * streams the entity into a temp file and reports progress, then renames the temp file onto
 * savePath and sends a success carrying that path. A RangeDownConfig switches to resume mode,
 * where writes go to its own temp file and reported positions are offset by mReqBegin. A
 * DownloadState lets another caller halt the copy between reads. Results reach the
 * OnResultListener through the inherited message path, with the flag from setFlag attached.
 */
package com.cyvolio.downloadprovider.extendcmp.http.handler;

import android.os.Message;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

public class DownloadHttpResponseHandler extends AsyncHttpResponseHandler {
	private static final String TAG = DownloadHttpResponseHandler.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance; the second constructor and addAllowedContentTypes
	 * replace it for all of them.
	 */
	private static String[] allowedContentTypes = new String[] {
			"image/jpeg",
			"image/png",
			"application/x-javascript"
	};

	private String savePath = null;
	private RangeDownConfig rangeConfig = null;
	private DownloadState downloadState = null;
	
	public DownloadHttpResponseHandler(String localPath, OnResultListener l, DownloadState state, RangeDownConfig rangeConfg) {
		super(l);
		this.savePath = localPath;
		this.downloadState = state;
		this.rangeConfig = rangeConfg;
	}
	
	public DownloadHttpResponseHandler(String localPath, String[] allowedContentTypes, OnResultListener l) {
		this(localPath, l, null, null);
		DownloadHttpResponseHandler.allowedContentTypes = allowedContentTypes;
		
	}
	
	private static long parseTotalLength(Header contentRangeHeader) {
		long totalLength = -1;
		if (contentRangeHeader != null) {
			String contentRange = contentRangeHeader.getValue();
			if (contentRange != null && contentRange.length() > 0) {
				try {
					totalLength = Long.valueOf(contentRange.substring(contentRange.indexOf("/") + 1));
				} catch (Exception e) {
				}
			}
		}
		return totalLength;
	}
	
	/**
	 * Returns false when the temp file is absent. An existing target is deleted first, and the
	 * result is that of renameTo. The do-while(false) only serves as a block that break can leave.
	 */
	private static boolean moveFile(String tmpPath, String filePath) {
		boolean success = false;
		File file = new File(tmpPath);
		File fileNew = new File(filePath);
		
		do {
			if (!file.exists()) {
				break;
			}
			if (fileNew.exists()) {
				fileNew.delete();
			}
			
			success = file.renameTo(fileNew);
		} while(false);
		
		return success;
	}
	
	/**
	 * Copies into an array one slot longer, so the change is seen by all instances.
	 */
	public void addAllowedContentTypes(String type) {
		String[] newItems = new String[allowedContentTypes.length + 1];
		System.arraycopy(allowedContentTypes, 0, newItems, 0, allowedContentTypes.length);
		newItems[allowedContentTypes.length] = type;
		allowedContentTypes = newItems;
	}

	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		onFailure(e, responseBody);
	}

	@Override
	protected void handleMessage(Message msg) {
		Object[] result;
		switch (msg.what) {
			case SUCCESS_MESSAGE:
				result = (Object[]) msg.obj;
				handleSuccessMessage((Integer) result[0], (Header[]) result[1], (String) result[2]);
				break;
			case FAILURE_MESSAGE:
				result = (Object[]) msg.obj;
				handleFailureMessage((Throwable) result[0], (String) result[1]);
				break;
			default:
				super.handleMessage(msg);
				break;
		}
	}

	@Override
	protected void handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
		onSuccess(statusCode, headers, responseBody);
	}
	
	/**
	 * Passes the error and the flag to the listener; the body argument, which here holds a path,
	 * is dropped.
	 */
	@Override
	public void onFailure(Throwable e, String responseBody) {
		if (canCallback()) {
			listener.onFailure(e, getFlag());
		}
	}

	@Override
	public void onProgressChanged(long length, long currentLength) {
		if (canCallback()) {
			listener.onProgressChanged(length, currentLength);
		}
	}

	@Override
	public void onSuccess(int statusCode, String responseBody) {
		onSuccess(responseBody);
	}

	/**
	 * The responseBody here is the saved file path, not the content.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		if (canCallback()) {
			listener.onSuccess(statusCode, headers, responseBody, getFlag());
		}
	}

	@Override
	public void onSuccess(String responseBody) {
	}

	@Override
	@Deprecated
	public void sendFailureMessage(Throwable e, byte[] responseBody) {
		super.sendFailureMessage(e, responseBody);
	}

	@Override
	public void sendResponseMessage(HttpResponse response) {
		
		// In resume mode, currentLength is the byte offset already on disk, while length counts
		// the bytes read from this response, so progress reports their sums.
		long currentLength = 0;
		long length = 0;
		long totalLength = 0;
		boolean isCompleted = false;
		String tmpPath;
		FileSink fs = null;
		
		// Long.MIN_VALUE means no start was requested, so the offset stays 0.
		if (rangeConfig != null && rangeConfig.mReqBegin != Long.MIN_VALUE)
		{
			currentLength = rangeConfig.mReqBegin;
		}
		
		if(rangeConfig == null)
		{
			tmpPath = savePath + ".tmp";	
		}
		else
		{
			tmpPath = rangeConfig.mTmpPath;
		}

		StatusLine statusLine = response.getStatusLine();
		Header[] headers = response.getAllHeaders();

		Header[] contentTypes = response.getHeaders("Content-Type");
		if (contentTypes.length != 1) {
			sendFailureMessage(new HttpResponseException(statusLine.getStatusCode(),
					"None, or more than one, Content-Type Header found!"), savePath);
		} else if (rangeConfig != null && statusLine.getStatusCode() == 416) {
			totalLength = parseTotalLength(response.getFirstHeader("Content-Range"));
			if (totalLength == rangeConfig.mReqBegin && moveFile(tmpPath, savePath)) {
				sendSuccessMessage(statusLine.getStatusCode(), headers, savePath);
			} else {
				sendFailureMessage(new HttpResponseException(statusLine.getStatusCode(),
						statusLine.getReasonPhrase()), savePath);
			}
		} else if (statusLine.getStatusCode() >= 300) {
			sendFailureMessage(new HttpResponseException(statusLine.getStatusCode(),
					statusLine.getReasonPhrase()), savePath);
		} else {
			// Any status below 300 reaches here, including 206 for a ranged body; with no entity,
			// no message is sent.
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// getContentLength is negative when the length is unknown, which turns off the
				// length check at end of stream.
				totalLength = entity.getContentLength();
				BufferedInputStream ins = null;
				do
				{
					try {
						File file = new File(tmpPath);
						File parentFile = file.getParentFile();
						if (!parentFile.exists()) {
							if (!parentFile.mkdirs()) {
								sendFailureMessage(new IOException("create new path failure!"), parentFile.getAbsolutePath());
								return;
							}
						}
						
						if (!file.exists()) {
							if (!file.createNewFile()) {
								sendFailureMessage(new IOException("create new file failure!"), savePath);
								return;
							}
						}
						
						byte[] tmp = new byte[8192];
						ins = new BufferedInputStream(entity.getContent());
						
						if(rangeConfig != null)
						{
							// Range mode appends after the existing temp data, unless the server
							// sent the full body (200). The other branch opens without append, so
							// it truncates the file.
							RandomAccessFile buf = new RandomAccessFile(file, "rw");
							if (statusLine.getStatusCode() == 200) {
								buf.setLength(0);
								currentLength = 0;
							}
							buf.seek(file.length());
							fs = new RandomAccessFileSink(buf);	
						}
						else
						{
							BufferedOutputStream ous=new BufferedOutputStream(new FileOutputStream(file));
							fs = new BufferedStreamSink(ous);
						}
						
						do 
						{
							// Checked before every read; stopping leaves the temp file in place
							// and sends neither success nor failure.
							if (downloadState != null && downloadState.mStop)
							{
								break;
							}
							
							int readCount = ins.read(tmp);
							if (readCount == -1) {
								// the received length must match the announced content length
								if (totalLength > 0) {
									if (totalLength != length) {
										sendFailureMessage(new IOException("contentLength doesn`t equal loadedLength!!"
												+ "delete this file!"), savePath);
										break;
									}
								}
								
								if (!moveFile(tmpPath, savePath)) {
									sendFailureMessage(new IOException("move temp file failure!"), savePath);
									break;
								}
								isCompleted = true;
								break;
							}
							fs.write(tmp, readCount);
							length += readCount;
							// For example, resuming at 5000 with a 206 body of 3000 bytes, after
							// 1000 bytes this reports (8000, 6000).
							sendProgressChangeMessage(totalLength + currentLength, length + currentLength);
						} while (true);
					} catch(IOException e) {
						// isCompleted is cleared so that no success follows the failure.
						sendFailureMessage(e, savePath);
						isCompleted = false;
					} finally {
						// Each stream is closed in its own try, so a failure closing the sink does
						// not skip closing the input.
						try {
							if(fs != null) fs.close();
						} catch(IOException e) {
							e.printStackTrace();
						}
						try {
							if(ins != null) ins.close();
						} catch(IOException e) {
							e.printStackTrace();
						}
					}
				} while(false);
				
				// Success is sent only after the whole body was read and the move succeeded.
				if (isCompleted) {
					sendSuccessMessage(statusLine.getStatusCode(), headers, savePath);
				}
			}
		}
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, String responseBody) {
		sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { statusCode,
				headers, responseBody }));
	}

	/**
	 * Stop flag that sendResponseMessage polls before each read of the body.
	 */
	public static class DownloadState {
		
		public boolean mStop = false;
		
		public void setStop() {
			mStop = true;
		}
	}

	/**
	 * Resume settings: mTmpPath replaces savePath + ".tmp" as the temp file, and mReqBegin, when
	 * not Long.MIN_VALUE, is the offset used for progress and for the 416 check.
	 */
	public static class RangeDownConfig {
		public String mTmpPath;
		
		
		public long mReqBegin = Long.MIN_VALUE;
		public long mReqEnd = Long.MAX_VALUE;
		
		public RangeDownConfig(String path){
			mTmpPath = path;
		}
	}
}

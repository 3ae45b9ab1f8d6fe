/*
 * Pairs a download listener with a cancel flag that the constructor sets from its status argument
 * and cancel() sets to true.
 */
package com.cyvolio.downloadprovider.reader;

public class XLReaderDataManager$DownloadHandler {
	
	public XLReaderDataManager$IDownloadListener mCallback;
	public boolean mCancel = false;
	
	public XLReaderDataManager$DownloadHandler(XLReaderDataManager$IDownloadListener callback, boolean status){
		this.mCallback = callback;
		this.mCancel = status;
	}
	
	public void cancel(){
		mCancel = true;
	}
}

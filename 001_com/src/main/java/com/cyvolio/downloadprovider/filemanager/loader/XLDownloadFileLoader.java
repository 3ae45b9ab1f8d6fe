/*
 * Loader for downloaded files; it starts an XLDownloadFileTask with the handler and returns null.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.util.List;

public class XLDownloadFileLoader implements IItemLoader{

	
	@Override
	public List<FileChangeEvent> loadItems(Handler handler) {
		new XLDownloadFileTask (this,handler).start();
		return null;
	}

}

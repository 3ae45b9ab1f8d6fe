/*
 * Loader for installed applications; it starts an InstalledAppTask with the handler and returns
 * null.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.util.List;

public class InstalledAppLoader implements IItemLoader{
	@Override
	public List<FileChangeEvent> loadItems(Handler handler) {
		new InstalledAppTask(this,handler).start();
		return null;
	}
}

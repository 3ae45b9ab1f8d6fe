/*
 * Loader keyed by an int type code; it starts a TypedDirTask with the handler and returns null.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.util.List;

public class TypedDirLoader implements IItemLoader{
	int type;
	
	public TypedDirLoader(int type){
		this.type = type;
	}
	
	@Override
	public List<FileChangeEvent> loadItems(Handler handler) {
		new TypedDirTask(this,handler).start();
		return null;
	}
}

/*
 * Loader for files filtered by a type code and a parent directory path. loadItems starts a
 * FileByTypeAndParentTask with this loader and the handler, then returns null instead of a list.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.util.List;

public class FileByTypeAndParentLoader implements IItemLoader{

	int type;
	String parent;
	public FileByTypeAndParentLoader(int type,String parent){
        this.type = type;
        this.parent = parent;
    }

    /**
     * Holds the directory path that ItemLoaderBuilder passes in from the DirItem.
     */
    public String getParent(){
        return parent;
    }

    @Override
	public List<FileChangeEvent> loadItems(Handler handler) {
		new FileByTypeAndParentTask(this,handler).start();
		return null;
	}

}

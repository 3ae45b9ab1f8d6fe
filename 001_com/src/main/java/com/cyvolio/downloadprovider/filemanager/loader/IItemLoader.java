/*
 * Contract for item loaders that are given a Handler. It is Serializable, so loaders can be stored
 * or passed as serialized data.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.io.Serializable;
import java.util.List;

public interface IItemLoader extends Serializable {

	/**
	 * The id is taken from HandlerUtil.generateId once, when the interface is initialized.
	 */
	public static final int MSG_LOAD_ITEM_COMPLETE = HandlerUtil
            .generateId();
	public List<FileChangeEvent> loadItems(Handler handler);
}

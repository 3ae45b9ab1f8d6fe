/*
 * Loader for files of one category. loadItems starts a FileByTypeTask with this loader, which
 * carries the category, and the caller's handler, then returns null instead of a list.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.util.List;

public class FileByTypeLoader implements IItemLoader{
    XLFileTypeUtil.EFileCategoryType category;
    public FileByTypeLoader(XLFileTypeUtil.EFileCategoryType category){
        this.category =category;
    }

    @Override
    public List<FileChangeEvent> loadItems(Handler handler) {

        new FileByTypeTask(this,handler).start();
        return null;
    }
}

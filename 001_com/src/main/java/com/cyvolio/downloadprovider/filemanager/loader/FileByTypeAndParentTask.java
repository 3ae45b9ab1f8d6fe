package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;

import java.io.File;
import java.util.List;

/** Finds the files of the loader's category in its folder and hands them to the handler. */
final class FileByTypeAndParentTask extends Thread {
    private final FileByTypeAndParentLoader loader;
    private final Handler handler;

    FileByTypeAndParentTask(FileByTypeAndParentLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<FileChangeEvent> items = FileTypeConfig.findFiles(new File(loader.getParent()),
                XLFileTypeUtil.EFileCategoryType.values()[loader.type], false);
        handler.sendMessage(handler.obtainMessage(IItemLoader.MSG_LOAD_ITEM_COMPLETE, items));
    }
}

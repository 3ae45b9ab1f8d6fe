package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds the files of the loader's category on the phone's storage and hands them to the handler. */
final class FileByTypeTask extends Thread {
    private final FileByTypeLoader loader;
    private final Handler handler;

    FileByTypeTask(FileByTypeLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        String root = StorageUtil.getPrimarySdcardPath();
        List<FileChangeEvent> items = root == null ? new ArrayList<FileChangeEvent>()
                : FileTypeConfig.findFiles(new File(root), loader.category, true);
        handler.sendMessage(handler.obtainMessage(IItemLoader.MSG_LOAD_ITEM_COMPLETE, items));
    }
}

package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds the files of the app's download folders and hands them to the handler. */
final class XLDownloadFileTask extends Thread {
    private final XLDownloadFileLoader loader;
    private final Handler handler;

    XLDownloadFileTask(XLDownloadFileLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<FileChangeEvent> items = new ArrayList<FileChangeEvent>();
        for (String dir : FileTypeConfig.getDownloadDirs()) {
            items.addAll(FileTypeConfig.findFiles(new File(dir), null, true));
        }
        handler.sendMessage(handler.obtainMessage(IItemLoader.MSG_LOAD_ITEM_COMPLETE, items));
    }
}

package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.filemanager.explorer.CategoryDirScanner;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;

import java.util.List;

/** Finds the folders holding files of the loader's category and hands them to the handler. */
final class TypedDirTask extends Thread {
    private final TypedDirLoader loader;
    private final Handler handler;

    TypedDirTask(TypedDirLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<DirItem> items = new CategoryDirScanner(loader.type).scan();
        handler.sendMessage(handler.obtainMessage(IItemLoader.MSG_LOAD_ITEM_COMPLETE, items));
    }
}

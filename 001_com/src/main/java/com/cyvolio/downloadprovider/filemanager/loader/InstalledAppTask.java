package com.cyvolio.downloadprovider.filemanager.loader;

import android.os.Handler;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.filemanager.model.APKScanner;
import com.cyvolio.downloadprovider.filemanager.model.ApplicationFileItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.XLApk;

import java.util.ArrayList;
import java.util.List;

/** Lists the installed apps (not the system's) and hands them to the handler. */
final class InstalledAppTask extends Thread {
    private final InstalledAppLoader loader;
    private final Handler handler;

    InstalledAppTask(InstalledAppLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<FileChangeEvent> items = new ArrayList<FileChangeEvent>();
        for (XLApk apk : new APKScanner().scanInstalledApp(BrothersApplication.getInstance())) {
            items.add(new ApplicationFileItem(apk));
        }
        handler.sendMessage(handler.obtainMessage(IItemLoader.MSG_LOAD_ITEM_COMPLETE, items));
    }
}

package com.cyvolio.downloadprovider.frame.relax;

import android.os.Looper;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.callback.ProgressListener;
import com.cyvolio.downloadprovider.frame.relax.data.LixianTask;
import com.cyvolio.downloadprovider.frame.relax.imageloader.ImageLoadCtrl;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.cyvolio.downloadprovider.util.NetworkUtil;

/**
 * Downloads the relax feed for reading offline: the first blocks of pictures, jokes and videos
 * into the relax database, with the pictures themselves on Wi-Fi.
 */
public class RelaxOfflineManager {
    private static final int BLOCKS = 2;
    private static RelaxOfflineManager instance;
    private static boolean completed;
    private LixianTask task;

    public static synchronized RelaxOfflineManager getInstance() {
        if (instance == null) {
            instance = new RelaxOfflineManager();
        }
        return instance;
    }

    public static void setCompleted(boolean done) {
        completed = done;
    }

    public static boolean isCompleted() {
        return completed;
    }

    public synchronized void startDownload(int networkType, final ProgressListener listener) {
        completed = false;
        task = new LixianTask(GuestureType.BOTTOM, BLOCKS, networkType == NetworkUtil.NETWORK_WIFI,
                new ImageLoadCtrl.LixianCachedProgress() {
                    @Override
                    public void lixianCacheCompleted(int completedNum, int totalNum) {
                        listener.onProgress(completedNum, totalNum);
                    }

                    @Override
                    public void lixianCacheCanceled() {
                    }
                }, Looper.getMainLooper());
        task.addCategoryBlockList(FunInfo.CATEGORY_PIC, 1);
        task.addCategoryBlockList(FunInfo.CATEGORY_JOKE, 1);
        task.addCategoryBlockList(FunInfo.CATEGORY_VIDEO, 1);
        task.doTask();
    }

    public synchronized void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}

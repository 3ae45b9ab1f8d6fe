/*
 * Process-wide singleton for relax data. It declares the data kinds NEW, OLD and FAVOR, a callback
 * that receives FunInfo lists with a result code (0 for ok, 1 for no more), and a listener that
 * reports offline-download progress as current out of total.
 */
package com.cyvolio.downloadprovider.frame.relax;

import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.util.List;

public class DataManager {
    private static DataManager instance;

    public enum DataType {
        NEW,
        OLD,
        FAVOR
    }

    public interface GetDataCallBack {
        public static final int RESULT_NO_MORE = 1;
        public static final int RESULT_OK = 0;

        void onGotData(int result, List<FunInfo> list);
    }

    public interface OnOfflineProgressChangeLisener {
        void onProgress(int current, int total);
    }

    /**
     * The static synchronized method already holds the DataManager.class monitor, so the inner
     * block re-enters that same lock and creation happens at most once.
     */
    public static synchronized DataManager getInstance() {
        DataManager dataManager;
        synchronized (DataManager.class) {
            if (instance == null) {
                instance = new DataManager();
            }
            dataManager = instance;
        }
        return dataManager;
    }

    public void offlineDownload(int lastSeenId, OnOfflineProgressChangeLisener changeProcessLisener) {
    }

    public void getData(DataType dataType, int direction, GetDataCallBack callBack, int baseBlock, int baseFloor) {
    }

    public void addFavor(FunInfo funInfo) {
    }

    public void replaceComment(List<FunInfo> list) {
    }

    public void cancelOfflineDownload() {
    }
}

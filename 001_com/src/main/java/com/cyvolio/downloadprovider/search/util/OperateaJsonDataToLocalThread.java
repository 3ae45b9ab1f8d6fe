/*
 * Runs one local-storage job, chosen by the operation code given to the constructor, on whichever
 * thread executes it. Hot-word JSON is saved, read back or checked under the dataType key through
 * SearchDataManager, and stored hot download sites are read as SiteHistory rows. Asset loading is
 * handed to SearchHotWordUtil. Results go back through the IGetJsonDataFromLocal callback, so its
 * methods run on that same thread.
 */
package com.cyvolio.downloadprovider.search.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.model.SiteHistory;
import com.cyvolio.downloadprovider.search.SearchHotWord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateaJsonDataToLocalThread implements Runnable {
    /**
     * These are the operation codes read by run, and codes 2 and 5 both store jsonData under
     * dataType.
     */
    public static final int OPERATE_CHECK_HOT_DATA_FROM_ASSET = 1;
    public static final int OPERATE_CHECK_HOT_DATA_FROM_LOCAL = 3;
    public static final int OPERATE_DELETE_DOWNLOAD_URL_TO_LOCAL = 6;
    public static final int OPERATE_GET_DOWNLOAD_URL_FROM_LOCAL = 4;
    public static final int OPERATE_GET_HOT_DATA_FROM_LOCAL = 0;
    public static final int OPERATE_SAVE_DOWNLOAD_URL_TO_LOCAL = 5;
    public static final int OPERATE_SAVE_HOT_DATA_TO_LOCAL = 2;
    static final String TAG;
    String assetName;
    IGetJsonDataFromLocal callback;
    String dataType;
    String jsonData;
    int operateType;

    /**
     * run calls check for code 3, queryHotData for code 0 and queryHotDownloadUrl for code 4,
     * while code 1 passes the callback on to SearchHotWordUtil.
     */
    public interface IGetJsonDataFromLocal {
        void check(boolean exists);

        void getAssetData(List<SearchHotWord> hotWords);

        void queryHotData(JSONObject jsonObject);

        void queryHotDownloadUrl(List<SiteHistory> urlList);
    }

    static {
        TAG = OperateaJsonDataToLocalThread.class.getSimpleName();
    }

    OperateaJsonDataToLocalThread(String assetName, String jsonData, int operateType, String dataType, IGetJsonDataFromLocal callback) {
        Thread.currentThread().getName();
        this.assetName = assetName;
        this.jsonData = jsonData;
        this.operateType = operateType;
        this.dataType = dataType;
        this.callback = callback;
    }

    private void saveJsonData() {
        SearchDataManager.getInstance().addJsonDataToDb(this.jsonData, this.dataType);
    }

    private String loadJsonData() {
        return SearchDataManager.getInstance().getJsonData(this.dataType);
    }

    /**
     * True when text is stored under dataType; null and empty text both count as absent.
     */
    public boolean checkIfExitedHotData() {
        if (TextUtils.isEmpty(loadJsonData())) {
            return false;
        }
        return true;
    }

    public boolean checkIfExitedHotData(int type) {
        if (TextUtils.isEmpty(loadJsonData())) {
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        switch (this.operateType) {
            case OPERATE_GET_HOT_DATA_FROM_LOCAL /*0*/:
                // Each read operation does nothing when callback is null.
                if (this.callback != null) {
                    String jsonData = loadJsonData();
                    // When nothing is stored, the callback gets queryHotData(null); stored text
                    // that fails to parse as JSON gives no callback at all.
                    if (TextUtils.isEmpty(jsonData)) {
                        this.callback.queryHotData(null);
                        return;
                    }
                    try {
                        this.callback.queryHotData(new JSONObject(jsonData));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case OPERATE_CHECK_HOT_DATA_FROM_ASSET /*1*/:
                if (this.callback != null) {
                    SearchHotWordUtil.getInstance().getLocalHotData(this.assetName, this.callback);
                    return;
                }
                return;
            // Saving needs no callback and ignores it.
            case OPERATE_SAVE_HOT_DATA_TO_LOCAL /*2*/:
                saveJsonData();
                break;
            case OPERATE_CHECK_HOT_DATA_FROM_LOCAL /*3*/:
                if (this.callback != null) {
                    this.callback.check(checkIfExitedHotData());
                }
                break;
            case OPERATE_GET_DOWNLOAD_URL_FROM_LOCAL /*4*/:
                if (this.callback != null) {
                    List<SiteHistory> urlList = SearchDataManager.getInstance().getHotDownloadUrlList();
                    // An empty list is reported as null, so callers test for null rather than for
                    // size zero.
                    if (ListUtil.isEmpty(urlList)) {
                        this.callback.queryHotDownloadUrl(null);
                    } else {
                        this.callback.queryHotDownloadUrl(urlList);
                    }
                }
                break;
            case OPERATE_SAVE_DOWNLOAD_URL_TO_LOCAL /*5*/:
                saveJsonData();
                break;
            case OPERATE_DELETE_DOWNLOAD_URL_TO_LOCAL /*6*/:
                break;
            default:
                break;
        }
    }
}

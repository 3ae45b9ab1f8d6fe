/*
 * Runnable that performs one local novel-list operation, picked by operateType. Type 0 reads the
 * stored offline list, parses it as JSON and hands it to listener.query. Type 1 replaces the
 * stored list with novelJson, and type 2 reports through listener.check whether a stored list
 * exists. All storage goes through the XLNovelDbHelper singleton.
 */
package com.cyvolio.downloadprovider.frame.novel.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.frame.novel.db.XLNovelDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateNovelInfoListToLocalThread implements Runnable {
    public static final int OPERATE_CHECK_NOVEL_INFO_LIST_FROM_LOCAL = 2;
    public static final int OPERATE_GET_NOVEL_INFO_LIST_FROM_LOCAL = 0;
    public static final int OPERATE_SAVE_NOVEL_INFO_LIST_TO_LOCAL = 1;
    /**
     * Read only by the save operation (type 1); the other operations ignore it.
     */
    String novelJson;
    int operateType;
    IGetNovelInfoListFromLocal listener;

    public interface IGetNovelInfoListFromLocal {
        void query(JSONObject novelList);

        void check(boolean exists);
    }

    OperateNovelInfoListToLocalThread(String novelJson, int operateType, IGetNovelInfoListFromLocal listener) {
        this.novelJson = novelJson;
        this.operateType = operateType;
        this.listener = listener;
    }

    public boolean checkOfflineNovelList() {
        return XLNovelDbHelper.getInstance().checkOfflineNovelList();
    }

    @Override
    public void run() {
        switch (this.operateType) {
            case 0:
                String novelInfoList = XLNovelDbHelper.getInstance().queryOfflineNovelList();
                // An empty or null stored string is reported as query(null) rather than as an
                // empty object.
                if (TextUtils.isEmpty(novelInfoList) || this.listener == null) {
                    this.listener.query((JSONObject) null);
                    return;
                }
                try {
                    this.listener.query(new JSONObject(novelInfoList));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // Saving gives no callback, so callers cannot learn through the listener when it
                // has finished.
                XLNovelDbHelper.getInstance().replaceOfflineNovelList(this.novelJson);
                return;
            case 2:
                this.listener.check(checkOfflineNovelList());
                return;
            // Any operateType other than 0, 1 or 2 is ignored without calling the listener.
            default:
                return;
        }
    }
}

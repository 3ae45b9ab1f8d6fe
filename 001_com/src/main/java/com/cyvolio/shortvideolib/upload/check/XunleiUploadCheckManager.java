package com.cyvolio.shortvideolib.upload.check;

import android.text.TextUtils;

import com.cyvolio.shortvideolib.SdkConfig;
import com.cyvolio.shortvideolib.api.ApiConstant;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.upload.UploadMission;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.shortvideolib.utils.DeviceUtils;
import com.cyvolio.shortvideolib.utils.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks the server which files it already has, by gcid, and clears recorder files that no longer
 * need to stay on the device.
 */
public class XunleiUploadCheckManager {
    public static int CODE_SUCCESS;
    public static int CODE_CONNECT_ERROR;
    public static int CODE_RESPONSE_ERROR;
    public static int CODE_PARSE_ERROR;

    static {
        XunleiUploadCheckManager.CODE_SUCCESS = 0;
        XunleiUploadCheckManager.CODE_CONNECT_ERROR = 1000;
        XunleiUploadCheckManager.CODE_RESPONSE_ERROR = 1001;
        XunleiUploadCheckManager.CODE_PARSE_ERROR = 1002;
    }

    public XunleiUploadCheckManager() {
        super();
    }

    // list2 answers list entry by entry; files the server already has are deleted
    private void deleteExisting(final List<String> list, final List<FileExistsRespItem> list2) {
        final List<String> list3 = new ArrayList<>();
        if (list2 != null && list2.size() > 0) {
            for (int i = 0; i < list2.size(); ++i) {
                if (list2.get(i).isExists()) {
                    list3.add(list.get(i));
                }
            }
            this.deleteFiles(list3);
        }
    }

    /**
     * Returns the entries of list2 that are not in list and not empty, in list2 order.
     */
    private List<String> filterNewPaths(final List<String> list, final ArrayList<String> list2) {
        final List<String> list3 = new ArrayList<>();
        final Iterator<String> iterator = list2.iterator();
        while (iterator.hasNext()) {
            final String s = iterator.next();
            if (!TextUtils.isEmpty((CharSequence)s) && !list.contains(s)) {
                list3.add(s);
            }
        }
        return list3;
    }

    public void check(final String s, final XunleiCheckCallback xunleiCheckCallback) {
        this.check(new String[] { s }, xunleiCheckCallback);
    }

    /**
     * Runs on the pool; the gcids are joined with commas into one request.
     */
    public void check(final String[] array, final XunleiCheckCallback xunleiCheckCallback) {
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                final StringBuilder sb = new StringBuilder();
                for (final String s : array) {
                    sb.append(s).append(",");
                }
                // Removes the trailing comma. An empty array leaves the builder empty, and this
                // throws.
                sb.deleteCharAt(sb.length() - 1);
                ArrayList<FileExistsRespItem> items = null;
                final String string = sb.toString();
                final String string2 = ApiConstant.getBaseMcpApiUrl() + "api/file/exists";
                // A null response means the connection failed; a non-OK response is a server
                // error.
                final XunleiUploadCheckResponse xunleiUploadCheckResponse = (XunleiUploadCheckResponse)new XunleiUploadCheckRequest(string2, string).performConnect();
                int intValue;
                if (xunleiUploadCheckResponse != null) {
                    if (xunleiUploadCheckResponse.isResponseOk()) {
                        final String result = xunleiUploadCheckResponse.getResult();
                        try {
                            // Any parse failure, including a null parsed object, maps to
                            // CODE_PARSE_ERROR with items left null.
                            items = JsonParser.parseJson2Object(XunleiCheckResponse.class, result).getItems();
                            intValue = XunleiUploadCheckManager.CODE_SUCCESS;
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            intValue = XunleiUploadCheckManager.CODE_PARSE_ERROR;
                        }
                    }
                    else {
                        intValue = XunleiUploadCheckManager.CODE_RESPONSE_ERROR;
                    }
                }
                else {
                    intValue = XunleiUploadCheckManager.CODE_CONNECT_ERROR;
                }
                if (xunleiCheckCallback != null) {
                    xunleiCheckCallback.onCheckComplete(intValue, items);
                }
            }
        });
    }

    /**
     * Deletes committed recordings and, after a server check, uncommitted ones the server already
     * holds. Path s is always kept.
     */
    public void deleteHistoryVideos(final String s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> listRecorderFiles = listRecorderFiles();
                final List<String> findCommittedPaths = findCommittedPaths(listRecorderFiles);
                final List<String> newPaths = filterNewPaths(findCommittedPaths, listRecorderFiles);
                // s is removed only after filtering, so it never counts as committed and is never
                // checked.
                findCommittedPaths.remove(s);
                deleteFiles(findCommittedPaths);
                newPaths.remove(s);
                if (newPaths.size() > 0) {
                    // Gcid order follows newPaths, which is what deleteExisting relies on to match
                    // replies.
                    new XunleiUploadCheckManager().check(calcGcids(newPaths), new XunleiCheckCallback() {
                        @Override
                        public void onCheckComplete(final int n, final List<FileExistsRespItem> list) {
                            if (n == XunleiUploadCheckManager.CODE_SUCCESS) {
                                deleteExisting(newPaths, list);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    final void deleteFiles(final List<String> list) {
        for (String s : list) {
            File file;
            // Only existing regular files are deleted; a failed delete is ignored.
            if ((file = new File(s)).exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Computes one gcid per path, keeping the same order.
     */
    final String[] calcGcids(final List<String> list) {
        final String[] array = new String[list.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = DeviceUtils.calcGcid(list.get(i));
        }
        return array;
    }

    final List<String> findCommittedPaths(final List<String> list) {
        List<UploadItem> loadByPathList;
        final UploadItemDataUtils uploadItemDataUtils = new UploadItemDataUtils(UploadItem.class);
        loadByPathList = uploadItemDataUtils.loadByPathList(list);
        UploadMission.UploadState valueOf;
        final List<String> list2 = new ArrayList<>();
        if (loadByPathList != null) {
            for (final UploadItem uploadItem : loadByPathList) {
                if (uploadItem.getUploadState() != null) {
                    // The stored int is an ordinal of UploadState; a value out of range throws.
                    valueOf = UploadMission.UploadState.values()[uploadItem.getUploadState().intValue()];
                }
                else {
                    valueOf = null;
                }
                if (valueOf != null && valueOf == UploadMission.UploadState.committed) {
                    list2.add(uploadItem.getFileAbsolutePath());
                }
            }
        }
        return list2;
    }

    /**
     * Lists the direct files in the recorder directory, without subdirectories. An empty list is
     * returned if the directory is missing.
     */
    final ArrayList<String> listRecorderFiles() {
        final File file = new File(SdkConfig.getRecorderPath());
        final ArrayList<String> list = new ArrayList<>();
        if (file.exists() && file.isDirectory()) {
            File[] listFiles;
            for (int length = (listFiles = file.listFiles()).length, i = 0; i < length; ++i) {
                final File file2 = listFiles[i];
                if (file2 != null && file2.exists() && !file2.isDirectory()) {
                    list.add(file2.getAbsolutePath());
                }
            }
        }
        return list;
    }
}

/*
 * Removes recorder videos that no longer need to stay on the device, and offers an asynchronous
 * server check of which gcids already exist. deleteHistoryVideos runs on its own thread. It lists
 * the plain files in the recorder folder, finds which ones the upload store marks as committed,
 * and deletes those. It then computes gcids for the remaining non-empty paths and sends them to
 * check. check joins the gcids with commas, posts them to the api/file/exists endpoint from async
 * work, parses the reply and calls back with a result code. The cleanup then deletes the files
 * whose reply entries say they exist.
 */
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

public class XunleiUploadCheckManager {
    /**
     * Result codes passed to the callback are 0 for success, 1000 when performConnect returns
     * null, 1001 when the response is not ok, and 1002 for a parse failure. They are mutable
     * statics set in the static block.
     */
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

    // items answers paths entry by entry; files the server already has are deleted
    private void deleteExisting(final List<String> paths, final List<FileExistsRespItem> items) {
        final List<String> existing = new ArrayList<>();
        // Example: paths [a, b, c] with exists flags [false, true, true] deletes b and c; an empty
        // or null item list deletes nothing.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).isExists()) {
                    existing.add(paths.get(i));
                }
            }
            this.deleteFiles(existing);
        }
    }

    /**
     * Returns the entries of paths that are not in committedPaths and not empty, in paths order.
     */
    private List<String> filterNewPaths(final List<String> committedPaths, final ArrayList<String> paths) {
        final List<String> newPaths = new ArrayList<>();
        final Iterator<String> iterator = paths.iterator();
        while (iterator.hasNext()) {
            final String path = iterator.next();
            if (!TextUtils.isEmpty(path) && !committedPaths.contains(path)) {
                newPaths.add(path);
            }
        }
        return newPaths;
    }

    public void check(final String gcid, final XunleiCheckCallback xunleiCheckCallback) {
        // Single-gcid form: it wraps the value in a one-element array, so the joined text holds
        // just that gcid with no comma.
        this.check(new String[] { gcid }, xunleiCheckCallback);
    }

    public void check(final String[] gcids, final XunleiCheckCallback xunleiCheckCallback) {
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                // Example: gcids {x, y} build the text x,y, followed by a comma, and deleteCharAt
                // then drops that last comma to give x,y.
                final StringBuilder sb = new StringBuilder();
                for (final String gcid : gcids) {
                    sb.append(gcid).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                // Stays null unless parsing succeeds, so the callback receives null items for
                // every error code.
                ArrayList<FileExistsRespItem> items = null;
                final String joinedGcids = sb.toString();
                final String url = ApiConstant.getBaseMcpApiUrl() + "api/file/exists";
                final XunleiUploadCheckResponse xunleiUploadCheckResponse = (XunleiUploadCheckResponse)new XunleiUploadCheckRequest(url, joinedGcids).performConnect();
                int code;
                if (xunleiUploadCheckResponse != null) {
                    if (xunleiUploadCheckResponse.isResponseOk()) {
                        final String result = xunleiUploadCheckResponse.getResult();
                        try {
                            // Any exception while parsing or reading the items is caught and
                            // reported as CODE_PARSE_ERROR, and items stays null.
                            items = JsonParser.parseJson2Object(XunleiCheckResponse.class, result).getItems();
                            code = XunleiUploadCheckManager.CODE_SUCCESS;
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            code = XunleiUploadCheckManager.CODE_PARSE_ERROR;
                        }
                    }
                    else {
                        code = XunleiUploadCheckManager.CODE_RESPONSE_ERROR;
                    }
                }
                else {
                    code = XunleiUploadCheckManager.CODE_CONNECT_ERROR;
                }
                // The callback is invoked inside the submitted work rather than on the calling
                // thread; a null callback discards the result.
                if (xunleiCheckCallback != null) {
                    xunleiCheckCallback.onCheckComplete(code, items);
                }
            }
        });
    }

    /**
     * Deletes committed recordings and, after a server check, uncommitted ones the server already
     * holds. Path keptPath is always kept.
     */
    public void deleteHistoryVideos(final String keptPath) {
        // A new thread runs the whole cleanup, including the store lookup and the gcid
        // computation, so the caller returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> recorderFiles = listRecorderFiles();
                final List<String> committedPaths = findCommittedPaths(recorderFiles);
                final List<String> newPaths = filterNewPaths(committedPaths, recorderFiles);
                // keptPath is removed only after filtering, so it never counts as committed and is
                // never checked.
                committedPaths.remove(keptPath);
                deleteFiles(committedPaths);
                newPaths.remove(keptPath);
                // The server check is skipped when no uncommitted files remain. Only a
                // CODE_SUCCESS result leads to deletion, so on any error code those files stay.
                if (newPaths.size() > 0) {
                    new XunleiUploadCheckManager().check(calcGcids(newPaths), new XunleiCheckCallback() {
                        @Override
                        public void onCheckComplete(final int code, final List<FileExistsRespItem> items) {
                            if (code == XunleiUploadCheckManager.CODE_SUCCESS) {
                                deleteExisting(newPaths, items);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    final void deleteFiles(final List<String> paths) {
        for (String path : paths) {
            File file;
            // Only existing regular files are removed; directories and missing paths are passed
            // over.
            if ((file = new File(path)).exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    final String[] calcGcids(final List<String> paths) {
        // The result is index-aligned with paths, which lets the exists reply be mapped back to
        // files.
        final String[] gcids = new String[paths.size()];
        for (int i = 0; i < gcids.length; ++i) {
            gcids[i] = DeviceUtils.calcGcid(paths.get(i));
        }
        return gcids;
    }

    final List<String> findCommittedPaths(final List<String> paths) {
        List<UploadItem> uploadItems;
        final UploadItemDataUtils uploadItemDataUtils = new UploadItemDataUtils(UploadItem.class);
        // One batch query covers all listed paths; a null result yields an empty list.
        uploadItems = uploadItemDataUtils.loadByPathList(paths);
        UploadMission.UploadState state;
        final List<String> committedPaths = new ArrayList<>();
        if (uploadItems != null) {
            for (final UploadItem uploadItem : uploadItems) {
                if (uploadItem.getUploadState() != null) {
                    // The stored Integer is used as an ordinal of UploadState, and only the
                    // committed state counts; a null state never counts as committed.
                    state = UploadMission.UploadState.values()[uploadItem.getUploadState().intValue()];
                }
                else {
                    state = null;
                }
                if (state != null && state == UploadMission.UploadState.committed) {
                    committedPaths.add(uploadItem.getFileAbsolutePath());
                }
            }
        }
        return committedPaths;
    }

    final ArrayList<String> listRecorderFiles() {
        final File dir = new File(SdkConfig.getRecorderPath());
        final ArrayList<String> paths = new ArrayList<>();
        // A missing recorder directory, or a path that is not a directory, yields an empty list;
        // subdirectories are not entered.
        if (dir.exists() && dir.isDirectory()) {
            File[] listFiles;
            for (int length = (listFiles = dir.listFiles()).length, i = 0; i < length; ++i) {
                final File file = listFiles[i];
                if (file != null && file.exists() && !file.isDirectory()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}

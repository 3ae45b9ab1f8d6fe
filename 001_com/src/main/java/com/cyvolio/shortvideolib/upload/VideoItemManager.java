/*
 * Keeps a database of local video files in step with storage and serves filtered queries over it.
 * scanVideos loads the scan configuration, gets candidate paths from VideoScanManager, and deletes
 * rows whose files are gone. It then inserts rows for new files and rewrites rows for changed
 * ones, in batches of 100. A scan runs on a background HandlerThread when initLoad posts a
 * message, or on the caller's thread from load. An atomic flag makes a scan that starts while
 * another is running return at once instead of waiting. The instance is a process-wide singleton
 * that holds only the application context.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.cyvolio.shortvideolib.model.Util;
import com.cyvolio.shortvideolib.provider.ProviderConstants;
import com.cyvolio.shortvideolib.provider.VideoItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;
import com.cyvolio.shortvideolib.provider.dao.scan.AppScanConfig;
import com.cyvolio.shortvideolib.upload.scan.AppScanConfigManager;
import com.cyvolio.shortvideolib.upload.scan.VideoScanManager;
import com.cyvolio.shortvideolib.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoItemManager {

    /**
     * volatile lets threads that skip the synchronized block still see a fully built instance.
     */
    private static volatile VideoItemManager instance;

    private Context context;
    private Handler handler;
    private VideoItemDataUtils dataUtils;
    /**
     * Every VideoCategory name, filled once in the constructor; toMap buckets items only under
     * these names.
     */
    private HashSet<String> categoryNames;

    private AtomicBoolean loading = new AtomicBoolean(false);

    private VideoItemManager(Context activity) {
        // Holds the application context so the long-lived singleton does not keep the calling
        // Activity alive.
        context = activity.getApplicationContext();
        dataUtils = new VideoItemDataUtils(VideoItem.class);
        // Background-priority thread whose looper drives ScanHandler, so scans posted by initLoad
        // never run on the caller's thread.
        HandlerThread handlerThread = new HandlerThread("video_content_update", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new ScanHandler(handlerThread.getLooper());
        categoryNames = new HashSet<>();

        VideoCategory[] categorys = VideoCategory.values();
        for (VideoCategory category : categorys) {
            categoryNames.add(category.getName());
        }
    }

    /**
     * Only the first call's context is used; later calls get the same instance whatever they pass.
     */
    public static VideoItemManager getInstance(Context activity) {
        if (instance == null) {
            synchronized (VideoItemManager.class) {
                if (instance == null) {
                    instance = new VideoItemManager(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; ScanHandler scans for any message, whatever its what value.
     */
    public void initLoad() {
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    private static final Uri FILE_ITEM_URI = ProviderConstants.getContentUri("fileitem");

    /**
     * 扫描指定目录下的单个文件
     */
    public void insertItemWithFile(File path) {
        VideoItem videoItem = new VideoItem();
        // No app info is passed, so a new item's package name falls back to the "others" category.
        // The gcid is computed after fillItemInfo because that method clears it.
        fillItemInfo(videoItem, path, null);
        videoItem.setGcid(DeviceUtils.calcGcid(videoItem.getFileAbsolutePath()));
        dataUtils.insert(videoItem);

    }

    /**
     * Passed as the suffix filter to loadVideo in load.
     */
    private static final String[] VIDEO_SUFFIXES = {"mp4", "mov", ""};
    /**
     * Equals 157,286,400 and is passed to each filtering query in this class.
     */
    private static final long BITRATE_MIX = 1024 * 1024 * 150;
    /**
     * This value and DEFAULT_VIDEO_LENGTH are passed to loadVideo with the suffix list.
     */
    private static final long DEFAULT_TIME_DIFF = 3000L;
    private static final long DEFAULT_VIDEO_LENGTH = 600000L;

    private void scanVideos() {
        // compareAndSet makes the check and set one atomic step, so only one thread can pass
        // this check. A caller that finds loading already true returns at once without scanning.
        if (loading.compareAndSet(false, true)) {
            AppScanConfigManager manager = AppScanConfigManager.getInstance(context);
            // The config must be loaded before the getConfigForPath lookups in both batch loops.
            manager.loadScanConfig();

            //获取所有符合条件的视频
            VideoScanManager scanManager = new VideoScanManager(context, manager);
            List<String> paths = scanManager.getAllVideos();
            //获取数据库中所有视频
            List<VideoItem> orignalItems = dataUtils.loadAll();

            List<VideoItem> deleteItems = new ArrayList<>();
            List<VideoItem> updateItems = new ArrayList<>();
            // Rows whose file no longer exists are queued for deletion; the rest become candidates
            // to match against scanned paths.
            for (VideoItem videoItem : orignalItems) {
                File file = new File(videoItem.getFileAbsolutePath());
                if (!file.exists()) {
                    deleteItems.add(videoItem);
                } else {
                    updateItems.add(videoItem);
                }
            }

            // Indexed by absolute path so each scanned path finds its row in one lookup; a path
            // only matches if it is in exactly the same string form.
            HashMap<String, VideoItem> maps = buildPathMap(updateItems);

            // Example: 250 paths give forCount 2 full batches of 100 and otherCount 50 for the
            // final pass, so the database gets three insert calls.
            int size = paths.size();
            int forCount = (size / 100);
            int otherCount = size % 100;

            for (int i = 0; i != forCount; i++) {
                List<VideoItem> needUpdateItems = new ArrayList<>();
                for (int j = 0; j != 100; j++) {
                    String path = paths.get(i * 100 + j);
                    File file = new File(path);
                    VideoItem item = maps.get(path);
                    AppScanConfig config = manager.getConfigForPath(file.getParent());
                    // App info is used only when a scan config matches the file's parent directory
                    // and carries an app id; otherwise fillItemInfo gets null.
                    AppInfo appInfo = config != null && config.getAppId() != null ? manager.getAppInfoByAppId(config.getAppId()) : null;
                    if (item != null) {
                        // A known row is refilled only when the file's modification time differs
                        // from the stored one, so unchanged files cause no write.
                        if (file.lastModified() != item.getModifyTime().longValue()) {
                            fillItemInfo(item, file, appInfo);
                            needUpdateItems.add(item);
                        }
                    } else {
                        item = new VideoItem();
                        fillItemInfo(item, file, appInfo);
                        needUpdateItems.add(item);
                    }
                }
                // New and changed rows of this batch go to the database together in one call.
                dataUtils.insert(needUpdateItems);
            }

            // Remainder pass with the same per-path logic for the paths after the last full batch;
            // with otherCount 0 it inserts an empty list.
            List<VideoItem> needUpdateItems = new ArrayList<>();
            for (int j = 0; j != otherCount; j++) {
                String path = paths.get(forCount * 100 + j);
                File file = new File(path);
                VideoItem item = maps.get(path);
                AppScanConfig config = manager.getConfigForPath(file.getParent());
                AppInfo appInfo = config != null && config.getAppId() != null ? manager.getAppInfoByAppId(config.getAppId()) : null;
                if (item != null) {
                    if (file.lastModified() != item.getModifyTime().longValue()) {
                        fillItemInfo(item, file, appInfo);
                        needUpdateItems.add(item);
                    }
                } else {
                    item = new VideoItem();
                    fillItemInfo(item, file, appInfo);
                    needUpdateItems.add(item);
                }
            }
            dataUtils.insert(needUpdateItems);
            // Deletions go last, after every insert.
            dataUtils.deleteVideoItems(deleteItems);

            // Cleared only at the end of the scan body, which lets the next scan through.
            loading.set(false);
        }
    }

    /**
     * Scans on the caller's thread first; if another scan holds the flag, scanVideos returns at
     * once and the query reads the database as it stands.
     */
    public List<VideoItem> load() {
        scanVideos();
        ArrayList<String> suffixList = new ArrayList<>();
        Collections.addAll(suffixList, VIDEO_SUFFIXES);
        return dataUtils.loadVideo(BITRATE_MIX, suffixList, DEFAULT_TIME_DIFF, DEFAULT_VIDEO_LENGTH);
    }

    /**
     * Keys are lower-cased package names that match a category name; empty or unknown packages go
     * under the "others" key. Null or empty input gives an empty map.
     */
    public HashMap<String, List<VideoItem>> toMap(List<VideoItem> video) {
        HashMap<String, List<VideoItem>> categorys = new HashMap<>();
        if (video != null && !video.isEmpty()) {
            for (VideoItem item : video) {
                String packageName = item.getPackageName().toLowerCase();
                //package在category中没有时，添加到others中
                if (!TextUtils.isEmpty(item.getPackageName()) && categoryNames.contains(packageName)) {
                    List<VideoItem> itemList = categorys.get(packageName);
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                        categorys.put(packageName, itemList);
                    }
                    itemList.add(item);
                } else {
                    List<VideoItem> itemList = categorys.get(VideoCategory.others.getName());
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                        categorys.put(VideoCategory.others.getName(), itemList);
                    }
                    itemList.add(item);
                }
            }
        }
        return categorys;
    }

    public void updateGcid() {
        // Picks rows whose gcid still holds the value fillItemInfo writes, computes the gcid from
        // each file and writes the whole list back.
        List<VideoItem> items = dataUtils.loadVideoByGcidAndSize("", BITRATE_MIX);
        for (VideoItem item : items) {
            item.setGcid(DeviceUtils.calcGcid(item.getFileAbsolutePath()));
        }
        dataUtils.insert(items);
    }

    public List<VideoItem> loadVideoListAfterTime(long date) {
        return dataUtils.loadAfterTime(date, BITRATE_MIX);
    }

    /**
     * If two rows share a path, the later one in the list wins.
     */
    private HashMap<String, VideoItem> buildPathMap(List<VideoItem> items) {
        HashMap<String, VideoItem> maps = new HashMap<>();
        for (VideoItem item : items) {
            maps.put(item.getFileAbsolutePath(), item);
        }
        return maps;
    }

    /**
     * Refreshes an item from its file. The gcid is reset so it can be computed again later, and
     * duration is probed only when still null, so a changed file keeps its earlier duration. Files
     * ending in "flv" use a separate duration reader.
     */
    private void fillItemInfo(VideoItem item, File file, AppInfo appInfo) {
        String appName = appInfo != null ? appInfo.getAppName() : "";
        item.setAppName(appName);
        item.setFileAbsolutePath(file.getAbsolutePath());
        item.setFileName(file.getName());
        item.setFileSize(file.length());
        item.setGcid("");
        item.setModifyTime(file.lastModified());
        if (item.getDuration() == null) {
            if (!file.getAbsolutePath().toLowerCase().endsWith("flv")) {
                item.setDuration(Util.getLocalVideoDuration(context, file.getAbsolutePath()));
            } else {
                item.setDuration((long) Util.getFlvDuration(file.getAbsolutePath()));
            }
        }

        // A package from app info replaces the stored one; without it an existing package is kept,
        // and only a blank one becomes "others".
        String packageName = appInfo != null ? appInfo.getPackageName() : null;
        if (!TextUtils.isEmpty(packageName)) {
            item.setPackageName(packageName);
        } else {
            if (TextUtils.isEmpty(item.getPackageName())) {
                item.setPackageName(VideoCategory.others.getName());
            }
        }
    }

    /**
     * Every message, whatever its what value, runs one scan on the handler thread's looper.
     */
    class ScanHandler extends Handler {

        ScanHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            scanVideos();
        }
    }

}

/*
 * Runs each video upload through a fixed pipeline: ask the server whether the file needs
 * uploading, wait in a queue that starts one mission at a time, send the file through
 * uploadManager, then commit the file's metadata to the server. Server calls and retries are
 * submitted as tasks to one shared single-thread executor, so they run one after another in
 * submission order. State changes posted to the handler thread are applied to missions looked up
 * by id in the missions array. Outcomes are passed to the SDK's registered listeners as numeric
 * status codes and logged as analytics events that include the time elapsed since the upload
 * began.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.XunleiUploadListener;
import com.cyvolio.shortvideolib.XunleiUploadMission;
import com.cyvolio.shortvideolib.XunleiUploadProgressListener;
import com.cyvolio.shortvideolib.api.ApiConstant;
import com.cyvolio.shortvideolib.api.video.VideoUploadResponseVolley;
import com.cyvolio.shortvideolib.api.video.XunleiCommitRequest;
import com.cyvolio.shortvideolib.api.video.XunleiCommitResponse;
import com.cyvolio.shortvideolib.api.video.XunleiVideoCommitResponse;
import com.cyvolio.shortvideolib.api.video.XunleiVideoUploadRequest;
import com.cyvolio.shortvideolib.api.video.XunleiVideoUploadResponse;
import com.cyvolio.shortvideolib.hubble.Hubble;
import com.cyvolio.shortvideolib.hubble.data.UploadSuccess;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.VideoItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.service.FileUploadService;
import com.cyvolio.shortvideolib.upload.monitor.IUploadManager;
import com.cyvolio.shortvideolib.upload.monitor.UploadMonitorAgent;
import com.cyvolio.shortvideolib.upload.monitor.UploadMonitorContent;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.shortvideolib.utils.DeviceUtils;
import com.cyvolio.shortvideolib.utils.JsonParser;
import com.cyvolio.shortvideolib.utils.NetworkUtils;
import com.cyvolio.shortvideolib.utils.SizeFormatter;
import com.cyvolio.shortvideolib.utils.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; the constructor starts the handler thread
 * and the queue-draining thread, so there is only one of each for the life of the process.
 */
public class VideoUploadManager {
    static final String simpleClassName = VideoUploadManager.class.getSimpleName();
    /**
     * Fixed folder on external storage; within this class only clearCache refers to it.
     */
    private static final String videoCompressDir =
            Environment.getExternalStorageDirectory() + "/.shortvideo/video_compress/";

    /**
     * Application context, stored instead of the caller's context so the long-lived singleton does
     * not keep a shorter-lived context alive.
     */
    private Context appContext;
    /**
     * Performs the actual file transfer; doUpload hands it the file path together with the three
     * listeners declared below.
     */
    private IUploadManager uploadManager;

    /**
     * volatile is what makes the double-checked locking in getInstance correct, so another thread
     * never sees a partly built instance.
     */
    private static volatile VideoUploadManager sInstance;

    private HandlerThread handlerThread;
    /**
     * Runs on handlerThread; each message carries a state ordinal in what and a mission id in obj.
     */
    Handler handler;

    /**
     * Static monitor shared by the queue loop, which waits on it, and by the paths that end an
     * upload, which notify it; only one mission holds the upload slot between a wait and its
     * notify.
     */
    static final Object compressLock = new Object();
    /**
     * Unbounded queue of missions waiting for the upload slot, filled by schedule and drained by
     * the loop started in the constructor.
     */
    LinkedBlockingQueue<UploadMission> pendingQueue;

    /**
     * Live missions keyed by mission id; the handler, canUpload, isMissionStopped and the
     * data-consumption methods all read it.
     */
    LongSparseArray<UploadMission> missions;
    private HashMap<String, VideoItem> videoItemsByPath;
    private VideoWorkSpaceManager workSpaceManager;
    private VideoMiscManager miscManager;

    private VideoItemDataUtils videoItemDataUtils;
    UploadItemDataUtils uploadItemDataUtils;

    /**
     * Shared by every retry, request, update and commit task, so those server round trips never
     * overlap and run in the order they were submitted.
     */
    private static ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds exactly one thread, which the constructor fills with the endless queue loop.
     */
    private static ExecutorService compressExecutor = Executors.newSingleThreadExecutor();

    /**
     * These static forwarders let other classes in the package call this instance's private
     * methods, such as notifyComplete, canUpload and commitSingle, on a given manager.
     */
    static void callNotifyComplete(VideoUploadManager manager, UploadMission mission, int statusCode) {
        manager.notifyComplete(mission, statusCode);
    }

    static boolean callCanUpload(VideoUploadManager manager, VideoItem videoItem) {
        return manager.canUpload(videoItem);
    }

    static boolean callIsMissionStopped(VideoUploadManager manager, Long missionId) {
        return manager.isMissionStopped(missionId);
    }

    static void callRequestUpload(VideoUploadManager manager, UploadMission mission) {
        manager.requestUpload(mission);
    }

    static void callNotifyMissionCreate(VideoUploadManager manager, UploadMission mission) {
        manager.notifyMissionCreate(mission);
    }

    static void callCommitSingle(VideoUploadManager manager, UploadMission mission) {
        manager.commitSingle(mission);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static VideoUploadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoUploadManager(context);
                }
            }
        }
        return sInstance;
    }

    private VideoUploadManager(Context context) {
        this.appContext = context.getApplicationContext();
        missions = new LongSparseArray<>();
        videoItemsByPath = new HashMap<>();

        videoItemDataUtils = new VideoItemDataUtils(VideoItem.class);
        uploadItemDataUtils = new UploadItemDataUtils(UploadItem.class);

        uploadManager = new QiniuUploadManager(context);
        miscManager = VideoMiscManager.getInstance(context);
        workSpaceManager = VideoWorkSpaceManager.getInstance(context);

        // The thread must be started before initHandler runs, because HandlerThread.getLooper
        // returns null for a thread that has not been started.
        handlerThread = new HandlerThread("videoUploadThread", 0);
        handlerThread.start();
        initHandler();

        // Assigned before the loop is submitted, so the loop thread never polls a null queue.
        pendingQueue = new LinkedBlockingQueue<>();
        // Starts one queued mission at a time; waits until the upload signals the lock.
        Runnable compressTask = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // A timeout of Long.MAX_VALUE makes poll block, for practical purposes,
                        // until a mission is queued.
                        UploadMission task = pendingQueue.poll(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                        // Waits without a timeout. Only a notify on compressLock releases it, so a
                        // mission that ends without notifying stalls the whole queue. The mission
                        // starts under the lock, so its notify can only come once this waits.
                        synchronized (compressLock) {
                            task.transit(UploadMission.UploadState.compressing);
                            compressLock.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop then goes back to polling, so the
                        // thread keeps running.
                        e.printStackTrace();
                    }
                }
            }
        };
        compressExecutor.execute(compressTask);
    }

    private void initHandler() {
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be a Long mission id and msg.what must be a valid UploadState
                // ordinal; a message for an id no longer in missions is ignored.
                Long missionId = (Long) msg.obj;
                UploadMission mission = missions.get(missionId);
                if (mission != null) {
                    mission.onTransit(UploadMission.UploadState.values()[msg.what]);
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * add never blocks on this unbounded queue; the mission moves to compressing only after every
     * mission ahead of it has released compressLock.
     */
    public void schedule(UploadMission mission) {
        pendingQueue.add(mission);
    }

    /**
     * No compression takes place: the compressed path is set to the source file itself, so the
     * later existence check in doUpload tests the original file.
     */
    public void doCompress(UploadMission mission) {
        mission.setCompressedPath(mission.getUploadItem().getFileAbsolutePath());
        mission.transit(UploadMission.UploadState.uploading);
    }

    /**
     * Created once per manager and reused for every put; each listener is given the manager so it
     * can reach the private methods through the static forwarders.
     */
    private IUploadManager.OnProgressListener progressListener = new UploadProgressListener(this);

    private IUploadManager.OnCompletionListener completionListener = new UploadCompletionListener(this);

    private IUploadManager.OnCancelListener cancelListener = new UploadCancelListener(this);

    /**
     * Uploads the file at the mission's compressed path, or fails the mission at once if that path
     * is empty or the file is missing.
     */
    public void doUpload(UploadMission mission) {
        boolean error = false;
        // The extra bundle carries the gcid, the token obtained from the server and the upload
        // time, the same values used elsewhere to identify the mission.
        Bundle bundle = QiniuUploadManager.buildExtra(mission.getUploadItem().getGcid(),
                mission.getToken(), mission.getUploadItem().getUploadTime());

        if (TextUtils.isEmpty(mission.getCompressedPath())) {
            error = true;
            ToastManager.showBottomToast(appContext, ToastManager.XLToastType.XLTOAST_TYPE_NONE,
                    "unknown error happened, compression failed");
        } else if (!new File(mission.getCompressedPath()).exists()) {
            error = true;
            ToastManager.showBottomToast(appContext, ToastManager.XLToastType.XLTOAST_TYPE_NONE,
                    "unknown error happened, file not exist after compression");
        } else {
            uploadManager.put(mission.getCompressedPath(), progressListener, completionListener,
                    cancelListener, bundle);
        }

        // On the error paths no upload callback will ever arrive, so the lock is notified here;
        // otherwise the queue loop would keep waiting and no later mission could start.
        if (error) {
            synchronized (compressLock) {
                compressLock.notify();
            }
            mission.transit(UploadMission.UploadState.failed);
            // 10003 is the status code this class passes for general failures, the same value used
            // after network and parse errors.
            notifyComplete(mission, 10003);
            reportUploadResult(mission, UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                    UploadSuccess.CODE_BEFORE_QINIU_START, UploadSuccess.KEY_QI_NIU,
                    UploadSuccess.KEY_VIDEO_ID_NULL);
        }
    }

    /**
     * The retry runs later on requestExecutor, behind any request or commit tasks already
     * submitted.
     */
    public void requestRetry(final Long missionId) {
        CustomThreadPool.asyncWork(new MissionRetryTask(this, missionId), requestExecutor);
    }


    /**
     * Builds the summary by joining topic and title with nothing between them, so topic "#cats"
     * and title "nap" give "#catsnap", and leaves dataAllowed false.
     */
    public void request(final VideoItem videoItem, final String title, final String topic,
                        final String videoId) {
        request(videoItem, topic + title, title, topic, false, videoId);
    }


    /**
     * Only queues a MissionRequestTask on requestExecutor and returns straight away; the request
     * itself runs on that executor's thread.
     */
    public void request(final VideoItem videoItem, final String fileSummary, final String title,
                        final String topic, final boolean dataAllowed, final String videoId) {
        CustomThreadPool.asyncWork(new MissionRequestTask(this, videoItem, fileSummary, title, topic,
                videoId, dataAllowed), requestExecutor);
    }

    /**
     * Looks for a live mission with the same absolute file path. An uploading match blocks a new
     * upload, and a failed match blocks it too but starts a retry of that mission. Matches in any
     * other state, or no match at all, allow the upload, and the first uploading or failed match
     * ends the scan.
     */
    private boolean canUpload(final VideoItem videoItem) {
        boolean canUpload = true;
        for (int i = 0; i < missions.size(); i += 1) {
            UploadMission item = missions.valueAt(i);
            if (item != null &&
                    item.getUploadItem().getFileAbsolutePath().equals(videoItem.getFileAbsolutePath())) {
                // 存在上传中的任务
                if (item.getState() == UploadMission.UploadState.uploading) {
                    canUpload = false;
                    break;
                } else if (item.getState() == UploadMission.UploadState.failed) {
                    // keyAt(i) is the id of the failed mission, so the existing mission is retried
                    // instead of a duplicate being created.
                    requestRetry(missions.keyAt(i));
                    canUpload = false;
                    break;
                }
            }
        }
        return canUpload;
    }

    /**
     * The update runs on requestExecutor, so it is ordered after earlier request and commit tasks.
     */
    public void updateData(UploadItem uploadItem) {
        CustomThreadPool.asyncWork(new UploadItemUpdateTask(this, uploadItem), requestExecutor);
    }

    public void clearCache() {
        File dir = new File(videoCompressDir);
    }

    /**
     * Builds and stores a new upload row for the video, then returns the first row loaded back for
     * the same path when that row is non-null.
     */
    final UploadItem createUploadItem(VideoItem videoItem, String fileSummary, String title,
                                      String topic) {
        UploadItem uploadItem = new UploadItem();

        String gcid;
        // A gcid computed here is written to the video item as well, because the batch methods
        // group missions by the video item's gcid while the request sends the upload item's;
        // keeping both equal lets server replies find their missions.
        if (TextUtils.isEmpty(videoItem.getGcid())) {
            gcid = DeviceUtils.calcGcid(videoItem.getFileAbsolutePath());
            uploadItem.setGcid(gcid);
            videoItem.setGcid(gcid);
        } else {
            uploadItem.setGcid(videoItem.getGcid());
        }
        // Starts empty; requestUploadBatch gives missions the token the server returns for files
        // that need uploading.
        uploadItem.setToken("");
        uploadItem.setFileAbsolutePath(videoItem.getFileAbsolutePath());
        uploadItem.setFileSummary(fileSummary);
        uploadItem.setTitle(title);
        uploadItem.setTopic(topic);
        // State is stored as its ordinal, which is also the form the handler expects in msg.what.
        uploadItem.setUploadState(UploadMission.UploadState.created.ordinal());
        uploadItem.setUploadProgress(0);
        // This timestamp later serves as the mission id handed to listeners and as the start time
        // for the elapsed time in reportUploadResult.
        uploadItem.setUploadTime(System.currentTimeMillis());
        uploadItemDataUtils.insert(uploadItem);

        List<UploadItem> items = uploadItemDataUtils.loadByPath(videoItem.getFileAbsolutePath());
        if (items.get(0) != null) {
            uploadItem = items.get(0);
        }

        return uploadItem;
    }


    /**
     * Sends the single mission through the batch path as a one-element list.
     */
    private void requestUpload(UploadMission mission) {
        List<UploadMission> missionList = new ArrayList<>();
        missionList.add(mission);
        requestUploadBatch(missionList);
    }


    /**
     * Sends one request describing every mission's file and applies the reply to the missions
     * grouped by gcid. A missing or non-ok response, or an unparsable body, fails every mission in
     * the list, with the server's 70008 code given its own state and status code.
     */
    private void requestUploadBatch(List<UploadMission> missionList) {
        HashMap<String, List<UploadMission>> gcidMap = new HashMap<>();
        List<XunleiVideoUploadRequest.RequestFileItem> requestFileList =
                new ArrayList<XunleiVideoUploadRequest.RequestFileItem>();

        for (UploadMission mission : missionList) {
            XunleiVideoUploadRequest.RequestFileItem requestFile =
                    new XunleiVideoUploadRequest.RequestFileItem();
            VideoItem videoItem = mission.getVideoItem();
            UploadItem uploadItem = mission.getUploadItem();
            requestFile.gcid = uploadItem.getGcid();
            requestFile.size = videoItem.getFileSize();
            requestFile.path = videoItem.getFileAbsolutePath();
            requestFile.createTime = videoItem.getModifyTime();
            requestFile.title = uploadItem.getFileSummary();
            requestFileList.add(requestFile);

            // Several missions that share a gcid end up in one list, so a single reply entry
            // updates all of them together.
            List<UploadMission> uploadMissions = gcidMap.get(videoItem.getGcid());
            if (uploadMissions == null) {
                uploadMissions = new ArrayList<UploadMission>();
                gcidMap.put(videoItem.getGcid(), uploadMissions);
            }
            uploadMissions.add(mission);
        }

        String url = ApiConstant.getBaseMcpApiUrl() + "api/file/requestUpload";
        XunleiVideoUploadRequest xunleiVideoUploadRequest = new XunleiVideoUploadRequest(url);
        xunleiVideoUploadRequest.uploadMethod = "user";
        xunleiVideoUploadRequest.files = XunleiVideoUploadRequest.buildRequestFileItem(requestFileList);

        // Blocks the calling thread until the server replies; a null result is treated as a
        // connection failure.
        XunleiVideoUploadResponse xunleiResponse
                = (XunleiVideoUploadResponse) xunleiVideoUploadRequest.performConnect();

        if (xunleiResponse == null) {
            transitAll(missionList, UploadMission.UploadState.failed);
            notifyCompleteAll(missionList, 10003);
            reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                    UploadSuccess.CODE_CONNECT, UploadSuccess.KEY_TOKEN,
                    UploadSuccess.KEY_VIDEO_ID_NULL);
        } else {
            int code = xunleiResponse.getResponseCode();
            if (xunleiResponse.isResponseOk()) {
                VideoUploadResponseVolley requestUploadVolley = null;
                try {
                    requestUploadVolley =
                            JsonParser.parseJson2Object(VideoUploadResponseVolley.class,
                                    xunleiResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                    transitAll(missionList, UploadMission.UploadState.failed);
                    notifyCompleteAll(missionList, 10003);
                    reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                            UploadSuccess.CODE_PARSE, UploadSuccess.KEY_TOKEN,
                            UploadSuccess.KEY_VIDEO_ID_NULL);
                }

                if (requestUploadVolley != null && requestUploadVolley.data != null) {
                    for (VideoUploadResponseVolley.RequestUploadDTO requestUploadDTO
                            : requestUploadVolley.data) {
                        // Reply entries without a gcid or a status are skipped, and entries whose
                        // gcid matches no mission in this batch are ignored.
                        if (TextUtils.isEmpty(requestUploadDTO.gcid) ||
                                TextUtils.isEmpty(requestUploadDTO.status)) {
                            continue;
                        }
                        List<UploadMission> uploadMissions = gcidMap.get(requestUploadDTO.gcid);
                        if (uploadMissions != null) {
                            // For notRequireUpload the gcid's missions are marked failed, status
                            // 10000 is passed to notifyCompleteAll for the list given, and one
                            // event is logged.
                            if (requestUploadDTO.status.equals("notRequireUpload")) {
                                transitAll(uploadMissions, UploadMission.UploadState.failed);
                                notifyCompleteAll(missionList, 10000);
                                reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                                        UploadSuccess.CODE_NOT_NEED_UPLOAD, UploadSuccess.KEY_TOKEN, UploadSuccess.KEY_VIDEO_ID_NULL);
                            }
                            // The token must be set before the transition to ready, so whatever
                            // runs on ready already finds it on the mission.
                            if (requestUploadDTO.status.equals("requireUpload")) {
                                setTokenAll(uploadMissions, requestUploadDTO.uploadToken);
                                transitAll(uploadMissions, UploadMission.UploadState.ready);
                            }
                            // A status other than the three checked leaves the missions in
                            // whatever state they were already in.
                            if (requestUploadDTO.status.equals("uploaded")) {
                                transitAll(uploadMissions, UploadMission.UploadState.uploaded);
                            }
                        }

                    }
                }
            } else {
                // the server reports the uploader as blacklisted
                if (code == 70008) {
                    transitAll(missionList, UploadMission.UploadState.failedBlackList);
                    notifyCompleteAll(missionList, 10001);
                    reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                            UploadSuccess.CODE_PARSE, UploadSuccess.KEY_TOKEN,
                            UploadSuccess.KEY_VIDEO_ID_NULL);
                } else {
                    transitAll(missionList, UploadMission.UploadState.failed);
                    notifyCompleteAll(missionList, 10003);
                    reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                            UploadSuccess.CODE_CONNECT, UploadSuccess.KEY_TOKEN,
                            UploadSuccess.KEY_VIDEO_ID_NULL);
                }
            }
        }
    }


    /**
     * Applies the same transition to each mission in list order.
     */
    private void transitAll(List<UploadMission> missionList, UploadMission.UploadState state) {
        for (UploadMission mission : missionList) {
            mission.transit(state);
        }
    }

    private void setTokenAll(List<UploadMission> missionList, String token) {
        for (UploadMission mission : missionList) {
            mission.setToken(token);
        }
    }

    /**
     * The commit runs on requestExecutor, after any tasks already submitted there.
     */
    public void commit(UploadMission mission) {
        CustomThreadPool.asyncWork(new MissionCommitTask(this, mission), requestExecutor);
    }

    private void commitSingle(UploadMission mission) {
        List<UploadMission> missionList = new ArrayList<>();
        missionList.add(mission);
        commitBatches(missionList);
    }


    /**
     * Splits the list into chunks of at most 20 and commits each in turn; for 45 missions, i=0
     * gives 0–20, i=20 gives 20–40, and i=40 has 5 left, giving 40–45.
     */
    private void commitBatches(List<UploadMission> missionList) {
        if (missionList != null) {
            int totalSize = missionList.size();
            int step = 20;
            for (int i = 0; i < totalSize; i += step) {
                int last = totalSize - i;
                int end = last > step ? i + step : totalSize;
                // subList is a view over missionList, so the list must not be changed while the
                // chunks are being committed.
                List<UploadMission> shortList = missionList.subList(i, end);
                commitBatch(shortList);
            }
        }
    }

    /**
     * Commits metadata for up to one chunk of missions in a single request, then applies each
     * reply entry to the missions that share its gcid.
     */
    private void commitBatch(List<UploadMission> missionList) {
        HashMap<String, List<UploadMission>> gcidMap = new HashMap<>();
        List<XunleiCommitRequest.RequestFileItem> requestFileList =
                new ArrayList<XunleiCommitRequest.RequestFileItem>();

        for (UploadMission mission : missionList) {
            XunleiCommitRequest.RequestFileItem requestFile =
                    new XunleiCommitRequest.RequestFileItem();

            VideoItem videoItem = mission.getVideoItem();
            UploadItem uploadItem = mission.getUploadItem();

            // When no stored config exists for the video's package, a fresh config for that
            // package name is used instead.
            VideoMiscConfig miscConfig = miscManager.getConfig(videoItem.getPackageName());
            if (miscConfig == null) {
                miscConfig = new VideoMiscConfig(videoItem.getPackageName());
            }
            VideoWorkSpaceConfig workSpaceConfig = workSpaceManager
                    .getConfig(videoItem.getFileAbsolutePath(), VideoWorkSpaceManager.VideoType.local);
            requestFile.gcid = uploadItem.getGcid();
            requestFile.size = videoItem.getFileSize();
            requestFile.path = videoItem.getFileAbsolutePath();
            requestFile.createTime = videoItem.getModifyTime();
            requestFile.title = uploadItem.getFileSummary();
            requestFile.length = videoItem.getDuration();
            // The workspace config supplies the defaults; in global config mode the misc config's
            // settings replace encryptType, original and uploadMethod below.
            requestFile.original = workSpaceConfig.getOriginal();
            requestFile.encryptType = workSpaceConfig.getEncryptType();
            requestFile.vframe = (int) workSpaceConfig.getCoverOffset();
            new StringBuilder("upload video cover frame timestamp=").append(requestFile.vframe).append(" file=")
                    .append(videoItem.getFileAbsolutePath());
            requestFile.uploadMethod = workSpaceConfig.getUploadType();

            if (miscManager.isConfigModeGlobal()) {
                // For example, onlyToFans true and origin false give encryptType 1 and original 0.
                requestFile.encryptType = (miscConfig.isOnlyToFans()) ? 1 : 0;
                requestFile.original = (miscConfig.isOrigin()) ? 1 : 0;
                requestFile.uploadMethod = miscConfig.getUploadMethod();
            }

            requestFileList.add(requestFile);

            List<UploadMission> uploadMissions = gcidMap.get(videoItem.getGcid());
            if (uploadMissions == null) {
                uploadMissions = new ArrayList<UploadMission>();
                gcidMap.put(videoItem.getGcid(), uploadMissions);
            }
            uploadMissions.add(mission);
        }

        String url = ApiConstant.getBaseMcpApiUrl() + "api/file/commit";
        XunleiCommitRequest xunleiVideoCommitRequest = new XunleiCommitRequest(url);
        xunleiVideoCommitRequest.uploadMethod = "user";
        xunleiVideoCommitRequest.files = XunleiCommitRequest.buildRequestFileItem(requestFileList);
        XunleiCommitResponse xunleiCommitResponse =
                (XunleiCommitResponse) xunleiVideoCommitRequest.performConnect();
        // A missing or non-ok response fails every mission in the chunk with status 10003 and logs
        // one event.
        if (xunleiCommitResponse == null || !xunleiCommitResponse.isResponseOk()) {
            transitAll(missionList, UploadMission.UploadState.failed);
            notifyCompleteAll(missionList, 10003);
            reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                    UploadSuccess.CODE_CONNECT, UploadSuccess.KEY_COMMIT,
                    UploadSuccess.KEY_VIDEO_ID_NULL);
        } else {
            String jsonStr = xunleiCommitResponse.getResult();
            try {
                XunleiVideoCommitResponse xunleiVideoCommitResponse =
                        JsonParser.parseJson2Object(XunleiVideoCommitResponse.class, jsonStr);
                if (xunleiVideoCommitResponse != null && xunleiVideoCommitResponse.data != null) {
                    // videoId carries over between entries: an entry without its own videoId
                    // reuses the last non-empty one seen earlier in the loop.
                    String videoId = UploadSuccess.KEY_VIDEO_ID_NULL;
                    for (XunleiVideoCommitResponse.CommitDTO commitDTO : xunleiVideoCommitResponse.data) {

                        if (!TextUtils.isEmpty(commitDTO.videoId)) {
                            videoId = commitDTO.videoId;
                        }

                        if (TextUtils.isEmpty(commitDTO.gcid) || TextUtils.isEmpty(commitDTO.status)) {
                            continue;
                        }

                        List<UploadMission> uploadMissions = gcidMap.get(commitDTO.gcid);
                        if (uploadMissions != null) {
                            // Only the first mission in each gcid group gets the videoId.
                            uploadMissions.get(0).mVideoId = videoId;
                            if (commitDTO.status.equals("fail")) {
                                transitAll(uploadMissions, UploadMission.UploadState.failed);
                                notifyCompleteAll(uploadMissions, 10003);
                                // On "fail" only that gcid's missions are failed and notified with
                                // 10003; the event is still logged with type OK and the
                                // commit-error code.
                                reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_OK,
                                        UploadSuccess.CODE_COMMIT_ERROR, UploadSuccess.KEY_COMMIT, videoId);
                            }
                            // On "ok" that gcid's missions become committed and are notified with
                            // status 0, which this class passes only on a successful commit.
                            if (commitDTO.status.equals("ok")) {
                                transitAll(uploadMissions, UploadMission.UploadState.committed);
                                notifyCompleteAll(uploadMissions, 0);
                                reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_OK,
                                        "", "", videoId);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing the reply throws, the code logged falls back to CODE_PARSE, unless
                // the raw body is a JSON object, in which case its "code" field is used; optString
                // returns an empty string when that field is absent.
                String code = UploadSuccess.CODE_PARSE;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    code = jsonObject.optString("code");
                } catch (Exception ii) {

                }
                transitAll(missionList, UploadMission.UploadState.failed);
                notifyCompleteAll(missionList, 10003);
                reportUploadResult(missionList.get(0), UploadSuccess.KEY_UPLOAD_TYPE_FAILED,
                        code, UploadSuccess.KEY_COMMIT, UploadSuccess.KEY_VIDEO_ID_NULL);
            }
        }
    }

    /**
     * For an unknown id the mission counts as stopped only when there is no internet. For a known
     * mission, cancelling stops it, and so does lacking internet while data is not allowed.
     */
    private boolean isMissionStopped(Long missionId) {
        UploadMission mission = missions.get(missionId);
        if (mission == null) {
            return !NetworkUtils.hasInternet(appContext);
        }

        return mission.isCanceled() ||
                (!mission.isDataAllowed() && !NetworkUtils.hasInternet(appContext));
    }

    /**
     * Hands the file path to the upload service as a notification and returns without starting an
     * upload itself.
     */
    public void requestPublishExternalVideo(String filePath) {
        FileUploadService.addNotification(appContext, filePath);
    }

    /**
     * Passes the path and the state's ordinal to the monitor agent, with the extra bundle built
     * for external videos.
     */
    public void publishExternalVideo(String videoPath, UploadMission.UploadState state) {
        UploadMonitorAgent monitorAgent = UploadMonitorAgent.getInstance();
        Bundle bundle = UploadMonitorContent.buildExternal();
        monitorAgent.handleMonitorContent(new UploadMonitorContent(videoPath, state.ordinal(), bundle));
    }

    /**
     * Has no effect when the id is not in missions.
     */
    public void setAllowDataConsumption(Long missionId, boolean allowDataConsumption) {
        UploadMission mission = missions.get(missionId);
        if (mission != null) {
            mission.setDataAllowed(allowDataConsumption);
        }
    }

    /**
     * Returns the video's size formatted for display, or an empty string when the mission id is
     * unknown.
     */
    public String getUploadMissionDataConsumption(Long missionId) {
        UploadMission mission = missions.get(missionId);
        String result = "";
        if (mission != null) {
            VideoItem item = mission.getVideoItem();
            Long fileSize = item.getFileSize();
            result = SizeFormatter.formatFileSize(appContext, fileSize);
        }
        return result;
    }

    /**
     * Tells the SDK's upload listener that a mission was created, passing status code 10005; does
     * nothing when the mission, its upload item or the listener is missing.
     */
    private void notifyMissionCreate(UploadMission mission) {
        if (mission == null) {
            return;
        }

        UploadItem uploadItem = mission.getUploadItem();
        if (uploadItem == null) {
            return;
        }
        XunleiUploadListener uploadListener
                = XunleiShortVideoSdkImpl.getInstance().getUploadListener();

        if (uploadListener != null) {
            // The outgoing mission object is created once per mission and reused by every later
            // notify call, so fields set here stay in place unless a later call overwrites them.
            if (mission.mOutMission == null) {
                mission.mOutMission = new XunleiUploadMission();
            }
            mission.mOutMission.mVideoId = mission.mVideoId;
            mission.mOutMission.mFilePath = uploadItem.getFileAbsolutePath();
            mission.mOutMission.mTime = uploadItem.getUploadTime();
            mission.mOutMission.mStatusCode = 10005;
            mission.mOutMission.mSummary = mission.getUploadItem().getFileSummary();
            mission.mOutMission.mTitle = mission.getUploadItem().getTitle();
            mission.mOutMission.mDuration = mission.getVideoItem().getDuration();
            mission.mOutMission.mThumbnail = mission.getVideoItem().getThumbnail();
            // The upload time serves as the mission id seen by listeners, so two missions created
            // in the same millisecond would report the same id.
            mission.mOutMission.mMissionId = mission.getUploadItem().getUploadTime();
            new StringBuilder("xunleiUploadMission: ").append(mission.mOutMission).append("duration: ")
                    .append(mission.mOutMission.mDuration).append(" title;").append(mission.mOutMission.mTitle)
                    .append(" :summary: ").append(mission.mOutMission.mSummary);
            uploadListener.onMissionCreate(mission.mOutMission);
        }
    }

    /**
     * Sends progress with status code 10004 to the progress listener; it does not set the video id
     * or summary, so the values from earlier calls remain.
     */
    final void notifyProgress(UploadMission mission) {
        if (mission == null) {
            return;
        }
        XunleiUploadProgressListener listener
                = XunleiShortVideoSdkImpl.getInstance().getUploadProgressListener();

        if (listener != null) {
            UploadItem uploadItem = mission.getUploadItem();
            if (mission.mOutMission == null) {
                mission.mOutMission = new XunleiUploadMission();
            }
            mission.mOutMission.mFilePath = uploadItem.getFileAbsolutePath();
            mission.mOutMission.mTime = uploadItem.getUploadTime();
            mission.mOutMission.mStatusCode = 10004;
            // Progress is read from the upload item, so the listener sees whatever value was last
            // stored there.
            mission.mOutMission.mProgress = uploadItem.getUploadProgress();
            mission.mOutMission.mDuration = mission.getVideoItem().getDuration();
            mission.mOutMission.mTitle = uploadItem.getTitle();
            mission.mOutMission.mThumbnail = mission.getVideoItem().getThumbnail();
            mission.mOutMission.mMissionId = mission.getUploadItem().getUploadTime();
            new StringBuilder("xunleiUploadMission: ").append(mission.mOutMission).append("duration: ")
                    .append(mission.mOutMission.mDuration);
            listener.uploadProgress(mission.mOutMission);
        }
    }


    /**
     * A null list is ignored; otherwise each mission is notified with the same status code.
     */
    private void notifyCompleteAll(List<UploadMission> missionList, int statusCode) {
        if (missionList != null) {
            for (UploadMission mission : missionList) {
                notifyComplete(mission, statusCode);

            }
        }
    }


    /**
     * Passes the final status code to the SDK's upload listener, carrying the video id stored on
     * the mission, which is set only when a commit reply names one.
     */
    private void notifyComplete(UploadMission mission, int statusCode) {
        if (mission == null) {
            return;
        }
        UploadItem uploadItem = mission.getUploadItem();
        if (uploadItem == null) {
            return;
        }
        XunleiUploadListener uploadListener
                = XunleiShortVideoSdkImpl.getInstance().getUploadListener();
        if (uploadListener != null) {
            if (mission.mOutMission == null) {
                mission.mOutMission = new XunleiUploadMission();
            }
            mission.mOutMission.mVideoId = mission.mVideoId;
            mission.mOutMission.mFilePath = uploadItem.getFileAbsolutePath();
            mission.mOutMission.mTime = uploadItem.getUploadTime();
            mission.mOutMission.mStatusCode = statusCode;
            mission.mOutMission.mTitle = mission.getUploadItem().getTitle();
            mission.mOutMission.mThumbnail = mission.getVideoItem().getThumbnail();
            mission.mOutMission.mMissionId = mission.getUploadItem().getUploadTime();
            uploadListener.onComplete(mission.mOutMission);
        }
    }

    /**
     * Logs one analytics event per call, using the given mission's video and source even when the
     * outcome covers a whole batch.
     */
    final void reportUploadResult(UploadMission mission, String type, String resultCode,
                                  String step, String videoId) {
        UploadItem item = mission.getUploadItem();
        // Elapsed time is now minus the upload time; an upload stamped at 1,000 ms and reported at
        // 61,000 ms gives 60,000 ms.
        long useTime = System.currentTimeMillis() - item.getUploadTime();
        Hubble.onEvent(new UploadSuccess(mission.getVideoItem(), type, useTime, mission.getFrom(),
                videoId, step, resultCode));
    }

}

/*
 * A screen that previews a recorded Qupai project with a filter and MV effects and then publishes
 * it. loadDataAsync reads the project file named by the URI and builds the Qupai session, project
 * client, player, editor session and the filter and MV mediators, then draws the preview on a
 * SurfaceView. Publishing takes two passes through onPublishClick. The first tap renders the
 * project to an mp4 through RenderTaskManager behind a progress dialog, and the output goes to
 * VideoRecordSaveTask on a worker thread; loadVideoItem posts EventData, whose main-thread handler
 * replays the tap. The second pass checks the network, reports, sets the workspace flags, queues
 * the VideoItem with VideoUploadManager and finishes with RESULT_OK.
 */
package com.cyvolio.shortvideolib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CommonHelper;
import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.asset.AssetRepositoryClient;
import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.engine.session.MovieExportOptions;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.frontend.android.RenderTask;
import com.duanqu.qupai.license.LicenseMessage;
import com.duanqu.qupai.media.android.ProjectPlayer;
import com.duanqu.qupai.media.android.ProjectPlayerControl;
import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.ProjectUtil;
import com.duanqu.qupai.project.UIEditorPage;
import com.duanqu.qupai.project.UIMode;
import com.duanqu.qupai.project.WorkspaceClient;
import com.duanqu.qupai.render.RenderTaskManager;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.stage.android.BitmapLoader;
import com.duanqu.qupai.stage.android.Stage;
import com.duanqu.qupai.stage.android.StageHost;
import com.duanqu.qupaiui.common.XunleiAlertDialog;
import com.duanqu.qupaiui.editor.EditorAction;
import com.duanqu.qupaiui.editor.EditorSession;
import com.duanqu.qupaiui.editor.MVChooserMediator2;
import com.duanqu.qupaiui.editor.ProjectClientDelegate;
import com.duanqu.qupaiui.editor.VideoScaleHelper;
import com.duanqu.qupaiui.render.RenderConf;
import com.duanqu.qupaiui.render.RenderConfImpl;
import com.duanqu.qupaiui.render.SceneFactoryClientImpl;
import com.duanqu.qupaiui.session.VideoSessionClientFactoryImpl;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.SdkConfig;
import com.cyvolio.shortvideolib.fragment.VideoEditMiscFragment;
import com.cyvolio.shortvideolib.fragment.VideoEditThumb2Fragment;
import com.cyvolio.shortvideolib.fragment.VideoEditTitleFragment;
import com.cyvolio.shortvideolib.login.LoginSDKManager;
import com.cyvolio.shortvideolib.model.SettingManager;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.VideoItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;
import com.cyvolio.shortvideolib.provider.dao.scan.AppScanConfig;
import com.cyvolio.shortvideolib.upload.VideoMiscConfig;
import com.cyvolio.shortvideolib.upload.VideoUploadManager;
import com.cyvolio.shortvideolib.upload.VideoWorkSpaceConfig;
import com.cyvolio.shortvideolib.upload.VideoWorkSpaceManager;
import com.cyvolio.shortvideolib.upload.check.XunleiUploadCheckManager;
import com.cyvolio.shortvideolib.upload.scan.AppScanConfigManager;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.utils.DeviceUtils;
import com.cyvolio.shortvideolib.utils.NetworkUtils;
import com.cyvolio.shortvideolib.utils.SizeFormatter;
import com.cyvolio.shortvideolib.utils.StringUtils;
import com.cyvolio.shortvideolib.utils.ToastManager;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.VideoSliceConfig;
import com.cyvolio.shortvideolib.video.third.QupaiFilterChooseMediator;
import com.cyvolio.shortvideolib.view.dialog.VideoPublishProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带滤镜和MV效果的页面，
 * 只实现了发布要用的东西
 */
public class VideoPublishLocal3Activity extends VideoPublishBase2Activity
        implements
            ProjectClient.OnChangeListener, ProjectPlayer.OnProgressCallback,
            RenderTaskManager.OnRenderTaskListener {

    private static final String LOG_TAG = VideoPublishLocal3Activity.class
            .getSimpleName();

    /**
     * These keys are shared by the launching intent, initFromIntent, saveInstance and
     * initFromSaveInstance, so a restored screen reads the same extras it was started with.
     */
    protected static final String EXTRA_SHORT_VIDEO = "short_video";
    protected static final String EXTRA_VIDEO_PROJECT = "project";

    // video player private variables
    private Stage mStage;
    private StageHost mStageHost;
    private ProjectPlayerControl mPlayerControl;
    private SurfaceView mSurfaceView;

    // parts
    QupaiFilterChooseMediator mFilterMediator;
    MVChooserMediator2 mMvMediator;
    boolean mStateChanged;

    // video processor private variables
    private RenderTaskManager mRenderTaskManager;
    /**
     * Set only by setContainerVisible(true); the render callbacks write progress into it, so it
     * must exist before rendering reports progress.
     */
    private VideoPublishProgressDialog mProgressDialog;

    private VideoSessionCreateInfo mSessionCreateInfo;

    /**
     * Read from the project file in loadDataAsync; it may be null when the file can't be read, and
     * then the screen finishes.
     */
    Project mProject;
    ProjectClient mProjectClient;
    private ProjectClientDelegate mProjectClientDelegate;
    CommonHelper mCommonHelper;

    private AssetRepository mAssetRepository;
    private AssetRepositoryClient mAssetRepositoryClient;
    private VideoSessionClient mSessionClient;
    private ProjectConnection mProjectConnection;

    EditorSession mEditorSession;
    /**
     * Must be set from the intent or saved state before loadDataAsync, which reads its path to
     * find the project file.
     */
    private Uri mProjectUri;
    /**
     * Carries the chosen cover (index, total, offset) and the publish flags; whether its path
     * names an existing file decides which branch onPublishClick takes.
     */
    VideoWorkSpaceConfig mWorkSpaceConfig;

    private RenderConf mRenderConf;
    protected TextView mBtnChooseMv;
    private TextView mMvCancelBtn;
    private TextView mMvCompleteBtn;
    protected LinearLayout mBottomOpBar;


    protected LinearLayout mMvChooseContainer;



    /**
     * Read once from the filter mediator at the end of loadDataAsync.
     */
    int mFilterCount;
    protected FrameLayout mFilterOpLayer;

    /**
     * Set by each startRender call and read back in onRenderTaskCompletion, so it names the file
     * of the most recent render.
     */
    private String mRecorderOutputPath;
    /**
     * Null until loadVideoItem finds a stored record for the rendered path; the upload half of
     * onPublishClick runs only when it is set.
     */
    private VideoItem mVideoItem;
    private String mVideoPath;
    private UploadItem mUploadItem;

    private VideoUploadManager mUploadManager;

    private Long mUserId;

    /** 是否已显示 **/
    private boolean mResumed = false;

    protected TextView mFilterNameTv;
    private LinearLayout mScrollTipsLayout;


    private EditorAction mEditorAction;
    /** Set once a swipe has switched the filter, so that one drag switches it once. */
    boolean mReady;

    /** 是否正在发布中 【用于控制发布过程的防误触】 **/
    private AtomicBoolean mIsPublishing = new AtomicBoolean(false);
    /** 是否忙 **/
    private AtomicBoolean mIsBusy = new AtomicBoolean(false);
    boolean mReportFlag = false;

    // video player private variables
    private RecyclerView mEffectList;

    /**
     * Zero means no filter: reportFilterClick then reports null, and the publish report sends
     * mFilterIndex != 0 as its filter flag.
     */
    int mFilterIndex = 0;

    /**
     * 处理子线程触发的OSG线程的接口回调
     */
    private final EditorAction.Executor mEditorActionExecutor = new PublishEditorActionExecutor(this);

    /**
     * Uses the GestureDetector constructor without a Context; swipe events go to
     * FilterSwipeGestureListener.
     */
    final GestureDetector mGestureDetector = new GestureDetector(new FilterSwipeGestureListener(this));

    /**
     * An empty marker event; loadVideoItem posts it on both its found and not-found paths, so
     * onEventMainThread(EventData) always runs after a lookup.
     */
    public static class EventData {
    }

    public static class TrimEventData {
    }

    /**
     * These package-level static bridges let helper classes reach the private methods applyFilter,
     * insertVideoRecord and initViews without making them wider.
     */
    static void callApplyFilter(VideoPublishLocal3Activity activity, int index, long delayMs) {
        activity.applyFilter(index, delayMs);
    }

    static void callInsertVideoRecord(VideoPublishLocal3Activity activity, String path, long duration) {
        activity.insertVideoRecord(path, duration);
    }

    static void callInitViews(VideoPublishLocal3Activity activity) {
        activity.initViews();
    }

    /**
     * Packs the video, the topic string and the project URI into the intent; the project URI is
     * what loadDataAsync later opens.
     */
    public static void startActivityForResult(final Activity activity,
            final ShortVideo video, Uri project,String topic, final int requestCode) {
        final Intent intent = new Intent(activity,
                VideoPublishLocal3Activity.class);
        intent.putExtra(EXTRA_SHORT_VIDEO, video);
        intent.putExtra("topic", topic);
        intent.putExtra(EXTRA_VIDEO_PROJECT, project);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUploadManager = VideoUploadManager.getInstance(this);
        mWorkSpaceConfig = VideoWorkSpaceManager.getInstance(this).getConfig("", VideoWorkSpaceManager.VideoType.local);
        this.mUserId = Long.valueOf(LoginSDKManager.getInstance(this).getUserId());
        mCommonHelper = CommonHelper.getInstance();
        // Despite its name, this builds the whole editing pipeline on the calling thread; only the
        // MV list load and the thumbnail load below go to other threads.
        loadDataAsync();

        // The thumbnail helper is created here, and onAction recreates it if it is null before
        // asking for a cover frame.
        initThumbnaiHelper();

        CustomThreadPool.asyncWork(new ThumbnailLoadTask(this));

    }

    @Override
    protected int geContentViewId() {
        return R.layout.activity_video_publish_local;
    }

    @Override
    public void onBackPressed() {
        // While the MV chooser is open, Back only closes it and the screen stays.
        if (isMVMode()) {
            hideMV();
            return;
        }

        super.onBackPressed();
        return;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The delegate fans project changes out to this screen and to the filter mediator, which
        // loadDataAsync also adds to it.
        mProjectClientDelegate.addOnChangeListenerUnique(this);
        mProjectClient.onStart();
        mEditorSession.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The asset repository connects before onChange refreshes the player, and onPause
        // disconnects it after the player and editor session pause, so each start is matched by a
        // stop in reverse order.
        mAssetRepositoryClient.connect();
        // Pushes the current project into the player on every resume.
        onChange(mProjectClient);
        mResumed = true;

        mPlayerControl.onStart();
        mPlayerControl.onResume();
        mEditorSession.onResume();

        mEditorAction.onResume();
    }

    @Override
    protected void onPause() {
        // Cleared first so that nothing treats the screen as shown while the player and session
        // are being paused.
        mResumed = false;
        mPlayerControl.onPause();
        mPlayerControl.onStop();
        mEditorSession.onPause();

        mAssetRepositoryClient.disconnect();


        mEditorAction.onPause();

        // The filter index that loadDataAsync restores is read from this same helper.
        mCommonHelper.save();

        super.onPause();
    }

    @Override
    protected void onStop() {
        mEditorSession.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the project client it was fed from.
        mPlayerControl.onDestroy();
        mProjectClient.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 carries the chosen cover: its index, the total and the time offset go into
        // the workspace config used at publish.
        if (requestCode == 102
                && resultCode == RESULT_OK && data != null) {
            VideoSliceConfig config = (VideoSliceConfig) data
                    .getSerializableExtra(VideoSliceConfig.VIDEO_SLICE_CONFIG);
            mWorkSpaceConfig.setIndex(config.getIndex());
            mWorkSpaceConfig.setTotal(config.getTotal());
            mWorkSpaceConfig.setCoverOffset(config.getTime());
        }
        // Request 103 replaces the misc settings (original flag, fans-only) that the publish step
        // reads.
        if (requestCode == 103
                && resultCode == RESULT_OK && data != null) {
            mMiscConfig = (VideoMiscConfig) data
                    .getSerializableExtra(VideoMiscConfig.VIDEO_MISC_CONFIG);
        }

        // Request 2 returns an already rendered file; it is saved through the same path as a
        // finished render, with duration defaulting to 0 when absent.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                long duration = data.getLongExtra("duration", 0);
                String path = data
                        .getStringExtra("path");
                File f = new File(path);
                String absolutePath = f.getAbsolutePath();
                saveRenderedVideo(duration, absolutePath);
            }

        }
    }

    @Override
    public void onAction(int position, int resultCode, Intent data) {
        super.onAction(position, resultCode, data);
        // The in-page fragments return with resultCode 2, not RESULT_OK, so these checks differ
        // from the ones in onActivityResult.
        if (position == 102
                && resultCode == 2
                && data != null) {
            VideoSliceConfig config = (VideoSliceConfig) data
                    .getSerializableExtra(VideoSliceConfig.VIDEO_SLICE_CONFIG);
            int newIndex = config.getIndex();
            mWorkSpaceConfig.setIndex(newIndex);
            // A cover thumbnail is fetched only when the index differs from
            // SdkConfig.DEFAULT_INDEX, and the helper is created lazily if it is missing.
            if (newIndex != SdkConfig.DEFAULT_INDEX) {
                if (mThumbnailHelper == null) {
                    initThumbnaiHelper();
                }
                mThumbnailHelper.getThumbnail(mVideoPath, config.getIndex(), 6);
            }
            mWorkSpaceConfig.setTotal(config.getTotal());
            mWorkSpaceConfig.setCoverOffset(config.getTime());
            new StringBuilder("choose cover with index=").append(newIndex).append("  timestamp=")
                    .append(mWorkSpaceConfig.getCoverOffset()).append(" file=").append(mWorkSpaceConfig.getPath());
        }

        // Same misc-config handover as request 103 above, but arriving from an in-page fragment.
        if (position == 103
                && resultCode == 2
                && data != null) {
            // 恢复前一页的设置
            mMiscConfig = (VideoMiscConfig) data
                    .getSerializableExtra(VideoMiscConfig.VIDEO_MISC_CONFIG);
        }
    }

    /**
     * Mirrors initFromIntent; each key is present only if saveInstance found a non-null value.
     */
    @Override
    protected void initFromSaveInstance(Bundle bundle) {
        mVideo = (ShortVideo) bundle.getSerializable(EXTRA_SHORT_VIDEO);
        mProjectUri = bundle.getParcelable(EXTRA_VIDEO_PROJECT);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        mVideo = (ShortVideo) intent.getSerializableExtra(EXTRA_SHORT_VIDEO);
        mProjectUri = intent.getParcelableExtra(EXTRA_VIDEO_PROJECT);
    }

    @Override
    protected void saveInstance(Bundle bundle) {
        if (null != mVideo) {
            bundle.putSerializable(EXTRA_SHORT_VIDEO, mVideo);
        }
        if (null != mProjectUri) {
            bundle.putParcelable(EXTRA_VIDEO_PROJECT, mProjectUri);
        }
    }

    @Override
    protected void onViewClick(final View v) {
        // The cover, topic and title buttons only report here with the "shoot" label; the two MV
        // buttons both just close the chooser.
        if (v.getId() == R.id.publish) {
            onPublishClick();
        } else if (v.getId() == R.id.known) {
            // Dismissing the tips also records that the first visit is over, so postInitUI keeps
            // the tips hidden next time.
            this.mScrollTipsLayout.setVisibility(View.GONE);
            SettingManager.setFirstEnterVideoEdit(false);
        } else if (v.getId() == R.id.cover) {
            mReport.reportClickEditCover("shoot");
        } else if (v.getId() == R.id.topic) {
            mReport.reportEditTagClick("shoot");
        } else if (v.getId() == R.id.edit) {
            mReport.reportEditTitleClick("shoot");
        } else if (v.getId() == R.id.xl_mv_cancel || v.getId() == R.id.xl_mv_complete) {
            hideMV();
        }
    }

    /**
     * The MV mode is taken from the chooser container's visibility alone, with no separate flag.
     */
    protected boolean isMVMode() {
        return this.mMvChooseContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Swaps the chooser back for the bottom bar; when the chooser is already hidden, nothing
     * changes.
     */
    protected void hideMV() {
        if (this.mMvChooseContainer.getVisibility()
                == android.view.View.VISIBLE) {
            this.mBottomOpBar.setVisibility(View.VISIBLE);
            this.mMvChooseContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Login is checked on every pass. With no rendered file yet the method renders and returns;
     * with the file in place it continues to the network check and the upload.
     */
    private void onPublishClick() {
        String title;
        if (!LoginSDKManager.getInstance(VideoPublishLocal3Activity.this)
                .isLogined()) {
            ToastManager.showBottomToast(getApplicationContext(),
                    ToastManager.XLToastType.XLTOAST_TYPE_NONE, "您还没登录，请先登录！");
            return;
        } else {
            // Null topic and title become empty strings, since Java would otherwise turn a null
            // into the text "null" when joining them; for example, topic null and title "abc" give
            // "abc", not "nullabc".
            mDefaultTopic = null != mDefaultTopic ? mDefaultTopic : "";
            mTitle = null != mTitle ? mTitle : "";
            title = StringUtils.replaceBackSpace(mDefaultTopic + mTitle);
            // The render branch is taken whenever the workspace path is empty or names no file,
            // and the method returns right after it.
            if (isFileExists(mWorkSpaceConfig.getPath()) == false) {
                // mIsPublishing is claimed with getAndSet so a second tap while rendering starts
                // nothing; it is cleared in onEventMainThread(EventData) or when rendering
                // fails, so a later tap can retry.
                if (mIsPublishing.getAndSet(true) == false) {
                    // 0. 停止预览
                    mPlayerControl.stop();

                    // 1. 先存盘
                    mProjectConnection.saveProject(UIMode.EDITOR);

                    // 2. 引擎销毁。
                    mEditorSession.onStop();

                    // 3. 启动渲染
                    this.startRender(0, 100);

                    // 4. 启动渲染管理器: 进度条通过这里返回。
                    mRenderTaskManager.start();

                    this.setContainerVisible(true);
                }
                return;
            }

            // The network is checked only on the pass that goes on to upload.
            if (!NetworkUtils.hasInternet(getApplicationContext())) {
                ToastManager.showNoNetworkToast(this);
                return;
            }
        }

        // If loadVideoItem found no stored record, the tap does nothing more here.
        if (mVideoItem != null) {
            mReport.reportPublishClick(
                    mVideoItem.getGcid(), "shoot",
                    mDefaultTopic, mCoverSelected.get(),
                    mFilterIndex != 0, mReportFlag);

            // Each boolean from the misc config maps to one of two workspace constants.
            mWorkSpaceConfig.setOriginal(mMiscConfig.isOrigin() ? VideoWorkSpaceConfig.WORK_SPACE_MISC_ORIGINAL : VideoWorkSpaceConfig.WORK_SPACE_MISC_ORIGINAL_NOT);
            mWorkSpaceConfig
                    .setEncryptType(mMiscConfig.isOnlyToFans() ? VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ONLYFANS : VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ALL);
            mWorkSpaceConfig.setUploadType("ps");

            // On a mobile network the upload waits for the dialog that shows the file size;
            // otherwise it starts at once.
            if (NetworkUtils
                    .isMobileNetwork(getApplicationContext())) {
                showDataConsumptionDialog(
                        VideoPublishLocal3Activity.this,
                        mVideoItem, mTitle, mDefaultTopic,
                        new DataConsumptionConfirmedCallback(this));
            } else {
                initViews();

            }
        }
    }

    /**
     * The thumbnail must be on the item before the upload request, and the screen closes right
     * after queuing it with RESULT_OK.
     */
    private void initViews() {
        mVideoItem.setThumbnail(mVideoThumbnail);

        mUploadManager.request(mVideoItem, mTitle, mDefaultTopic,
                "shoot");
        new StringBuilder("正在上传视频：").append(mVideoItem
                .getFileAbsolutePath());

        setResult(Activity.RESULT_OK);
        finish();
    }

    // *************************** Fragment **************************************

    @Override
    protected Fragment createFragment(int action) {
        // Action codes: 100 topic, 101 title, 102 cover, 103 misc settings; any other code returns
        // null.
        Fragment f = null;

        switch (action) {
            case 100:
                f = VideoEditTitleFragment.newTopicInstance(mDefaultTopic, "",
                        "", action);
                break;
            case 101:
                // The MV chooser is closed before the title editor opens over the screen.
                hideMV();
                f = VideoEditTitleFragment
                        .newTitleInstance(mTitle, "", "", action);
                break;
            // With no workspace config, the cover page starts from index 0.
            case 102:
                f = VideoEditThumb2Fragment
                        .newInstance(
                                mProjectUri,
                                action,
                                mWorkSpaceConfig != null
                                        ? mWorkSpaceConfig
                                        .getIndex()
                                        : 0);
                break;
            case 103:
                VideoMiscConfig config = VideoMiscConfig
                        .copy(mMiscConfig);
                f = VideoEditMiscFragment.newInstance(mVideo, config,
                        action);
                break;
            default:
                break;
        }

        return f;
    }

    // *************************** end Fragment **********************************
    @Override
    protected void postInitUI() {
        // This must run before loadDataAsync, which uses mFilterOpLayer, mBtnChooseMv and
        // mMvChooseContainer that are looked up here.
        mBottomOpBar = (LinearLayout) findViewById(R.id.bottom_opbar);

        mMvChooseContainer = (LinearLayout) findViewById(R.id.effect_chooser_container);
        mBtnChooseMv = (TextView) findViewById(R.id.mv);
        mFilterOpLayer = (FrameLayout) findViewById(R.id.filter);
        mFilterNameTv = (TextView) findViewById(R.id.filterName);
        mMvCancelBtn = (TextView) findViewById(R.id.xl_mv_cancel);
        mMvCompleteBtn = (TextView) findViewById(R.id.xl_mv_complete);


        this.mScrollTipsLayout = (LinearLayout) findViewById(R.id.horizontal_scroll_tips);
        TextView v = (TextView) this.findViewById(R.id.known);
        // The swipe tips show only on the first visit, and tapping either the panel or the known
        // button routes to onViewClick.
        if (SettingManager.isFirstEnterVideoEdit()) {
            this.mScrollTipsLayout.setVisibility(View.VISIBLE);
            this.mScrollTipsLayout.setOnClickListener(this);
            v.setOnClickListener(this);
        } else {
            this.mScrollTipsLayout.setVisibility(View.GONE);
        }

        this.mMvCancelBtn.setOnClickListener(this);
        this.mMvCompleteBtn.setOnClickListener(this);

    }

    @Override
    protected void postLoadData() {
        // These are the default misc settings until a fragment returns replacements under request
        // or action 103.
        mMiscConfig = new VideoMiscConfig("", true, false, "");
    }

    /**
     * A null or empty path counts as missing, which sends onPublishClick into rendering.
     */
    private boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();

    }

    /**
     * Looks up the stored record by path, makes sure it has a gcid, then finds any upload record,
     * first by gcid and then by path.
     */
    final void loadVideoItem(String path) {
        mVideoPath = path;
        VideoItemDataUtils dbUtil = new VideoItemDataUtils(
                VideoItem.class);
        UploadItemDataUtils uploadDbUtil = new UploadItemDataUtils(
                UploadItem.class);
        List<VideoItem> videoItems = dbUtil.loadByPath(mVideoPath);
        // With no record the method still posts EventData, so the main thread clears the progress
        // dialog and the publishing flag.
        if (videoItems.isEmpty()) {
            // something wrong happened, do nothing but log it
            DebugLog.d(LOG_TAG,
                    "something wrong happened, leave it be!");
            EventBus.getDefault().post(new EventData());
            return;
        }
        // get(0) runs only when the list has at least one stored record.
        mVideoItem = videoItems.get(0);
        // A missing gcid is computed from the file on disk; if it is still empty, the gcid lookup
        // is skipped and only the path lookup runs.
        if (TextUtils.isEmpty(mVideoItem.getGcid())) {
            mVideoItem.setGcid(DeviceUtils.calcGcid(mVideoItem
                    .getFileAbsolutePath()));
        }
        List<UploadItem> uploadItems = null;
        if (!TextUtils.isEmpty(mVideoItem.getGcid())) {
            uploadItems = uploadDbUtil.loadByGcid(mVideoItem
                    .getGcid());
        }
        // Falls back to the path when the gcid gave nothing; mUploadItem stays as it was when both
        // lookups are empty.
        if (uploadItems == null || uploadItems.isEmpty()) {
            // then we try the path
            uploadItems = uploadDbUtil.loadByPath(mVideoPath);
            if (uploadItems != null && !uploadItems.isEmpty()) {
                mUploadItem = uploadItems.get(0);
            }
        } else {
            mUploadItem = uploadItems.get(0);
        }
        EventBus.getDefault().post(new EventData());
    }



    @Override
    public void onProgress(ProjectPlayer player, long us) {
    }

    @Override
    public void onRenderTaskError(LicenseMessage lm) {
        // On error the progress dialog is dismissed and preview restarts. mIsPublishing is
        // cleared here, so a later tap can start publishing again.
        this.setContainerVisible(false);
        mIsPublishing.set(false);
        mPlayerControl.start();
        ToastManager.showBottomToast(this, ToastManager.XLToastType.XLTOAST_TYPE_NONE, getResources().getString(R.string.xlshortvideo_video_publish_render_error));
        mReport.reportEditDone("shoot", false);
    }

    @Override
    public void onRenderTaskProgress(int progress) {
        mProgressDialog.setProgress(progress);
    }

    /**
     * The progress is forced to 100, the preview restarts, and the output is saved with its
     * duration turned from nanoseconds to milliseconds, so 15,000,000,000 ns gives 15000 ms.
     */
    @Override
    public void onRenderTaskCompletion(long takeTime) {
        mProgressDialog.setProgress(100);
        mPlayerControl.start();
        mReport.reportEditDone("shoot", true);
        saveRenderedVideo(mProject.getDurationNano() / 1000000, new File(mRecorderOutputPath).getAbsolutePath());

        // Runs right after the save task is queued, with the new output path passed in.
        XunleiUploadCheckManager checkManager = new XunleiUploadCheckManager();
        checkManager.deleteHistoryVideos(mRecorderOutputPath);
    }

    /**
     * The message is the formatted file size put into the dialog's template string; confirm and
     * cancel each get their own listener.
     */
    private void showDataConsumptionDialog(final Activity activity,
                                           final VideoItem video, String title, String topic,
                                           final OnDataConsumptionClicked callback) {
        XunleiAlertDialog dialog = new XunleiAlertDialog(this);
        String size = SizeFormatter
                .formatFileSize(activity, video.getFileSize());
        dialog.setTitle(R.string.xlshortvideo_video_data_consumption_dialog_title);
        dialog.setMessage(String.format(activity.getResources().getString(
                R.string.xlshortvideo_video_data_consumption_dialog_message), size));
        dialog.setConfirmButtonText(R.string.xlshortvideo_video_data_consumption_confirm);
        // The confirm listener receives the callback given by the caller, so onPublishClick
        // decides what happens after confirmation.
        dialog.setOnClickConfirmButtonListener(new DataConsumptionConfirmListener(this, callback));
        dialog.setOnClickCancelButtonListener(new DataConsumptionCancelListener(this));
        dialog.show();
    }

    /**
     * The record is written off the main thread; both finished renders and request 2 results come
     * through here.
     */
    private void saveRenderedVideo(final long durationMs, final String path) {
        CustomThreadPool.asyncWork(new VideoRecordSaveTask(this, path, durationMs));

    }

    private void loadDataAsync() {

        // 1.1 创建 VideoSessionClient

        mSessionClient = new VideoSessionClientFactoryImpl()
                .createSessionClient(this, null);

        // The workspace and the project connection come from the session client, and saveProject
        // in onPublishClick goes through this connection.
        WorkspaceClient wc = mSessionClient.createWorkspace(this);

        mProjectConnection = new ProjectConnection(wc);

        {
            mEditorAction = new EditorAction(mEditorActionExecutor);
        }

        // 1.2 获取 AssetRepository
        mAssetRepository = mSessionClient.getAssetRepository();

        // The create info supplies the watermark and the export options that startRender uses.
        mSessionCreateInfo = mSessionClient.getCreateInfo();

        SceneFactoryClientImpl scc = new SceneFactoryClientImpl(this,
                mAssetRepository, mSessionClient.getJSONSupport());
        SoundProjectFactoryClient spc = new SoundProjectFactoryClient(
                mAssetRepository);

        mStageHost = new StageHost.Builder()
                .addBitmapResolver(new BitmapLoader(this)).get();

        // The URI's path is read as a local file; a null mProjectUri would fail here.
        String projectPath = mProjectUri.getPath();

        File projectFile = new File(projectPath);
        mProject = ProjectUtil.readProject(projectFile,
                mSessionClient.getJSONSupport());
        // A project that reads back is tied to its own folder, so relative assets resolve against
        // the project file's directory.
        if (mProject != null) {
            mProject.setProjectDir(projectFile.getParentFile(), projectFile);
            mProjectConnection.setProject(mProject);
        } else {
            finish();
        }
        // Used to edit the project
        mProjectClient = new ProjectClient(mProjectConnection,
                mAssetRepository, scc, spc, mSessionClient.getJSONSupport());
        // A project that can't be read closes the screen; setup still runs to the end with no
        // duration limit.
        mProjectClient.setDurationLimit(mProject != null ? mProject.getDurationNano() : 0);

        // The project client and the render config get the same frame rate from the session's
        // project options.
        mProjectClient.setVideoFramerate(mSessionClient.getProjectOptions().videoFrameRate);

        // All change listeners go through this delegate, which is itself the client's single
        // listener.
        mProjectClientDelegate = new ProjectClientDelegate(mProjectClient);

        // video asset and effects cache manager, using the same AssetRepository
        mAssetRepositoryClient = new AssetRepositoryClient(mAssetRepository);

        // One StageHost backs both the preview player and every RenderTask, so preview and export
        // share the same bitmap resolver.
        mPlayerControl = new ProjectPlayerControl(mStageHost);
        mPlayerControl.setOnProgressCallback(this);

        mProjectClient.setOnChangeListener(mProjectClientDelegate);

        // render configuration for the project
        mRenderConf = new RenderConfImpl(mProject, scc, spc, mSessionClient.getJSONSupport());

        mRenderConf.setVideoFrameRate(mSessionClient.getProjectOptions().videoFrameRate);

        // The render config takes its limit in milliseconds while the project client takes
        // nanoseconds; a missing project gives 0 for both.
        mRenderConf.setDurationLimit(TimeUnit.NANOSECONDS.toMillis(mProject != null ? mProject
                .getDurationNano() : 0));
        mEditorSession = new EditorSession(this, mPlayerControl,
                mAssetRepository, mRenderConf, mSessionClient
                .getPageNavigator(), mProjectClient);

        // The stage is realized on the shared host before the surface is attached to the player.
        mStage = new Stage(mStageHost);
        mStage.realize();

        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        //预览视频比例考虑导入视频的比例
        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();

        VideoScaleHelper videoScaleHelper = new VideoScaleHelper();
        videoScaleHelper.setVideoWidthAndHeight(mProjectClient.getVideoWidth(), mProjectClient.getVideoHeight())
            .setScreenWidthAndHeight(screenWidth, screenHeight)
            .generateDisplayLayoutParams(surfaceParams);

        // The player draws straight into this SurfaceView's holder.
        SurfaceHolder mSurfaceHolder = mSurfaceView.getHolder();
        mPlayerControl.getImpl().setSurface(mSurfaceHolder);

        // init parts: filterMediator and mvMediator
        mEffectList = ((RecyclerView) findViewById(R.id.effect_list_mv));

        mFilterMediator = new QupaiFilterChooseMediator(mProjectClient,
                mAssetRepository);
        // The filter mediator follows project changes through the delegate, next to this screen's
        // own listener.
        mProjectClientDelegate.addOnChangeListener(mFilterMediator);

        mMvMediator = new MVChooserMediator2(this, mEffectList,
                mEditorSession, mProjectClientDelegate,
                mAssetRepositoryClient);



        // MV item clicks and MV use are handled by separate listener classes that hold this
        // activity.
        mMvMediator.setMVItemClickListener(new MvItemClickListener(this));
        mMvMediator.setOnUseMvListener(new UseMvListener(this));
        // The server MV list loads on a plain new Thread, not on CustomThreadPool.
        this.startBackgroundTask();

        // Both parts must be registered before updatePlayer so that the active page can apply
        // them.
        mEditorSession.setPart(UIEditorPage.FILTER_EFFECT, mFilterMediator);
        mEditorSession.setPart(UIEditorPage.MV, mMvMediator);

        // Integer.MAX_VALUE is the same position that onChange(ProjectClient) passes.
        mEditorSession.updatePlayer(Integer.MAX_VALUE);
        mPlayerControl.start();

        // A non-zero stored index restores the last filter, and its name label fades out over 3000
        // ms.
        if(this.mCommonHelper.filterIndex != 0) {
            this.applyFilter(this.mCommonHelper.filterIndex, 3000);
        }

        // The render manager exists from setup on, but it is started only on a publish tap.
        mRenderTaskManager = new RenderTaskManager(getApplicationContext());
        mRenderTaskManager.setOnRenderTaskListener(this);

        // The count is read after the mediator is built and before the touch listener that may use
        // it is set.
        this.mFilterCount = this.mFilterMediator.getCount();
        this.mFilterOpLayer.setOnTouchListener(new FilterTouchListener(this));
        mBtnChooseMv.setOnClickListener(new ChooseMvClickListener(this));

        // The chooser starts hidden, so isMVMode is false until the MV button opens it.
        this.mMvChooseContainer.setVisibility(View.GONE);

        // File.mkdir creates only the last directory in the path.
        ensureRecorderDir();
    }

    private void startBackgroundTask() {
        ServerMvListLoadTask task = new ServerMvListLoadTask(this);

        new Thread(task).start();
    }

    /**
     * Selecting a filter also resets the MV chooser to position 0 and makes the filter page the
     * active editor page.
     */
    private void applyFilter(final int index, final long delayMs)
    {
        this.mFilterIndex = index;
        this.mMvMediator.resetPosition(0);

        this.mEditorSession.setActiveEditorPage(UIEditorPage.FILTER_EFFECT);
        this.mFilterMediator.setChecked(index);

        // The name shows at full opacity and then fades to zero over delayMs.
        this.mFilterNameTv.setText(this.mFilterMediator.getItemTitle(index));
        this.mFilterNameTv.setAlpha(1.0f);
        this.mFilterNameTv.animate().alpha(0.0f).setDuration(delayMs).start();
    }

    /**
     * The same refresh runs with the position fixed at Integer.MAX_VALUE.
     */
    public void onChange(ProjectClient c) {
        onChange(c, Integer.MAX_VALUE);
    }

    @Override
    public void onChange(ProjectClient c, int streamPositionUs) {

        // Without a loaded project, changes are ignored and the player is left alone.
        if (mProjectClient.hasProject()) {

            mEditorSession.updatePlayer(streamPositionUs);
            mPlayerControl.start();

        }

    }

    /** 开启渲染 **/
    private void startRender(final int index,final int total) {

        // Each render writes a new file named by the current time in milliseconds under the
        // recorder directory that ensureRecorderDir prepared.
        mRecorderOutputPath = SdkConfig.getRecorderPath() + File.separator
                + new Date().getTime() + ".mp4";

        SceneFactory.SceneOptions sceneOptions = mRenderConf.newSceneOptions();
        sceneOptions.flags = 15;
        // The watermark file and its position come from the session create info, not from the
        // project.
        sceneOptions.watermarkPath = mSessionCreateInfo.getWaterMarkPath();
        sceneOptions.watermarkPostion = mSessionCreateInfo.getWaterMarkPosition();
        SoundProjectFactory.SoundOptions soundOptions = mRenderConf
                .newSoundOptions();

        {


            // Both JSON descriptions are built from the same render config that the preview uses.
            String sceneJson = mRenderConf.getSceneJSON(sceneOptions);
            String soundJson = mRenderConf.getSoundJSON(soundOptions);

            /** 渲染任务 **/
            RenderTask task = new RenderTask(mStageHost);
            // Video frames are handed to the encoder as nv12.
            task.setVideoPixelFormat("nv12");

            MovieExportOptions exportOptions = mSessionCreateInfo.getMovieExportOptions();
            // Without export options, the task keeps its own encoder, muxer and file format
            // settings.
            if (exportOptions != null) {
                task.configureVideo(exportOptions.getVideoEncoderOptions());
                task.configureMuxer(exportOptions.getMuxerOptions());
                task.setFileFormat(exportOptions.getFileFormat());
            }

            // The base URL lets the JSON refer to assets relative to the render config.
            task.setContent(sceneJson, soundJson, mRenderConf.getBaseURL());
            task.setOutputURL(mRecorderOutputPath);

            // 添加任务到渲染管理器
            mRenderTaskManager.addTask(task,index,total);
        }
    }

    /** 确保录制目录有效 **/
    private void ensureRecorderDir() {
        // The directory is checked on every setup, before any render needs it.
        File mRecorderDir = new File(SdkConfig.getRecorderPath());
        if (!mRecorderDir.exists()) {
            mRecorderDir.mkdir();
        }
    }

    /**
     * Names the video after the app whose scanned folder holds the file; otherwise after this
     * app's label, otherwise a fixed fallback. It then stores a new VideoItem.
     */
    private void insertVideoRecord(String path, long duration) {
        AppInfo appInfo = null;
        String appName = "";

        AppScanConfigManager configManager = AppScanConfigManager.getInstance(this);
        File videoFile = new File(path);
        File videoFileDir = videoFile.getParentFile();
        AppScanConfig appScanConfig = null;
        // A file with no parent directory skips the scan config lookup and falls back to this
        // app's name.
        if (videoFileDir != null) {
            appScanConfig = configManager.getConfigForPath(videoFileDir.getAbsolutePath());
        }

        if (appScanConfig != null) {
            appInfo = configManager.getAppInfoByAppId(appScanConfig.getAppId());
        }
        // An app name from the scan data is used as is, while this app's label goes through
        // buildLocalizedName.
        if (appInfo != null) {
            appName = appInfo.getAppName();
        } else {
            PackageManager pm = getPackageManager();
            try {
                appName = buildLocalizedName(pm.getPackageInfo(getPackageName(), 0).applicationInfo.loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The fallback name is used when the scanned app has an empty name or this app's label
        // could not be loaded.
        if (TextUtils.isEmpty(appName)) {
            appName = buildLocalizedName("其他");
        }

        String packageName = getPackageName();
        VideoItem videoItem = new VideoItem();
        fillVideoItem(videoItem, videoFile, appName, packageName, duration);
        VideoItemDataUtils videoDataUtil = new VideoItemDataUtils(VideoItem.class);

        videoDataUtil.insert(videoItem);
    }

    /**
     * Repeats one name for both locales, for example "Camera" becomes
     * "zh_cn=Camera&zh_tw=Camera&=".
     */
    private String buildLocalizedName(String defaultName) {
        return String.format("zh_cn=%s&zh_tw=%s&=", defaultName, defaultName);
    }

    /**
     * Size and time come from java.io.File, which reports 0 for both when the file is absent.
     */
    private void fillVideoItem(VideoItem videoItem, File file, String videoAppName,
            String packageName, long duration) {

        videoItem.setAppName(videoAppName);
        videoItem.setFileAbsolutePath(file.getAbsolutePath());
        videoItem.setFileName(file.getName());
        videoItem.setFileSize(file.length());
        // The gcid is computed from the file contents path here, the same way loadVideoItem fills
        // in a missing one.
        videoItem.setGcid(DeviceUtils.calcGcid(file.getAbsolutePath()));
        videoItem.setModifyTime(file.lastModified());
        videoItem.setDuration(duration);
        videoItem.setPackageName(packageName);
    }

    /**
     * Any shown dialog is dismissed first, so at most one progress dialog exists; passing false
     * only hides.
     */
    private void setContainerVisible(boolean visible) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (visible) {
            mProgressDialog = VideoPublishProgressDialog.show(this,
                    this.getResources().getString(R.string.xlshortvideo_file_rendering),
                    false,
                    null);
        }


    }


    // ======================= private event handler ========================

    final void reportFilterClick() {
        // The report gets null for index 0, otherwise the title of the selected filter.
        this.mReport
            .reportEditFilterClick(this.mFilterIndex == 0 ? null :
                this.mFilterMediator.getItemTitle(this.mFilterIndex));
    }

    /**
     * EventBus delivers events to onEventMainThread methods on the main thread, so this handler
     * may touch views.
     */
    public void onEventMainThread(EventData data) {
        this.setContainerVisible(false);
        // After loading, the upload button click is replayed so the second pass of onPublishClick
        // runs with the rendered file in place.
        this.onViewClick(mIBtnUpload);

        // 完成编辑！
        mIsPublishing.set(false);
    }

    public void onEventMainThread(TrimEventData data) {
    }

    /**
     * This callback reaches the dialog through DataConsumptionConfirmListener in
     * showDataConsumptionDialog.
     */
    public interface OnDataConsumptionClicked {
        public void onClick(boolean onContinue);
    }

}

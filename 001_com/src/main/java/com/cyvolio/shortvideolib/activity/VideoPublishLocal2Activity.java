/*
 * Publishes one local video file, named by the ShortVideo passed in the intent or restored from
 * saved state, whose videoUrl becomes videoPath. On create the file is checked and a cover
 * thumbnail is requested, and each resume rebuilds and starts a player for it. After data loading,
 * the matching VideoItem, any upload record and the workspace config are read, then an EventData
 * post enables the upload button. Edit screens for actions 100 to 103 come from createFragment and
 * report back through onAction or onActivityResult, updating workSpaceConfig and mMiscConfig.
 * Publishing checks login, file and network, may warn about mobile data, then hands the item to
 * VideoUploadManager and finishes.
 */
package com.cyvolio.shortvideolib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.duanqu.qupaiui.common.XunleiAlertDialog;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.SdkConfig;
import com.cyvolio.shortvideolib.fragment.VideoEditMiscFragment;
import com.cyvolio.shortvideolib.fragment.VideoEditThumbFragment;
import com.cyvolio.shortvideolib.fragment.VideoEditTitleFragment;
import com.cyvolio.shortvideolib.login.LoginSDKManager;
import com.cyvolio.shortvideolib.model.Util;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.VideoItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.upload.VideoItemManager;
import com.cyvolio.shortvideolib.upload.VideoMiscConfig;
import com.cyvolio.shortvideolib.upload.VideoMiscManager;
import com.cyvolio.shortvideolib.upload.VideoUploadManager;
import com.cyvolio.shortvideolib.upload.VideoWorkSpaceConfig;
import com.cyvolio.shortvideolib.upload.VideoWorkSpaceManager;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.utils.DeviceUtils;
import com.cyvolio.shortvideolib.utils.NetworkUtils;
import com.cyvolio.shortvideolib.utils.SizeFormatter;
import com.cyvolio.shortvideolib.utils.StringUtils;
import com.cyvolio.shortvideolib.utils.ToastManager;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.VideoSliceConfig;
import com.cyvolio.shortvideolib.video.player.VideoPlayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 本地视频发布
 */
public class VideoPublishLocal2Activity extends VideoPublishBase2Activity {

    /**
     * Key for the ShortVideo in both the launch intent and the saved-state bundle, so either
     * source yields the same object.
     */
    protected static final String EXTRA_SHORT_VIDEO = "short_video";
    /**
     * Intent flag key; when true, postLoadData registers the file with VideoItemManager before
     * looking up its records.
     */
    public static final String EXTRA_FROM_OUTSIDE = "fromOutside";

    private static final String LOG_TAG = VideoPublishLocal2Activity.class.getSimpleName();

    private boolean firstResume = true ; //是否是首次到前台展示

    /**
     * Taken from mVideo.videoUrl; every file check, thumbnail request and database lookup here is
     * keyed on this path.
     */
    private String videoPath;
    /**
     * First VideoItem row found for videoPath; stays null if none exists, and then publishing does
     * nothing.
     */
    private VideoItem videoItem;
    /**
     * Stays null until loadLocalItems runs; cover choices and publish settings are written into
     * it.
     */
    private VideoWorkSpaceConfig workSpaceConfig;

    //传输状态
    private UploadItem uploadItem;

    private boolean fromOutside;

    /**
     * Obtained in onCreate and used by initViews to queue the upload.
     */
    private VideoUploadManager uploadManager;

    /**
     * Launches for a result with a topic; the caller gets RESULT_OK after an upload has been
     * queued.
     */
    public static void startActivityForResult(Activity activity, ShortVideo shortVideo, String topic, int requestCode) {
        Intent intent = new Intent(activity, VideoPublishLocal2Activity.class);
        intent.putExtra(EXTRA_SHORT_VIDEO, shortVideo);
        intent.putExtra("topic", topic);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Wraps a bare path in a new ShortVideo; FLAG_ACTIVITY_NEW_TASK lets this start from a Context
     * that is not an Activity.
     */
    public static void startActivity(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPublishLocal2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShortVideo shortVideo = new ShortVideo();
        shortVideo.videoUrl = videoPath;
        intent.putExtra(EXTRA_SHORT_VIDEO, shortVideo);
        context.startActivity(intent);
    }

    /**
     * Unlike startActivity, sets no task flag, so the context passed here must be able to start
     * activities directly.
     */
    public static void startVideoPublishActivity(Context context, ShortVideo shortVideo, String topic, boolean fromOutside) {
        Intent intent = new Intent(context, VideoPublishLocal2Activity.class);
        intent.putExtra(EXTRA_SHORT_VIDEO, shortVideo);
        intent.putExtra("topic", topic);
        intent.putExtra(EXTRA_FROM_OUTSIDE, fromOutside);
        context.startActivity(intent);
    }

    /**
     * activity创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // TextUtils.isEmpty catches null or "" first, so isFileExists is never handed a null path
        // here; videoPath must already be set by the time super.onCreate returns.
        if (TextUtils.isEmpty(videoPath) || !isFileExists(videoPath)) { // 文件不存在
            ToastManager.showBottomToast(this, ToastManager.XLToastType.XLTOAST_TYPE_NONE, getString(R.string.xlshortvideo_file_not_exist));
            finish();
        }
        uploadManager = VideoUploadManager.getInstance(this);
        initThumbnaiHelper();
        // Requests the cover thumbnail at the default index for the file, the same call onAction
        // repeats with a chosen index.
        mThumbnailHelper.getThumbnail(videoPath, SdkConfig.DEFAULT_INDEX, 6);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The player is rebuilt on every resume because onPause releases it; start is then called
        // on the new instance.
        loadDataAsync();
        //开始播放器
        mVideoView.start();
        firstResume = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 102 (cover) and 103 (misc options) match the action codes handled in
        // onAction, where success is resultCode 2 rather than RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        //选取封面
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    VideoSliceConfig sliceConfig = (VideoSliceConfig) data.getSerializableExtra(VideoSliceConfig.VIDEO_SLICE_CONFIG);
                    // Copies the chosen slice index, total and time offset into workSpaceConfig so
                    // the publish step uses the selected cover.
                    int coverIndex = sliceConfig.getIndex();
                    workSpaceConfig.setIndex(coverIndex);
                    workSpaceConfig.setTotal(sliceConfig.getTotal());
                    workSpaceConfig.setCoverOffset(sliceConfig.getTime());
                }
            }
        }
        if(requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if(data != null){
                // Replaces the current options with those returned by the misc screen.
                mMiscConfig = (VideoMiscConfig) data.getSerializableExtra(VideoMiscConfig.VIDEO_MISC_CONFIG);
            }
        }
    }

    @Override
    public void onAction(int action, int resultCode, Intent data) {
        super.onAction(action, resultCode, data);
        //选取封面
        if (action == 102) {
            if (resultCode == 2) {
                // The workSpaceConfig null check skips the result if local data has not loaded
                // yet.
                if (data != null && workSpaceConfig != null) {
                    VideoSliceConfig sliceConfig = (VideoSliceConfig) data.getSerializableExtra(VideoSliceConfig.VIDEO_SLICE_CONFIG);
                    int coverIndex = sliceConfig.getIndex();
                    workSpaceConfig.setIndex(coverIndex);
                    // A new thumbnail is fetched only when the chosen index differs from the
                    // default one, which onCreate already requested.
                    if (coverIndex != SdkConfig.DEFAULT_INDEX) {
                        if(mThumbnailHelper == null) {
                            initThumbnaiHelper();
                        }
                        mThumbnailHelper.getThumbnail(videoPath, sliceConfig.getIndex(), 6);
                    }
                    workSpaceConfig.setTotal(sliceConfig.getTotal());
                    workSpaceConfig.setCoverOffset(sliceConfig.getTime());
                    new StringBuilder("choose cover with index=")
                            .append(coverIndex).append("  timestamp=")
                            .append(workSpaceConfig.getCoverOffset()).append(" file=")
                            .append(workSpaceConfig.getPath());
                }
            }
        }
        if(action == 103 && resultCode == 2) {
            if(data != null){
                mMiscConfig = (VideoMiscConfig) data.getSerializableExtra(VideoMiscConfig.VIDEO_MISC_CONFIG);
            }
        }
    }

    @Override
    protected void initFromSaveInstance(Bundle saveInstanceState){
        // Restores only the ShortVideo; fromOutside is not saved, so after recreation it falls
        // back to false.
        mVideo = (ShortVideo) saveInstanceState.getSerializable(EXTRA_SHORT_VIDEO);
        if (mVideo != null) {
            videoPath = mVideo.videoUrl;
        }
    }

    @Override
    protected void initFromIntent(Intent intent){
        //取出本地路径
        mVideo = (ShortVideo) intent.getSerializableExtra(EXTRA_SHORT_VIDEO);
        // Defaults to false when the extra is missing.
        fromOutside = intent.getBooleanExtra(EXTRA_FROM_OUTSIDE, false);
        if (mVideo != null) {
            videoPath = mVideo.videoUrl;
        }
    }

    @Override
    protected void saveInstance(Bundle outState){
        // Nothing is written when mVideo is null, so initFromSaveInstance then leaves videoPath
        // unset.
        if (mVideo != null) {
            outState.putSerializable(EXTRA_SHORT_VIDEO, mVideo);
        }
    }

    @Override
    protected void onViewClick(View v){
        // Only the publish button starts an action; the cover, topic and edit clicks are only
        // reported with the "camera" source.
        if(v.getId() == R.id.publish){ //点击发布
            onPublishClick();
        }else if(v.getId() == R.id.cover){
            mReport.reportClickEditCover("camera");
        } else if(v.getId() == R.id.topic){
            mReport.reportEditTagClick("camera");
        } else if(v.getId() == R.id.edit){
            mReport.reportEditTitleClick("camera");
        }
    }

    private void onPublishClick() {
        //判断用户是否已经登录
        if (!LoginSDKManager.getInstance(getApplicationContext()).isLogined()) { // 用户未登录
            ToastManager.showBottomToast(getApplicationContext(), ToastManager.XLToastType.XLTOAST_TYPE_NONE, "您还没登录，请先登录！");
            return;
        }
        // Null topic and title become "" so the report and upload calls below always receive
        // strings.
        mDefaultTopic = (mDefaultTopic == null ? "" : mDefaultTopic);
        mTitle = (mTitle == null ? "" : mTitle);

        String content = mDefaultTopic + mTitle;
        content = StringUtils.replaceBackSpace(content);

        // 文件不存在
        if (!isFileExists(videoPath)) {
            ToastManager.showBottomToast(getApplicationContext(), ToastManager.XLToastType.XLTOAST_TYPE_NONE,
                    getString(R.string.xlshortvideo_file_not_exist));
            return;
        }

        // 用户当前无网络连接,提示用户无网络,且不保存内容到数据库
        if (!NetworkUtils.hasInternet(getApplicationContext())) {
            ToastManager.showNoNetworkToast(getApplicationContext());
            return;
        }

        // While loadLocalItems has found no VideoItem, the click has no further effect.
        if(videoItem != null) {
            mReport.reportPublishClick(videoItem.getGcid(),"camera",
                    mDefaultTopic, mCoverSelected.get(), false, false);
            // Publish options are copied from mMiscConfig into the workspace config: the original
            // flag and whether the video is visible to fans only.
            workSpaceConfig.setOriginal(mMiscConfig.isOrigin() ? VideoWorkSpaceConfig.WORK_SPACE_MISC_ORIGINAL : VideoWorkSpaceConfig.WORK_SPACE_MISC_ORIGINAL_NOT);
            workSpaceConfig.setEncryptType(mMiscConfig.isOnlyToFans() ? VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ONLYFANS : VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ALL);
            // 选择移动网络的时候需要弹窗提醒
            if (NetworkUtils.isMobileNetwork(getApplicationContext())) {
                showDataConsumptionDialog(this, videoItem, mTitle, mDefaultTopic, new OnDataConsumptionClicked() {
                    @Override
                    public void onClick(boolean clicked) {
                        if (clicked) {
                            initViews();
                        }
                    }
                });
            } else {
                initViews();
            }
        }
    }

    /**
     * Queues the upload with the current thumbnail, title and topic, marks the result as RESULT_OK
     * for a caller that used startActivityForResult, and closes the screen.
     */
    final void initViews() {
        videoItem.setThumbnail(mVideoThumbnail);
        uploadManager.request(videoItem,mTitle,mDefaultTopic,"camera");
        new StringBuilder("正在上传视频：").append(videoItem.getFileAbsolutePath());

        setResult(RESULT_OK);
        closeActivity();
    }

    @Override
    protected Fragment createFragment(int action){
        // Actions 100 and 101 edit topic and title, 102 picks a cover starting from the saved
        // index (0 before the workspace loads), 103 edits misc options; any other action returns
        // null.
        Fragment fragment = null;
        switch (action){
            case 100:
                fragment = VideoEditTitleFragment.newTopicInstance(mDefaultTopic, "", "", action);
                break;
            case 101:
                fragment = VideoEditTitleFragment.newTitleInstance(mTitle, "", "", action);
                break;
            case 102:
                fragment = VideoEditThumbFragment.newInstance(mVideo, action, workSpaceConfig != null ? workSpaceConfig.getIndex() : 0);
                break;
            case 103:
                // The fragment gets VideoMiscConfig.copy of the current options; mMiscConfig
                // itself changes only when a result comes back.
                VideoMiscConfig miscConfig = VideoMiscConfig.copy(mMiscConfig);
                fragment = VideoEditMiscFragment.newInstance(mVideo, miscConfig, action);
                break;
        }
        return fragment;
    }


    @Override
    protected void postInitUI(){
        // getFileTitle returns "" when the file is missing, so no title is added in that case.
        String videoName = getFileTitle(videoPath);
        //set title
        if (Util.getChineseCount(videoName) >= 5) {
            mTvTitle.append(videoName);
        }
    }


    /**
     * 重建视频播放视图
     */
    private void loadDataAsync() {
        // Clears any earlier player view, inflates a fresh player that fills the container, and
        // points it at the file Uri; it runs on the calling thread.
        mVideoContainer.removeAllViews();
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater lInflater = LayoutInflater.from(VideoPublishLocal2Activity.this);
        final View videoView = lInflater.inflate(R.layout.video_view_ly, null, false);
        mVideoView = (VideoPlayer) videoView.findViewById(R.id.video_view);
        final File file = new File(videoPath);
        mVideoView.setSource(Uri.fromFile(file));
        mVideoContainer.addView(videoView, flp);
    }

    @Override
    protected void postLoadData() {
        // For outside launches the manager is loaded and the file inserted before loadLocalItems
        // queries records by path.
        if(fromOutside){
            VideoItemManager.getInstance(this).load();
            VideoItemManager.getInstance(this).insertItemWithFile(new File(videoPath));
        }
        // Options start from VideoMiscConfig.copy of the per-path config held by VideoMiscManager.
        mMiscConfig = VideoMiscConfig.copy(VideoMiscManager.getInstance(this).getConfigForPath(videoPath));
        loadLocalItems();
    }

    /**
     * 文件是否存在
     */
    private boolean isFileExists(String path){
        File file = new File(path);
        // Any path that exists counts, a directory included.
        return file.exists() ? true : false;
    }

    private void closeActivity() {
        finish();
    }


    /**
     * @param path - 文件路径
     * @return 获取名称
     */
    private String getFileTitle(String path) {
        File f = new File(path);
        // Strips the name through Util.getNameFromFilename; a missing file gives "".
        return f.exists() ? Util.getNameFromFilename(f.getName()) : "";
    }

    private void loadLocalItems() {
        VideoItemDataUtils videoItemDataUtils = new VideoItemDataUtils(VideoItem.class);
        List<VideoItem> videoItems = videoItemDataUtils.loadByPath(videoPath);
        // When several rows match the path, only the first is used.
        if (!videoItems.isEmpty()) {
            videoItem = videoItems.get(0);
        }

        // With no VideoItem the method returns early: workSpaceConfig stays null and EventData is
        // never posted, so the upload button is not enabled here.
        if (videoItem == null) {
            DebugLog.d(LOG_TAG, "something wrong happened, leave it be!");
            return;
        }

        // An empty gcid is computed from the file so the upload lookup and the publish report have
        // an id.
        if(TextUtils.isEmpty(videoItem.getGcid())){
            videoItem.setGcid(DeviceUtils.calcGcid(videoItem.getFileAbsolutePath()));
        }

        UploadItemDataUtils uploadItemDataUtils = new UploadItemDataUtils(UploadItem.class);
        List<UploadItem> uploadItems = null;
        // Upload records are searched by gcid first; only when that finds nothing does the path
        // lookup run, and the first match is kept either way.
        if(!TextUtils.isEmpty(videoItem.getGcid())){
            uploadItems = uploadItemDataUtils.loadByGcid(videoItem.getGcid());
        }
        if(uploadItems == null || uploadItems.isEmpty()){
            uploadItems = uploadItemDataUtils.loadByPath(videoPath);
            if(uploadItems != null && !uploadItems.isEmpty()){
                uploadItem = uploadItems.get(0);
            }
        }else {
            uploadItem = uploadItems.get(0);
        }

        workSpaceConfig = VideoWorkSpaceManager.getInstance(this).getConfig(videoPath, VideoWorkSpaceManager.VideoType.local);
        // Posted last so the upload button is enabled only after the item and workspace config are
        // in place.
        EventBus.getDefault().post(new EventData());
    }

    public static class EventData {
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the view
     * change here is made on the UI thread.
     */
    public void onEventMainThread(EventData eventData) {
        mIBtnUpload.setEnabled(true);
    }


    /**
     * The message shows videoItem's size formatted by SizeFormatter; resources come from the
     * activity parameter while the dialog is built on this activity.
     */
    private void showDataConsumptionDialog(Activity activity, final VideoItem videoItem, final String videoDesc, final String defaultTag, final OnDataConsumptionClicked clicked) {

        final XunleiAlertDialog dialog = new XunleiAlertDialog(this);

        String fileSize = SizeFormatter.formatFileSize(activity, videoItem.getFileSize());
        dialog.setTitle(R.string.xlshortvideo_video_data_consumption_dialog_title);

        String message = String.format(activity.getResources().getString(R.string.xlshortvideo_video_data_consumption_dialog_message), fileSize);
        dialog.setMessage(message);
        dialog.setConfirmButtonText(R.string.xlshortvideo_video_data_consumption_confirm);
        dialog.setOnClickConfirmButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm is the only path that invokes the callback, always with true; cancel
                // dismisses without calling it.
                if (clicked != null)
                    clicked.onClick(true);
            }
        });
        dialog.setOnClickCancelButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Callback for the data-use dialog; onPublishClick starts the upload when it receives true.
     */
    public interface OnDataConsumptionClicked {
        public abstract void onClick(boolean clicked);
    }

}

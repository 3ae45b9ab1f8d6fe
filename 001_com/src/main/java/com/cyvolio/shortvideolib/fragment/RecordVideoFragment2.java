/*
 * Runs a camera recording screen as a support Fragment hosted by an UploadActivity. It sets up a
 * RecordView from the session's project options, then starts, pauses, resumes and stops recording
 * through button clicks or an optional countdown. When a stop requested through the OK button
 * finishes with enough footage, it opens a publish activity. Click handlers flow through
 * handleRecordClick and toggleRecord into recorder calls, and the RecorderCallback reports
 * progress, pause and stop back by updating recordState, canRecord and processing, which decide
 * whether later clicks are accepted. A Handler runs a deferred pause and hides the ripple
 * background, and a camera switch during recording goes through pause, switch and automatic resume
 * via switchPending. onCreateView must call initOutputPath, initRecordView and initViews in that
 * order, because each step reads fields set by the one before.
 */
package com.cyvolio.shortvideolib.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.CameraSettings;
import com.common.countdown.Countdown;
import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.SessionPageRequest;
import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.view.DisplayRotationObserver;
import com.duanqu.qupai.minisdk.view.RecordView;
import com.duanqu.qupaiui.session.VideoSessionClientFactoryImpl;
import com.duanqu.qupaiui.utils.MySystemParams;
import com.cyvolio.shortvideolib.PermissionCallback;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.SdkConfig;
import com.cyvolio.shortvideolib.UploadActivity;
import com.cyvolio.shortvideolib.activity.VideoPublishRecord2Activity;
import com.cyvolio.shortvideolib.hubble.Hubble;
import com.cyvolio.shortvideolib.hubble.data.ShootButtonClick;
import com.cyvolio.shortvideolib.hubble.data.ShootVideoStatus;
import com.cyvolio.shortvideolib.record.RoundProgressView;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.utils.PermissionHelper;
import com.cyvolio.shortvideolib.utils.ToastManager;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.view.viewanimator.AnimationListener;
import com.cyvolio.shortvideolib.view.viewanimator.ViewAnimator;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordVideoFragment2 extends Fragment implements UploadActivity.BackPressedListener {
    /**
     * Preferred camera facing, loaded from the "last_camera" preference in initViews and flipped
     * only after a successful switch-button click; updateFlashlight and the analytics report read
     * this field, not the record view.
     */
    private boolean                             frontCamera = true;

    public static final int                     PERMISSION_CAMERA_REQUEST_CODE  = 181;
    public static final int PERMISSION_AUDIO_REQUEST_CODE = PERMISSION_CAMERA_REQUEST_CODE + 1;

    ImageView                                 countdownSwitch;
    private TextView                          countdownTips;

    private View                                rootView;
    private Activity                            activity;
    private Context                             appContext;

    private RecordView                          recordView;

    private View                              topBar;
    private ImageView                    flashlightButton;
    ImageView                                 switchCameraButton;
    private ImageButton                       closeButton;

    private FrameLayout countdownParent;
    Countdown                        countdown;

    RoundProgressView recordProgress;

    private View                              bottomBar;
    private ImageButton                       cancelButton;
    private ImageButton                       okButton;
    private ImageButton                       controlButton;     // 点击开始录制，
    private ImageButton                       pauseButton;       //录制中点击暂停

    RelativeLayout recordPlayLayout;
    RelativeLayout recordPauseLayout;

    private RoundProgressView                                 pauseProgress;

    private ImageView beautifyButton;


    ImageButton ctrlBgButton;

    private String topic;
    private String projectPath;
    private String outputPath;

    PermissionCallback permissionCallback;

    Request sessionRequest;

    /**
     * Replaced in initRecordView by the project's durationMax; used as the max value of both
     * progress rings, so it shares units with the progress values from onRecordProgress.
     */
    long maxDuration = 30 * 1000;

    /**
     * Replaced in initRecordView by durationMin; recordDuration must reach it before the OK button
     * activates and before a publish is opened.
     */
    private long minDuration = 3 * 1000;

    private SharedPreferences prefs;

    /**
     * True only if rotationObserver.start() succeeded; until then, and whenever it is false,
     * rotation changes collapse to defaultRotation.
     */
    private boolean observerStarted = false; // 是否开启方向旋转感应器
    private long switchCameraTime;

    private int defaultRotation = 0;

    /**
     * Feeds currentRotation, which startRecording passes to recordView.setRotation so each new
     * recording takes the device rotation at the moment it starts.
     */
    private class RotationObserver extends DisplayRotationObserver {
        public RotationObserver(Context context) {
            super(context);
        }

        @Override
        protected void onRotationChange(int rotation) {
            if (observerStarted) {
                currentRotation = rotation;
            } else {
                currentRotation = defaultRotation;
            }
        }
    }

    RotationObserver rotationObserver;
    private int currentRotation = 0;

    private ButtonClickListener clickListener = new ButtonClickListener();

    /**
     * Set while a pause request is outstanding; toggleRecord and stopRecording ignore calls until
     * pauseRecording clears it.
     */
    private boolean processing = false;

    /**
     * Time of the last start or resume; toggleRecord and switchCamera use it for their 500 ms
     * guards.
     */
    private long lastActionTime = 0L;
    /**
     * Cleared after a successful pause request and set again by the onRecordPause and onStopRecord
     * callbacks, so taps made between the request and the recorder's confirmation are ignored.
     */
    boolean canRecord = true;

    private long stopTime = 0L;


    private RecorderInterface.ReturnCode                lastReturnCode;


    /**
     * Copy of recordDuration taken in the onMoveOn callback.
     */
    long recordLengthSnapshot = 0L;

    RecorderInterface.QupaiSwitch               flashSwitch = RecorderInterface.QupaiSwitch.CLOSE;
    RecorderInterface.QupaiSwitch               beautySwitch = RecorderInterface.QupaiSwitch.OPEN;

    /**
     * Moves to START on a successful start, RESUME on a successful resume, PAUSE on the pause
     * callback, and STOP on the stop callback or on camera/argument failure callbacks.
     */
    RecordState recordState = RecordState.STOP;
    /**
     * Shared between the UI thread and the worker thread started in processPendingSwitch, so it
     * uses compare-and-set and only one of several racing callers wins.
     */
    volatile AtomicBoolean switchPending = new AtomicBoolean(false);

    /**
     * Holds the same value as recordDuration and is sent, cast to int, with each video status
     * report.
     */
    long elapsedSeconds = 0L;

    int previewWidth;
    int previewHeight;

    int screenWidth;
    int screenHeight; // 屏幕分辨率



    /**
     * Called on every progress tick. The OK button activates and pulses only on the tick where
     * recordDuration first reaches minDuration: with a minimum of 3000, a tick at 2900 leaves it
     * inactive and the tick at 3000 activates it. A drop below the minimum deactivates it again.
     * The first tick after a reset enables Cancel and reveals and pulses both buttons together.
     */
    final void refreshButtons(){
        if(recordDuration >= minDuration){
            if(!okButton.isActivated()){
                okButton.setActivated(true);
                playPulseAnimation(okButton);
            }
        }else{
            if(okButton.isActivated()){
                okButton.setActivated(false);
            }
        }

        if(!cancelButton.isEnabled()){
            cancelButton.setEnabled(true);
            okButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            playPulseAnimation(okButton);
            playPulseAnimation(cancelButton);
        }
    }

    /**
     * Returns the screen to its idle state after a successful stop. Deferred pause (4369) and
     * ripple-hide (3) messages are removed so they cannot fire against the new state, and
     * recordDuration is zeroed, which lets slideInBottomBar animate on the next start.
     */
    private void resetUi() {
        updateFlashlight();
        switchCameraButton.setVisibility(View.VISIBLE);
        beautifyButton.setVisibility(View.VISIBLE);
        countdownSwitch.setVisibility(View.VISIBLE);
        handler.removeMessages(3);
        ctrlBgButton.setVisibility(View.INVISIBLE);

        handler.removeMessages(4369);
        recordDuration = 0L;

        // 录制按钮
        okButton.setActivated(false);
        cancelButton.setEnabled(false);

        okButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);


        activity.findViewById(R.id.rl_upload_bottombar).setVisibility(View.VISIBLE);

        recordProgress.setProgress(0);
        pauseProgress.setProgress(0);

        // During a publish stop the record button swaps layouts at once instead of bouncing;
        // pendingPublish is still true here because onStopRecord clears it only later.
        if(pendingPublish){
            recordPlayLayout.setVisibility(View.INVISIBLE);
            recordPauseLayout.setVisibility(View.VISIBLE);
        }else{
            animateRecordButton(recordPauseLayout, false);
        }

    }


    /**
     * 后置摄像头显示闪光灯，前置摄像头不显示闪光灯
     */
    private void updateFlashlight() {
        if (frontCamera) {
            flashlightButton.setVisibility(View.INVISIBLE);
        } else {
            flashlightButton.setVisibility(View.VISIBLE);
        }
    }

    private void discardRecord() {

    }

    /**
     * initViews has not run yet when this is called, so the buttons are still null;
     * disableRecordButtons checks for that. If storage is not mounted, outputPath stays null.
     * Otherwise the directory is created if missing and a trailing slash is added for the
     * recorder.
     */
    private void initOutputPath() {
        if (!isStorageMounted()) {
            disableRecordButtons();
        } else {
            outputPath = SdkConfig.getRecorderPath();
            File file = new File(outputPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            outputPath += "/";
        }
    }

    private boolean isStorageMounted() {
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return flag;
    }

    private void disableRecordButtons() {
        if (okButton != null)
            okButton.setActivated(false);

        if (cancelButton != null)
            cancelButton.setEnabled(false);
    }

    /**
     * Registers the screen receiver, so onDestroy must unregister it. The cast requires the host
     * activity to be an UploadActivity, or a ClassCastException is thrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.i("lifecycle", "onCreate");
        super.onCreate(savedInstanceState);
        activity = getActivity();
        appContext = activity.getApplicationContext();

        sessionRequest = new Request(new VideoSessionClientFactoryImpl(), null);

        Intent intent = activity.getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent; the empty-string fallback
            // covers only a missing intent.
            topic = intent.getStringExtra("topic");
        } else {
            topic = "";
        }

        ((UploadActivity) activity).setBackPressedListener(this);
        registerScreenReceiver();

        // Must be set here, before onCreateView, because initViews reads beautyEnabled from it.
        beautySettings = CameraSettings.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_video2, container, false);

        initOutputPath();
        initRecordView();
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        DebugLog.i("lifecycle", "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        DebugLog.i("lifecycle", "onResume");
        super.onResume();
        // A hidden fragment keeps the camera paused; onHiddenChanged resumes it when it is shown.
        if (!isHidden()) {
            resumeRecordView();
        }

	}

    /**
     * Tracks whether the last recordView.onResume succeeded, so onPause pauses and saves settings
     * only after a successful resume.
     */
    boolean recordViewResumed;

    CameraSettings beautySettings;

    /**
     * Any return code whose ordinal is at or below WARNING_UNKNOWN counts as success, the same
     * test used after every recorder call in this class. On success the saved beauty choice is
     * applied. The camera is then flipped if its facing disagrees with frontCamera. switchCamera's
     * 500 ms guards can skip that flip when it comes right after another switch or a start.
     */
    public void resumeRecordView() {
        DebugLog.i("lifecycle", "RecordView onResume");
        if (recordView.onResume().ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {

            recordViewResumed = true;
            DebugLog.i("lifecycle", "RecordView onResume success");

            if (beautySettings.beautyEnabled) {
                beautySwitch = RecorderInterface.QupaiSwitch.OPEN;
            } else {
                beautySwitch = RecorderInterface.QupaiSwitch.CLOSE;
            }

            recordView.switchBeauty(beautySwitch);

            updateFlashlight();
        }
        countdownSwitch.setActivated(false);

        if (recordView.isFrontCamera() && !frontCamera) {
            switchCamera();
        } else if (!recordView.isFrontCamera() && frontCamera) {
            switchCamera();
        }

    }

    @Override
    public void onPause() {
        DebugLog.i("lifecycle", "onPause");
        super.onPause();
        // resumeOnShow lets a fragment that was once shown still release the camera here even if
        // it is hidden now.
        if (recordViewResumed && (resumeOnShow || !isHidden())) {
            DebugLog.i("lifecycle", "RecordView onPause");
            recordView.onPause();
            beautySettings.save();

            recordViewResumed = false;
        }

        // Stops a countdown that is still running so it cannot start recording after the screen
        // comes back. The countdown's media player is released and its pending step messages 1 and
        // 2 are removed before the controls are restored.
        if(countdown.running){
            // 停止正在进行的倒计时
            countdown.running = false;
            if (countdown.player != null) {
                countdown.player.release();
                countdown.player = null;
                countdown.parentView.setVisibility(View.GONE);
            }
            countdown.enabled = false;
            countdown.handler.removeMessages(1);
            countdown.handler.removeMessages(2);
            resetCountdownViews();
            countdownSwitch.setVisibility(View.VISIBLE);
            countdownSwitch.setActivated(false);
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.i("lifecycle", "onDestroy");
        super.onDestroy();
        if (resumeOnShow || !isHidden()) {
            DebugLog.i("lifecycle", "RecordView onDestroy");
            recordView.onDestroy();
        }
        activity.unregisterReceiver(screenReceiver);
        // Removes any delayed pause or ripple-hide message so none of them runs after the views
        // are gone.
        handler.removeCallbacksAndMessages(null);
    }


    private boolean resumeOnShow;
    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.i("lifecycle", "onHiddenChanged is hidden " + hidden);
        super.onHiddenChanged(hidden);
        // Hiding pauses the record view directly; showing sets resumeOnShow, which onPause and
        // onDestroy use from then on to release the camera whatever the visibility.
        if(hidden){
            if(recordView != null){
                recordView.onPause();
                DebugLog.i("lifecycle", "onHiddenChanged RecordView onPause");
            }
        }else{
            resumeOnShow = true;
            if(recordView != null){
                resumeRecordView();
            }
        }
    }

    private void initRecordView() {

        // 临时目录
        projectPath = activity.getExternalFilesDir(null) + "/project";


        maxDuration = (long) sessionRequest.getVideoSessionClient(appContext).getProjectOptions().durationMax;
        minDuration = (long) sessionRequest.getVideoSessionClient(appContext).getProjectOptions().durationMin;

        rotationObserver = new RotationObserver(appContext);
        recordView = (RecordView) rootView.findViewById(R.id.record_view);
        recordView.switchBeauty(RecorderInterface.QupaiSwitch.CLOSE);
        recordView.selectAudioEncoder("pcms16");
        recordView.setDefaultFoucsImage(R.animator.focus_area_focus_qupai_start,
                R.drawable.qupai_camera_focus_area);
        recordView.setVideoSize(
                sessionRequest.getVideoSessionClient(appContext).getProjectOptions().videoWidth,
                sessionRequest.getVideoSessionClient(appContext).getProjectOptions().videoHeight);
        recordView.setGop(1);
        // The encoder bit rate comes from the export options' "maxrate" entry; Integer.parseInt
        // throws if that value is missing or not a plain integer.
        recordView.setBps(Integer.parseInt((String) sessionRequest.getVideoSessionClient(appContext).
                getCreateInfo().getMovieExportOptions().getVideoEncoderOptions().get("maxrate")));

        recordView.setFormat("mov");

        recordView.setManualFocuse(RecorderInterface.QupaiSwitch.OPEN);
        recordView.switchZoom(RecorderInterface.QupaiSwitch.OPEN);
        recordView.setDefualtCamera(RecorderInterface.CameraId.FRONTCAMERA);

        recordView.setTempPath(projectPath);
        recordView.setOutputPath(outputPath);

        recordView.setCallback(recorderCallback);

        // Started last so observerStarted is false for any rotation callbacks that arrive while
        // the view is configured.
        observerStarted = rotationObserver.start();

        prefs = getActivity().getSharedPreferences("xlps_camera",0);

    }

    private void initViews() {
        MySystemParams param = MySystemParams.getInstance();
        screenWidth = param.screenWidth;
        screenHeight = param.screenHeight; // 屏幕分辨率
        // top bar
        topBar = rootView.findViewById(R.id.xunlei_top_bar_layout);

        flashlightButton = (ImageView) rootView.findViewById(R.id.iv_camera_preview_flashlight);
        flashlightButton.setOnClickListener(clickListener);

        // prefs is created at the end of initRecordView, so this call depends on that method
        // running first.
        frontCamera = prefs.getBoolean("last_camera", true);

        updateFlashlight();

        switchCameraButton = (ImageView) rootView.findViewById(R.id.iv_camera_preview_switch_camera);
        switchCameraButton.setOnClickListener(clickListener);

        recordProgress = (RoundProgressView) rootView.findViewById(R.id.pb_record_progress);
        recordProgress.setMaxProgress((int) maxDuration);

        closeButton = (ImageButton) rootView.findViewById(R.id.ib_camrea_preview_close);
        closeButton.setOnClickListener(clickListener);

        // bottom bar
        bottomBar = rootView.findViewById(R.id.xunlei_bottom_bar_layout);

        cancelButton = (ImageButton) rootView.findViewById(R.id.btn_camera_preview_cancel);
        cancelButton.setEnabled(false);
        cancelButton.setOnClickListener(clickListener);

        okButton = (ImageButton) rootView.findViewById(R.id.btn_camera_preview_ok);
        okButton.setActivated(false);
        okButton.setOnClickListener(clickListener);

        controlButton = (ImageButton) rootView.findViewById(R.id.btn_camera_preview_control);
        controlButton.setOnClickListener(clickListener);

        ctrlBgButton = (ImageButton) rootView.findViewById(R.id.btn_camera_preview_ctrl_bg);

        recordPlayLayout = (RelativeLayout) rootView.findViewById(R.id.xunlei_rl_record_play);

        recordPauseLayout = (RelativeLayout)rootView.findViewById(R.id.rl_record_pause);
        pauseButton = (ImageButton) rootView.findViewById(R.id.btn_camera_preview_pause);
        pauseButton.setOnClickListener(clickListener);

        pauseProgress = (RoundProgressView) rootView.findViewById(R.id.pb_record_pause_progress);
        pauseProgress.setMaxProgress((int) maxDuration);


        beautifyButton = (ImageView) rootView.findViewById(R.id.iv_camera_preview_beautify);
        beautifyButton.setOnClickListener(clickListener);
        beautifyButton.setActivated(beautySettings.beautyEnabled);

        // The preview fills the screen width and keeps the video's aspect ratio. For a 1080x1920
        // screen and a 480x480 video, previewHeight is 1080, top padding is 1920/9 = 213, and
        // bottom padding becomes 840 - 213 = 627. For a 540x960 video, previewHeight is 1920, so
        // bottom padding is 0, which is not larger than 213, and the top padding drops to 0 as
        // well.
        previewWidth = screenWidth;
        previewHeight = (int) ((double) sessionRequest.getVideoSessionClient(appContext).getProjectOptions().videoHeight /
               sessionRequest.getVideoSessionClient(appContext).getProjectOptions().videoWidth * previewWidth);

        int videoPaddingTop = screenHeight/9;

        int videoPaddingBottom = screenHeight - previewHeight;
        // When the preview is taller than the screen, the negative difference is halved and used
        // for both top and bottom, centring the overflow.
        if((previewHeight>screenHeight)){
            videoPaddingBottom = videoPaddingBottom/2;
            videoPaddingTop = videoPaddingBottom;
        }else if(videoPaddingBottom > videoPaddingTop){
            videoPaddingBottom = videoPaddingBottom - videoPaddingTop;
        }else{
            videoPaddingTop = 0;
        }


        LinearLayout record_view_parent_rl = (LinearLayout) rootView.findViewById(R.id.record_view_layout);

        record_view_parent_rl.setPadding(0, videoPaddingTop, 0, videoPaddingBottom);


        initCountdown();
    }

    /**
     * Shared listener for every button wired in initViews. The control and pause buttons both go
     * through handleRecordClick, so one tap toggles between recording and paused whichever layout
     * is showing.
     */
    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            int id = view.getId();
            if (id==R.id.btn_camera_preview_control) {
                handleRecordClick();
            } else if(id==R.id.btn_camera_preview_pause) {
                handleRecordClick();
            } else if(id==R.id.btn_camera_preview_cancel) {
                // Cancel acts only while a recording exists; stopRecording resets the UI, and the
                // stop callback then sets the state back to STOP without publishing because
                // pendingPublish is false.
                if(recordState != RecordState.STOP){
                    DebugLog.i("RecordCancel", "cancel click time:" + new Date().getTime());
                    stopRecording();
                    discardRecord();

                    reportVideoStatus("cancel");
                }
            } else if(id==R.id.btn_camera_preview_ok) {
                // The OK button's activated state is the minimum-duration gate set in
                // refreshButtons.
                if(okButton.isActivated()){
                    stopForPublish();
                }else{
                    ToastManager.showToast(getContext(), ToastManager.XLToastType.XLTOAST_TYPE_NONE,"还未到达最短录制3秒！");
                }
                reportVideoStatus("ok"); // 统计
            } else if(id==R.id.ib_camrea_preview_close) {
                activity.finish();
                discardRecord();
            } else if(id==R.id.iv_camera_preview_flashlight) {
                toggleFlashlight();
            } else if(id==R.id.iv_camera_preview_beautify) {
                toggleBeauty();
            } else if(id==R.id.iv_camera_preview_switch_camera) {
                // switchCamera returns true whenever it reached changeCamera, even if that call
                // failed, and only then are frontCamera and its preference flipped.
                if (switchCamera()) {
                    frontCamera = !frontCamera;
                    saveCameraFacing();
                    updateFlashlight();
                }
            }
        }

    }

    /**
     * Permissions are requested only where the helper says a runtime check is needed. Once
     * granted, an enabled countdown runs first and calls toggleRecord from its startRecord
     * callback; otherwise recording toggles at once.
     */
    final void handleRecordClick() {
        if (PermissionHelper.needCheckPermission()) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionHelper.doWithPermissionChecked(getActivity(), permissions, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    if (countdown.enabled) {
                        startCountdown();
                    } else {
                        toggleRecord();
                    }
                }
            });
        } else {
            if (countdown.enabled) {
                startCountdown();
            } else {
                toggleRecord();
            }
        }
    }

    // 开始停止录制
    final void toggleRecord() {
        if (!isStorageMounted()) {    // 未插卡
            showToast(activity.getString(R.string.xlshortvideo_sdcard_unfind));
        }else if(!processing && canRecord){
            if (recordState == RecordState.STOP) {
                lastActionTime = System.currentTimeMillis();
                startRecording();
            } else if (recordState == RecordState.PAUSE) {
                lastActionTime = System.currentTimeMillis();
                resumeRecording();
            } else if (recordState != RecordState.STOP && recordState != RecordState.PAUSE) {
                // only deal pause when recording
                processing = true;
                if ((System.currentTimeMillis() - lastActionTime) > 500) {
                    pauseRecording();
                } else {
                    Message msg = new Message();
                    msg.what = 4369;
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        }

    }

    long recordDuration;

    // 4369: 延迟处理的暂停点击；3: 隐藏录制按钮的波纹背景
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4369:
                    pauseRecording();
                    break;
                case 3:
                    ctrlBgButton.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On success the bottom bar slides in (only when nothing has been recorded yet) and the
     * switch-camera and countdown controls are hidden while recording. On failure the pause layout
     * is shown. A missing camera preview gets its own toast, and ERROR_SETARGTOQUIK gets no toast
     * here.
     */
    final RecorderInterface.ReturnCode startRecording() {
        stopping = false;
        recordView.setRotation(currentRotation);
        lastReturnCode = recordView.startRecord();
        if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            recordState = RecordState.START;
            slideInBottomBar(activity.findViewById(R.id.rl_upload_bottombar));
            animateRecordButton(recordPlayLayout, true);
            countdownSwitch.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            updateFlashlight();
        } else {

            recordPlayLayout.setVisibility(View.INVISIBLE);
            recordPauseLayout.setVisibility(View.VISIBLE);
            if (lastReturnCode == RecorderInterface.ReturnCode.ERROR_STARTRECORDWITHOUTSHOW) {
                showToast(activity.getString(R.string.xlshortvideo_camera_unfind));
            } else if (lastReturnCode != RecorderInterface.ReturnCode.ERROR_SETARGTOQUIK) {
                showToast(activity.getString(R.string.xlshortvideo_record_error));
            }
        }
        DebugLog.i("RecordVideo startRecord" , lastReturnCode.toString());

        reportButtonClick("first"); // 统计
        return lastReturnCode;
    }

    /**
     * The countdown and switch-camera controls are hidden only on exact SUCCESS, while the state
     * moves to RESUME for any success-range code. The button bounce is skipped while a camera
     * switch is pending.
     */
    final RecorderInterface.ReturnCode resumeRecording() {
        stopping = false;

        lastReturnCode = recordView.resumeRecord();
        if (lastReturnCode == RecorderInterface.ReturnCode.SUCCESS) {
            countdownSwitch.setVisibility(View.GONE);
            countdownSwitch.setActivated(false);
            switchCameraButton.setVisibility(View.GONE);
        }
        if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {

            recordState = RecordState.RESUME;
            if(!switchPending.get()){
                animateRecordButton(recordPlayLayout, true);
            }
        } else {
            recordPlayLayout.setVisibility(View.INVISIBLE);
            recordPauseLayout.setVisibility(View.VISIBLE);
            if (lastReturnCode == RecorderInterface.ReturnCode.ERROR_STARTRECORDWITHOUTSHOW) {
                showToast(activity.getString(R.string.xlshortvideo_camera_unfind));
            } else if (lastReturnCode != RecorderInterface.ReturnCode.ERROR_SETARGTOQUIK) {
                showToast(activity.getString(R.string.xlshortvideo_record_error));
            }
        }
        DebugLog.i("RecordVideo resumeRecord" , lastReturnCode.toString());
        reportButtonClick("other"); // 统计
        return lastReturnCode;
    }

    /**
     * Returns null without touching the recorder while a pause is outstanding or unconfirmed.
     * Otherwise it stops and writes the project JSON. On success the rotation is reset and the UI
     * is reset immediately, before the recorder's onStopRecord callback arrives.
     */
    final RecorderInterface.ReturnCode stopRecording() {
        RecorderInterface.ReturnCode code = null;

        if (!processing) {
            if (canRecord) {
                stopping = true;

                stopTime = System.currentTimeMillis();
                lastReturnCode = recordView.stopRecordToJson();
                if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {

                    currentRotation = defaultRotation;

                    resetUi();
                }
                code = lastReturnCode;
            }
        }

        return  code;
    }

    /**
     * Reached from the delayed message, from toggleRecord, or from switchCamera. canRecord is
     * cleared only on a success-range code and restored by the onRecordPause callback. processing
     * is cleared whatever the result.
     */
    final RecorderInterface.ReturnCode pauseRecording() {
        stopping = true;

        lastReturnCode = recordView.pauseRecord();
        if (lastReturnCode == RecorderInterface.ReturnCode.SUCCESS) {
            // During a pending camera switch the controls stay hidden because recording resumes
            // automatically once the pause is confirmed.
            if(!switchPending.get()){
                countdownSwitch.setVisibility(View.VISIBLE);
                countdownSwitch.setActivated(false);
                switchCameraButton.setVisibility(View.VISIBLE);
            }
        }
        if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            canRecord = false;
            updatePauseUi();
        }
        processing = false;
        reportVideoStatus("pause"); // 统计
        return lastReturnCode;
    }

    /**
     * pendingPublish and the duration snapshot must be set before stopRecording, because resetUi
     * reads the flag synchronously and onStopRecord uses both to decide whether to open the
     * publish screen.
     */
    final void stopForPublish(){
        pendingPublish = true;
        publishDuration = recordDuration;

        stopRecording();

    }

    boolean stopping = false;

    boolean pendingPublish = false;

    long publishDuration = 0L;

    boolean resumePending = false;


    /**
     * The new flash state is committed to flashSwitch and the button only when the recorder
     * accepts the change, so a failed call leaves both unchanged.
     */
    private RecorderInterface.ReturnCode toggleFlashlight() {
        RecorderInterface.QupaiSwitch qs;
        if (flashSwitch == RecorderInterface.QupaiSwitch.CLOSE) {
            qs = RecorderInterface.QupaiSwitch.OPEN;
        } else {
            qs = RecorderInterface.QupaiSwitch.CLOSE;
        }

        lastReturnCode = recordView.switchLight(qs);
        if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            flashSwitch = qs;
            if (flashSwitch == RecorderInterface.QupaiSwitch.OPEN) {
                flashlightButton.setActivated(true);
            } else {
                flashlightButton.setActivated(false);
            }
        }
        return lastReturnCode;
    }

    /**
     * Refuses within 500 ms of a start or resume. While recording, it marks a pending switch and,
     * from RESUME, pauses so processPendingSwitch can resume after the switch. Flash is turned off
     * before switching. A second debounce on the last switch time drops taps less than 500 ms
     * apart.
     */
    private boolean switchCamera() {
        boolean result = false;
        if (System.currentTimeMillis() - lastActionTime < 500) {
            return result;      // 点击的过程中不响应操作
        }

        if(recordState == RecordState.START || recordState == RecordState.RESUME){
            switchPending.compareAndSet(false, true);
        }

        if(recordState == RecordState.RESUME){
            pauseRecording();
        }

        if (flashSwitch == RecorderInterface.QupaiSwitch.OPEN) {
            toggleFlashlight();
        }

        long currentTime = System.currentTimeMillis();
        DebugLog.i("switchCamera", "mSwitchCameraTime ----" + switchCameraTime);
        if (currentTime - switchCameraTime < 500){  // 快速点击
            return result;
        }
        boolean isFrontCamera = frontCamera;
        lastReturnCode = recordView.changeCamera();
        switchCameraTime = System.currentTimeMillis();

        if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            CameraSettings settiings = beautySettings;
            // The new facing is the opposite of frontCamera as it was before the switch; the
            // caller flips frontCamera itself afterwards.
            if (isFrontCamera) {  // 后
                settiings.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;  // 后置 0
            } else {   // 前
                settiings.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT; // 前置 1
            }
        }
        result = true;

        return result;
    }

    /**
     * commit writes synchronously, so the chosen facing is on disk before the next start reads
     * "last_camera".
     */
    private void saveCameraFacing(){
        SharedPreferences.Editor editor = prefs.edit();
        if(editor != null){
            // 保存现在的 frontCamera
            editor.putBoolean("last_camera", frontCamera);
            editor.commit();
        }
    }

    /**
     * Like the flash toggle, state changes only when the recorder accepts the change. The choice
     * is also copied into beautySettings, which onPause saves and resumeRecordView re-applies.
     */
    private RecorderInterface.ReturnCode toggleBeauty() {
        RecorderInterface.QupaiSwitch qs;
        if (beautySwitch == RecorderInterface.QupaiSwitch.CLOSE) {
            qs = RecorderInterface.QupaiSwitch.OPEN;
        } else {
            qs = RecorderInterface.QupaiSwitch.CLOSE;
        }

        lastReturnCode = recordView.switchBeauty(qs);
        if (lastReturnCode.ordinal() <= RecorderInterface.ReturnCode.WARNING_UNKNOWN.ordinal()) {
            beautySwitch = qs;
            if (beautySwitch == RecorderInterface.QupaiSwitch.OPEN) {
                beautifyButton.setActivated(true);
                beautySettings.beautyEnabled = true;
            } else {
                beautifyButton.setActivated(false);
                beautySettings.beautyEnabled = false;
            }
        }
        return lastReturnCode;
    }

    RecorderCallback recorderCallback = new RecorderCallback() {
        public void onMoveOn() {
            recordLengthSnapshot = recordDuration;
        }

        // Called when the recorder reports no flash. State and button are reset so later toggles
        // start from CLOSE, and the button is hidden.
        public void onFlashOff() {
            showToast("没有闪光灯");
            flashSwitch = RecorderInterface.QupaiSwitch.CLOSE;
            flashlightButton.setActivated(false);
            flashlightButton.setVisibility(View.INVISIBLE);
        }

        public void onFlashOn() {
        }

        // The parameters shadow the previewWidth and previewHeight fields, which stay unchanged.
        // The height keeps 55% of the space left over a 4:3 picture. For example, a 1920 screen
        // with bars of 120 and 300 leaves 1500; with width 720, picHeight is 960, the excess 540
        // times 0.45 is 243, so the height is 1257.
        public void onFastPreviewSize(int previewWidth, int previewHeight) {
            float picHeight = previewWidth * 4f / 3;
            ViewGroup.LayoutParams layoutParams = recordView.getLayoutParams();
            layoutParams.height = (int) (screenHeight -
                    topBar.getHeight() - bottomBar.getHeight() -
                    (screenHeight - topBar.getHeight() - bottomBar.getHeight() - picHeight) * 0.45f);
            recordView.setLayoutParams(layoutParams);
        }

        public void onCameraOpenFail() {
            recordState = RecordState.STOP;
            showToast(activity.getString(R.string.xlshortvideo_camera_unfind));
        }

        public void onSetArgFail() {
            recordState = RecordState.STOP;
            showToast(activity.getString(R.string.xlshortvideo_camera_unfind));
        }

        public void onRecordResume() {
            DebugLog.i("RecorderCallback", "onRecordResume");
        }

        // current is taken as recordDuration. After one second of footage the ripple plays
        // whenever the background is invisible, and message 3 hides it a second later, so the
        // ripple repeats for as long as progress arrives.
        public void onRecordProgress(long current, long total) {
            recordDuration = current;
            recordProgress.setProgress((int) recordDuration);
            elapsedSeconds = recordDuration;

            if(recordDuration >= 1000 && ctrlBgButton.getVisibility() == View.INVISIBLE){
                playBeautyAnimation(ctrlBgButton);
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 1000);
            }

            refreshButtons();
        }

        public void onRecordPause() {
            // Only a pause from an active recording changes state and re-enables taps, and only
            // then is a pending camera switch carried out.
            if(recordState == RecordState.START || recordState == RecordState.RESUME) {
                recordState = RecordState.PAUSE;
                canRecord = true;

                // 切换摄像头引起的暂停
                processPendingSwitch();
            }


            if(recordDuration < minDuration){
                cancelButton.setVisibility(View.VISIBLE);
            }
        }

        public void onRecordComplete() {

        }

        public void onRecordStart() {
            DebugLog.i("RecorderCallback", "onRecordStart");
            // Drops any deferred pause still queued from toggleRecord when the recorder reports a
            // start.
            handler.removeMessages(4369);
            controlButton.setEnabled(true);
        }

        public void onException(ErrorReason reason) {
            showToast("异常错误:" + reason);
        }

        public void onDrawFrameTime(int cameraId, int elapsedTime) {
        }

        // Clears both gates so the next tap is accepted. A publish stop opens the publish screen
        // only if the duration snapshot met minDuration; otherwise the recording is simply left
        // stopped.
        @Override
        public void onStopRecord(String s) {
            canRecord = true;
            processing = false;

            DebugLog.i("RecorderCallback", "onStopRecord");
            if (!pendingPublish) {
                resumePending = false;
                recordState = RecordState.STOP;
            } else {

                if(publishDuration >= minDuration){
                    openPublishActivity();
                }

                pendingPublish = false;

                recordState = RecordState.STOP;

            }
        }
    };


    /**
     * The recorded length comes from the snapshot taken in stopForPublish, not from
     * recordDuration, which resetUi has already zeroed. The result returns with request code 101.
     */
    final void openPublishActivity(){
        ShortVideo videoInfo = new ShortVideo();
        videoInfo.length = publishDuration;

        VideoPublishRecord2Activity.startActivityForResult(activity, videoInfo,
                Uri.parse(projectPath+"/project.json"), topic, 101);
    }

    /**
     * The worker thread only performs the compare-and-set. Whichever caller clears the flag posts
     * resumeRecording back to the handler, so the recorder is touched only on the handler's thread
     * and resumes at most once per pending switch.
     */
    final void processPendingSwitch(){
        if(switchPending.get()){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    // 摄像头切换完成后继续录制
                    if (switchPending.compareAndSet(true, false)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                resumeRecording();
                            }
                        });
                    }
                }
            }).start();
        }

    }

    /**
     * Runs after a successful pause request: restores the controls hidden while recording, cancels
     * the ripple hide, and freezes the pause ring at the current duration. The bounce is skipped
     * while a switch is pending.
     */
    final void updatePauseUi() {

        DebugLog.i("RecorderCallback", "changePauseState");
        updateFlashlight();
        switchCameraButton.setVisibility(View.VISIBLE);
        beautifyButton.setVisibility(View.VISIBLE);
        countdownSwitch.setVisibility(View.VISIBLE);
        handler.removeMessages(3);
        pauseProgress.setProgress((int) recordDuration);

        if(!switchPending.get()){
            animateRecordButton(recordPauseLayout, false);
        }
    }

    private void showToast(String string) {
        Toast toast = Toast.makeText(activity, string, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The fade-in lasts 280 ms while the view grows from 0 to 1.1 over 440 ms. A second scale from
     * 1.1 to 0.9 starts at 440 ms and lasts 360 ms, so the pulse ends at 800 ms. The shared set
     * interpolator applies to all three.
     */
    private void playPulseAnimation(View view){
        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(true);

        android.view.animation.AlphaAnimation alphaAnimation = new android.view.animation.AlphaAnimation(0, 1);
        alphaAnimation.setDuration(280);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.1f, 0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(440);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(360);
        scaleAnimation2.setStartOffset(440);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation2);

        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(animationSet);
    }

    /**
     * Always animates and shows ctrlBgButton. Fades from half opacity to transparent while growing
     * to 1.3 over 920 ms; the handler hides it at 1000 ms.
     */
    private void playBeautyAnimation(View view){
        ctrlBgButton.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0f);
        alphaAnimation.setDuration(920);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(920);
        scaleAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setInterpolator(activity, android.R.interpolator.linear);
        view.startAnimation(animationSet);
    }


    /**
     * Shrinks the view to 0.8 and back over 2 x 120 ms. With startRecord, the play layout is shown
     * and the pause ring zeroed when the animation starts, and the pause layout is brought back
     * when it stops.
     */
    private void animateRecordButton(View view, final boolean startRecord) {
        DebugLog.i("recordBtnScaleAnimation", "animate time:" + new Date().getTime());
        ViewAnimator.animate(view)
                .scale(1f, 0.8f)
                .duration(120)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        if(startRecord){
                            recordPauseLayout.setVisibility(View.INVISIBLE);
                            recordPlayLayout.setVisibility(View.VISIBLE);
                            recordPlayLayout.bringToFront();
                            pauseProgress.setProgress(0);
                        }
                    }
                })
                .thenAnimate(view)
                .scale(0.8f, 1f)
                .duration(120)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if(startRecord){
                            recordPlayLayout.setVisibility(View.INVISIBLE);
                            recordPauseLayout.setVisibility(View.VISIBLE);
                            recordPauseLayout.bringToFront();
                        }
                    }
                })
                .start();
    }

    private void slideInBottomBar(final View bottomBar) {
        // Runs only before any progress has been reported. The view is made visible and raised
        // when the animation starts. It then moves down by its own height over 240 ms, and without
        // fill-after it returns to its laid-out position when done.
        if (recordDuration <= 0L) {
            TranslateAnimation upAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);
            upAnimation.setDuration(240);
            upAnimation.setInterpolator(new AccelerateInterpolator());
            upAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomBar.bringToFront();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            bottomBar.startAnimation(upAnimation);
        }
    }


    enum RecordState {
        START, RESUME, PAUSE, STOP
    }

    /**
     * Reports the camera facing, flash, beauty and countdown choices with each start ("first") or
     * resume ("other").
     */
    private void reportButtonClick(String rate){
        String cameraDirection ;
        if(frontCamera){
            cameraDirection = "front";
        }else{
            cameraDirection = "back";
        }

        String flashLightFunction ;
        if( flashSwitch == RecorderInterface.QupaiSwitch.CLOSE){
            flashLightFunction = "n";
        }else{
            flashLightFunction = "y";
        }

        String beautyFunction;
        if (beautySwitch == RecorderInterface.QupaiSwitch.CLOSE) {
            beautyFunction = "n";
        } else {
            beautyFunction = "y";
        }

        String delayedCaptureFunction = countdown.enabled ? "y" : "n";


        ShootButtonClick event = new ShootButtonClick(cameraDirection, rate, flashLightFunction, beautyFunction, delayedCaptureFunction);
    	Hubble.onEvent(appContext, event);
    }

    private void reportVideoStatus(String status){
        ShootVideoStatus e = new ShootVideoStatus(status, (int)elapsedSeconds);
        Hubble.onEvent(appContext, e);
    }



	/**
	 * With any recorded duration, back acts like cancel and keeps the screen open; otherwise it
	 * closes the activity.
	 */
	@Override
	public void onBackPressed() {
		DebugLog.i("RecordVideo", "onBackPressed");
		if (recordDuration > 0) {
			DebugLog.i("RecordVideo", "onBackPressed stopRecord");
			stopRecording();

			discardRecord();
		} else {
			activity.finish();
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 监听屏幕广播
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();

        // 屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 出锁屏广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // 关闭小窗口广播
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        DebugLog.i("RecordVideo", "registerReceiver");
        activity.registerReceiver(screenReceiver, filter);
    }

    /**
     * For the screen-off and close-dialog actions it only logs; the user-present action is
     * received but not handled.
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.i("RecordVideo", "onReceive");
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                DebugLog.i("RecordVideo", "reason" + intent.getStringExtra("reason"));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                DebugLog.i("RecordVideo", "screen off for not using event" );
            }

        }
    };

    /**
     * The countdown calls dismiss to restore the hidden controls and startRecord to begin
     * recording through toggleRecord's usual checks.
     */
    Countdown.Listener countdownListener = new Countdown.Listener() {
        @Override
        public void dismiss() {
            resetCountdownViews();
        }

        @Override
        public void startRecord() {
            toggleRecord();
        }
    };

    /**
     * Must run after rootView is inflated. Creates the Countdown over its parent view and tips
     * text. The switch is gated by the camera permission on devices that need runtime checks.
     * Enabling it shows the tips and hides the upload bottom bar; disabling hides the tips.
     */
    private void initCountdown(){

        countdownSwitch = (ImageView) rootView.findViewById(R.id.xunlei_countdownSwitch);
        countdownTips = (TextView) rootView.findViewById(R.id.xunlei_countdownTips);
        countdownParent = (FrameLayout) rootView.findViewById(R.id.xunlei_countdown_parent_ly);

        // 使字体加粗
        countdownTips.getPaint().setFakeBoldText(true);
        countdown = new Countdown(countdownParent, countdownTips, activity, countdownListener);

        countdownSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.needCheckPermission()) {
                    String[] permissions = {
                            Manifest.permission.CAMERA};
                    PermissionHelper.doWithPermissionChecked(getActivity(), permissions, new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            if (countdown.enabled) {
                                countdownSwitch.setActivated(false);
                                countdownTips.setVisibility(View.GONE);
                                countdown.enabled = false;

                            } else {
                                countdownSwitch.setActivated(true);
                                activity.findViewById(R.id.rl_upload_bottombar).setVisibility(View.INVISIBLE);
                                countdown.enabled = true;
                                countdownTips.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    if (countdown.enabled) {
                        countdownSwitch.setActivated(false);
                        countdownTips.setVisibility(View.GONE);
                        countdown.enabled = false;

                    } else {
                        countdownSwitch.setActivated(true);
                        activity.findViewById(R.id.rl_upload_bottombar).setVisibility(View.INVISIBLE);
                        countdown.enabled = true;
                        countdownTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Message 1 carrying the countdown object starts its own step cycle. The bottom bar and all
     * top controls are hidden for the duration; resetCountdownViews brings them back.
     */
    final void startCountdown(){
        // 从 3 开始倒数，由倒计时自己的 handler 驱动
        countdown.count = 3;
        Message message = countdown.handler.obtainMessage(1, countdown);
        countdown.handler.sendMessage(message);

        bottomBar.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        switchCameraButton.setVisibility(View.INVISIBLE);
        countdownSwitch.setVisibility(View.GONE);
        beautifyButton.setVisibility(View.INVISIBLE);
        flashlightButton.setVisibility(View.INVISIBLE);

        slideInBottomBar(activity.findViewById(R.id.rl_upload_bottombar));
    }

    /**
     * Flash visibility goes through updateFlashlight so it stays hidden on the front camera.
     */
    final void resetCountdownViews() {
        closeButton.setVisibility(View.VISIBLE);
        beautifyButton.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        updateFlashlight();
        switchCameraButton.setVisibility(View.VISIBLE);
    }

    /**
     * Session page request that also carries a project Uri in the intent's data field. The field
     * is transient, so Java serialization skips it and only marshall and unmarshall move it.
     */
    public static final class Request extends SessionPageRequest {
        private transient Uri projectUri;

        public Request(SessionPageRequest request) {
            super(request);
        }

        public Request(SessionClientFactory factory, Serializable data) {
            super(factory, data);
        }

        public final Request setProjectUri(Uri uri) {
            projectUri = uri;
            return this;
        }

        @Override
        protected final void marshall(Intent intent) {
            super.marshall(intent);
            intent.setData(projectUri);
        }

        @Override
        protected final void unmarshall(Intent intent) {
            super.unmarshall(intent);
            projectUri = intent.getData();
        }
    }
}

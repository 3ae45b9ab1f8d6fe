/*
 * Wraps a camera preview in a layout and drives segmented recording: each startRecord or
 * resumeRecord records a new clip through the camera view, each pause stops that clip, and a final
 * stop exports the clips as an mp4 at the output path or as a project JSON. Camera and encoder
 * setters write into one shared VideoParam or into flags, and are refused once the preview is
 * shown or once recording has started, depending on the setter. Most calls treat a ReturnCode at
 * or before WARNING_UNKNOWN in enum order as success. Stopping is asynchronous: the camera view
 * reports a finished part later through onFeedbackListener, which reads stopEvent,
 * isPartCompletion and isCompletion to decide whether to export and when to call back. Touches
 * feed a pinch-zoom detector and a tap-to-focus handler that shows an animated indicator image.
 */
package com.duanqu.qupai.minisdk.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duanqu.qupai.httpfinal.QupaiHttpFinal;
import com.duanqu.qupai.license.LicenseImpl;
import com.duanqu.qupai.license.LicenseType;
import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.record.ClipManager;
import com.duanqu.qupai.minisdk.record.Recorder9;
import com.duanqu.qupai.minisdk.record.VideoParam;
import com.duanqu.qupai.minisdk.track.RecordTracker;
import com.duanqu.qupai.minisdk.util.DebugUtil;
import com.duanqu.qupai.project.Clip;
import com.duanqu.qupainilui.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RecordView extends RelativeLayout implements RecorderInterface {

    /**
     * Sends start and stop events keyed by resource ids; the stop event carries the recorded
     * duration and the clip count.
     */
    RecordTracker recordTracker;
    /**
     * Owns camera, preview and encoder; every camera and record call goes through it, and it
     * reports part start and stop back through onFeedbackListener once setCallback has run.
     */
    CameraSurfaceView cameraView;
    ImageView focusView;
    /**
     * Export chosen by the last stop call; null means the next onRecordStop comes from a pause and
     * exports nothing.
     */
    StopEvent stopEvent;
    private Context context;
    /**
     * Needed before recording: the feedback listener, deletePart and both stop methods call it
     * without a null check.
     */
    RecorderCallback callback;
    private VideoParam videoParam;

    /**
     * True between a successful onResume and onPause; pre-show setters are refused while it is
     * set, and focus, zoom, light and beauty need it.
     */
    boolean isShowOpen = false;
    boolean canFoucs = false;
    boolean canZoom = false;
    /**
     * Destination handed to createMp4 by the stop calls and by onRecordStop.
     */
    String output;
    Animator focusAnimation = null;
    ClipManager clipManager;
    Clip curClip;
    ScaleGestureDetector mScaleDetector;
    /**
     * isRecordStart spans a whole session from startRecord to a stop call, while isRecordResume is
     * true only while a part is being recorded, so a pause leaves isRecordStart set.
     */
    boolean isRecordStart = false;
    private boolean isRecordResume = false;
    /**
     * Tracks whether the preview was shown, so onPause pauses the camera view at most once per
     * show.
     */
    private boolean isResume = false;
    private String pngPath;
    /**
     * Clip folder; null until the first startRecord fills in the default, and setTempPath(null)
     * makes the next start compute the default again.
     */
    private String tempPath = null;
    /**
     * Always one of 0, 90, 180 or 270, as setRotation enforces; applied at each startRecord.
     */
    private int recordRotate = 0;
    private String dir = "recoder";
    // 上一part是否合成完毕
    boolean isPartCompletion = true;
    // 美颜是否开启
    private boolean beautyOpen = true;

    boolean mulPoint = false;


    /**
     * 授权检查
     */
    private LicenseImpl licenseImpl;

    /**
     * 记录上次操作的结果
     */
    private ReturnCode ret;

    private QupaiStatus status;

    /**
     * Each constructor runs initArgs before initView because the camera view is built from the
     * VideoParam that initArgs creates.
     */
    public RecordView(Context context) {
        super(context);
        this.context = context;
        initArgs(this.context);
        initView(this.context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initArgs(this.context);
        initView(this.context);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initArgs(this.context);
        initView(this.context);
    }

    /**
     * Also registers the internal feedback listener on the camera view, so part start and stop
     * reports reach this view only after this call.
     */
    public void setCallback(RecorderCallback callback) {
        cameraView.setCallback(onFeedbackListener);
        this.callback = callback;
    }

    private void initArgs(Context context) {
        // Prepares the shared HTTP client before the license check below uses the network.
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        licenseImpl = LicenseImpl.getInstance(context.getApplicationContext());
        clipManager = new ClipManager();
        mScaleDetector = new ScaleGestureDetector(context, mScaleGestureListener);
        // Every touch on this view goes to RecordOnTouchListener, which drives both pinch zoom and
        // tap focus.
        this.setOnTouchListener(RecordOnTouchListener);
        videoParam = new VideoParam();
        this.setLongClickable(true);
        // The result is read later in startRecord through isLicenseCompletion; recording is
        // refused unless it is normal.
        licenseImpl.checkLicense();
    }

    private void initView(Context context) {
        recordTracker = new RecordTracker(context.getApplicationContext());
        // videoParam must already exist here; the camera view and the setters share this one
        // instance, so setter changes reach the camera without being passed again.
        cameraView = new CameraSurfaceView(context, videoParam);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView.setLayoutParams(params);
        this.addView(cameraView);
    }

    /**
     * Asks the package manager whether the device has any camera flash; it says nothing about the
     * camera currently in use.
     */
    private boolean checkFlashlight() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Opens the preview with the current VideoParam. A second call without onPause is refused, and
     * invalid parameters fail before the camera is touched. The stored beauty choice is reapplied
     * on every show, so a switch made before a pause survives it. Only a result at or before
     * WARNING_UNKNOWN marks the preview open.
     */
    @Override
    public ReturnCode onResume() {
        ReturnCode ret;
        if (isShowOpen)
            return ReturnCode.ERROR_CALLSHOWMULTIPLES;
        if ((videoParam.checkParam()) < 0)
            return ReturnCode.ERROR_OPENCAMERAFAILED;
        ret = cameraView.show();
        cameraView.switchBeauty(beautyOpen);
        if (ret.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isShowOpen = true;
            isResume = true;
        }
        return ret;
    }

    /**
     * Always marks the preview closed. If a part is recording it is paused before the camera, and
     * WARNING_PAUSEVIDEORECORD tells the caller recording was interrupted; otherwise the camera is
     * paused only if it had been shown.
     */
    @Override
    public ReturnCode onPause() {
        ReturnCode ret;
        isShowOpen = false;
        if (isRecordResume) {
            pauseRecord();
            cameraView.onPause();
            ret = ReturnCode.WARNING_PAUSEVIDEORECORD;
        } else {
            if (isResume) {
                isResume = false;
                cameraView.onPause();
            }
            ret = ReturnCode.SUCCESS;
        }
        return ret;
    }

    /**
     * Stops a running part before the camera view is destroyed.
     */
    @Override
    public void onDestroy() {
        if (isRecordResume) pauseRecord();
        isResume = false;
        cameraView.destroy();
    }

    /**
     * Begins a new session and its first part. The checks run in order, so the first failing one
     * decides the code: a second call returns ERROR_CALLSTARTMULTIPLES even with no preview.
     * ERROR_WAITFORLASTPART means the previous pause's onRecordStop has not arrived yet.
     */
    @Override
    public ReturnCode startRecord() {
        if (clipManager == null)
            return ReturnCode.ERROR_FILECREATEFAILED;
        if (isRecordStart)
            return ReturnCode.ERROR_CALLSTARTMULTIPLES;
        if (!isShowOpen)
            return ReturnCode.ERROR_STARTRECORDWITHOUTSHOW;
        if (licenseImpl.isLicenseCompletion() != LicenseType.normal)
            return ReturnCode.ERROR_LICENSEFAILED;
        if (!isPartCompletion)
            return ReturnCode.ERROR_WAITFORLASTPART;
        // Rotation and size are fixed here for the session, which is why setRotation and the
        // encoder setters refuse after start.
        cameraView.setVideoRotation(rotateMix(recordRotate));
        videoParam.setRotate(recordRotate);
        if (tempPath == null) {
            // getExternalFilesDir can return null when external storage is unavailable; File then
            // treats the null parent as absent and the path becomes the bare relative folder name.
            File extP = context.getExternalFilesDir(null);
            tempPath = new File(extP, dir).getPath();
        }
        clipManager.setPath(tempPath);
        clipManager.setThumbnailPath(pngPath);
        clipManager.setSize(videoParam.getVideoW(), videoParam.getVideoH());
        // createClip places the part file in tempPath; if isReady then reports false, no recording
        // is started.
        curClip = clipManager.createClip();
        if (!clipManager.isReady()) {
            return ReturnCode.ERROR_UNKNOWN;
        }
        // The start event is tracked before the camera call, so it is logged even when the camera
        // fails to start.
        recordTracker.track(R.id.qupai_event_record_start, null);
        ret = cameraView.startRecord(curClip.getPath());
        if (ret.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            clipManager.onRecordStart(curClip);
            isRecordStart = true;
            isRecordResume = true;
            // Cleared here, with the stop event, so that an onRecordStop from a pause sets it back
            // instead of merging.
            isCompletion = false;
            stopEvent = null;
        }
        return ret;
    }

    @Override
    public ReturnCode pauseRecord() {
        if (!isRecordStart)
            return ReturnCode.ERROR_RECORDNOTSTART;
        if (!isRecordResume)
            return ReturnCode.ERROR_RECORDNOTRESUME;
        DebugUtil.logE("qupai","recorder stop record1");
        isPartCompletion = false;
        ret = cameraView.stopRecord();
        DebugUtil.logE("qupai","recorder stop record2");
        if (ret.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isRecordResume = false;
            DebugUtil.logE("qupai","recorder stop record4");
        }
        return ret;
    }

    /**
     * Records the next part into a fresh clip from the same manager, so each pause and resume pair
     * adds one part to the count. A success or warning from the camera is reported to the caller
     * as SUCCESS.
     */
    @Override
    public ReturnCode resumeRecord() {
        if (!isRecordStart)
            return ReturnCode.ERROR_RECORDNOTSTART;
        if (isRecordResume)
            return ReturnCode.ERROR_RECORDNOTPAUSE;
        curClip = clipManager.createClip();
        ReturnCode ret;
        ret = cameraView.startRecord(curClip.getPath());
        if (ret.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            clipManager.onRecordStart(curClip);
            isRecordResume = true;
            ret = ReturnCode.SUCCESS;
        }
        return ret;
    }


    /**
     * Ends the session and exports an mp4 to output. While recording, it sets stopEvent and stops
     * the part, and onRecordStop does the export later. While paused, the clips are joined here
     * only if the pause's onRecordStop has already set isCompletion. Example: pause, then stop at
     * once: isCompletion is still false, nothing is built here, SUCCESS is returned, and the
     * stopEvent set below makes the pending onRecordStop write the file.
     */
    @Override
    public ReturnCode stopRecordToVideo() {
        if (isRecordResume) {
            stopEvent = StopEvent.CREATEVIDEO;
            ret = cameraView.stopRecord();
        } else {
            if (!isRecordStart) {
                return ReturnCode.ERROR_WITHOUTSTART;
            } else {
                ret = ReturnCode.SUCCESS;
                if (isCompletion) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("duration", clipManager.getDuration());
                    param.put("points", clipManager.getClipCount());
                    recordTracker.track(R.id.qupai_event_record_stop, param);
                    // createMp4 returns 0 on success; any other value gives ERROR_UNKNOWN and
                    // OnCompletion is not called.
                    int tmp = clipManager.createMp4(output);
                    if (tmp == 0) {
                        isCompletion = false;
                        callback.OnCompletion();
                    } else {
                        ret = ReturnCode.ERROR_UNKNOWN;
                    }
                }
            }
        }
        // On success the session ends, so a later startRecord begins a fresh one, and stopEvent
        // stays set for a pending onRecordStop.
        if (ret.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            stopEvent = StopEvent.CREATEVIDEO;
            isRecordResume = false;
            isRecordStart = false;
        }
        return ret;
    }

    /**
     * Same flow as stopRecordToVideo, but when paused with the last part finished it writes the
     * project JSON instead of an mp4. When the stop goes through onRecordStop, that listener
     * treats CREATEJSON the same way as CREATEVIDEO.
     */
    @Override
    public ReturnCode stopRecordToJson() {
        if (isRecordResume) {
            stopEvent = StopEvent.CREATEJSON;
            ret = cameraView.stopRecord();
        } else {
            if (!isRecordStart) {
                return ReturnCode.ERROR_WITHOUTSTART;
            } else {
                ret = ReturnCode.SUCCESS;
                if (isCompletion) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("duration", clipManager.getDuration());
                    param.put("points", clipManager.getClipCount());
                    recordTracker.track(R.id.qupai_event_record_stop, param);
                    int tmp = clipManager.createProjectJson();
                    if (tmp == 0) {
                        isCompletion = false;
                        callback.OnCompletion();
                    } else {
                        ret = ReturnCode.ERROR_UNKNOWN;
                    }
                }
            }
        }
        if (ret.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            isRecordResume = false;
            isRecordStart = false;
            stopEvent = StopEvent.CREATEJSON;
        }
        return ret;
    }

    /**
     * Removes one recorded part; allowed only in a started, paused session. The callback then
     * receives the remaining total time.
     */
    @Override
    public ReturnCode deletePart(int part) {
        if (!isRecordStart)
            return ReturnCode.ERROR_WITHOUTSTART;
        if (isRecordResume)
            return ReturnCode.ERROR_WITHOUTPAUSE;
        if (clipManager.deletePart(part) < 0) {
            return ReturnCode.ERROR_UNKNOWN;
        }
        // 将录制时间更新到callback
        callback.onProgress(clipManager.getCountTime());
        return ReturnCode.SUCCESS;
    }

    @Override
    public int getPartCount() {
        if (clipManager == null)
            return 0;
        return clipManager.getClipCount();
    }

    /**
     * Recorded time as counted by the clip manager, the same value deletePart reports through
     * onProgress.
     */
    @Override
    public long getDuration() {
        return clipManager.getCountTime();
    }

    /**
     * Only sets the flag the pinch listener reads, so it must be called before onResume; any value
     * other than CLOSE enables zoom.
     */
    @Override
    public ReturnCode switchZoom(QupaiSwitch zoom) {
        if (isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESHOW;
        if (zoom == QupaiSwitch.CLOSE)
            canZoom = false;
        else
            canZoom = true;
        return ReturnCode.SUCCESS;
    }

    /**
     * Chooses the camera onResume will open; a negative result from the VideoParam setter maps to
     * ERROR_OPENCAMERAFAILED.
     */
    @Override
    public ReturnCode setDefualtCamera(CameraId camera) {
        if (isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESHOW;
        if (camera == CameraId.BACKCAMERA) {
            if (videoParam.setBackCamera() < 0)
                return ReturnCode.ERROR_OPENCAMERAFAILED;
        } else {
            if (videoParam.setFrontCamera() < 0)
                return ReturnCode.ERROR_OPENCAMERAFAILED;
        }
        return ReturnCode.SUCCESS;

    }

    /**
     * Replaces the tap-focus indicator: the old image view is removed, a new one holding the
     * drawable is added, and the animator loaded from the first resource id is bound to it. The
     * view starts invisible; a tap shows it and animatorListener hides it again when the animation
     * ends.
     */
    @Override
    public ReturnCode setDefaultFoucsImage(int animlistener, int drawableId) {
        if (isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESHOW;
        if (focusView != null)
            this.removeView(focusView);
        focusView = new ImageView(context);
        focusView.setImageResource(drawableId);
        focusAnimation = AnimatorInflater.loadAnimator(context, animlistener);
        focusAnimation.addListener(animatorListener);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(focusView);
        focusAnimation.setTarget(focusView);
        focusView.setVisibility(View.INVISIBLE);
        return ReturnCode.SUCCESS;
    }

    /**
     * Rounds each side down to a multiple of 4 before storing it, e.g. 721 x 1283 becomes 720 x
     * 1280; sides already divisible by 4 pass unchanged.
     */
    @Override
    public ReturnCode setVideoSize(int width, int height) {
        if (isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESHOW;
        int w = width;
        int h = height;
        if (width % 4 !=0 ) w = width / 4 * 4;
        if (height % 4 != 0 ) h = height / 4 * 4;
        videoParam.setImageW(w);
        videoParam.setImageH(h);
        return ReturnCode.SUCCESS;
    }

    @Override
    public ReturnCode setManualFocuse(QupaiSwitch focus) {
        if (isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESHOW;
        if (focus == QupaiSwitch.CLOSE)
            canFoucs = false;
        else
            canFoucs = true;
        return ReturnCode.SUCCESS;
    }

    /**
     * Negatives are refused, but any other value is stored even when a warning comes back: 30 is
     * kept with WARNING_BPSTOLOW, 6000 is kept with WARNING_BPSTOHIGH.
     */
    @Override
    public ReturnCode setBps(int videoBps) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        if (videoBps < 0)
            return ReturnCode.ERROR_NEGATIVEVIDEOBPS;
        videoParam.setBps(videoBps);
        if (videoBps < 50)
            return ReturnCode.WARNING_BPSTOLOW;
        if (videoBps > 5000)
            return ReturnCode.WARNING_BPSTOHIGH;
        return ReturnCode.SUCCESS;
    }

    /**
     * As in setBps, the value is stored before the range checks, so 5 is kept with
     * WARNING_FPSTOLOW and 60 with WARNING_FPSTOHIGH; 10 to 30 gives SUCCESS.
     */
    @Override
    public ReturnCode setFps(int videoFps) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        if (videoFps < 0)
            return ReturnCode.ERROR_NEGATIVEVIDEOFPS;
        videoParam.setVideoFps(videoFps);
        if (videoFps < 10)
            return ReturnCode.WARNING_FPSTOLOW;
        if (videoFps > 30)
            return ReturnCode.WARNING_FPSTOHIGH;
        return ReturnCode.SUCCESS;
    }

    /**
     * Only negatives are refused; zero and any positive value are stored with no warning.
     */
    @Override
    public ReturnCode setGop(int gop) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        if (gop < 0)
            return ReturnCode.ERROR_NEGATIVEVIDEOGOP;
        videoParam.setVideoGop(gop);
        return ReturnCode.SUCCESS;
    }

    private ReturnCode setAudioArgs(int encoder, int fps) {
        if (isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESHOW;
        return ReturnCode.SUCCESS;
    }

    /**
     * Only the exact strings aac and pcms16 reach the camera view; any other string is ignored and
     * SUCCESS is still returned. A null encoder throws a NullPointerException.
     */
    @Override
    public ReturnCode selectAudioEncoder(String encoder) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        if (encoder.equals("aac") || encoder.equals("pcms16")) {
            cameraView.setAudioEncoder(encoder);
        }
        return ReturnCode.SUCCESS;
    }

    /**
     * Matches on the ending, so a name like clip.mp4 works as well as mp4, and mov is tested
     * first. The chosen format is also copied to the clip manager.
     */
    @Override
    public ReturnCode setFormat(String format) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        if (format.endsWith("mov")) {
            videoParam.setVideoFormat("mov");
        } else if (format.endsWith("mp4")) {
            videoParam.setVideoFormat("mp4");
        } else {
            return ReturnCode.ERROR_UNKNOWN;
        }
        clipManager.setFormat(videoParam.getVideoFormat());
        return ReturnCode.SUCCESS;
    }

    /**
     * The path is only stored here; the mp4 is written to it when a stop call or onRecordStop
     * exports.
     */
    @Override
    public ReturnCode setOutputPath(String path) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        output = path;
        return checkFilePath(output);
    }

    /**
     * Has no state guard; the path reaches the clip manager at the next startRecord.
     */
    @Override
    public ReturnCode setPngPath(String path) {
        pngPath = path;
        return ReturnCode.SUCCESS;
    }

    /**
     * Has no state guard; the folder is used from the next startRecord on.
     */
    @Override
    public ReturnCode setTempPath(String path) {
        tempPath = path;
        return ReturnCode.SUCCESS;
    }

    /**
     * Any angle other than 0, 90, 180 or 270 is refused and the previous angle is kept.
     */
    @Override
    public ReturnCode setRotation(int rotate) {
        if (isRecordStart)
            return ReturnCode.ERROR_THEARGSSHOULDSETBEFORESTART;
        if (rotate == 0 || rotate == 90 || rotate == 180 || rotate == 270) {
            recordRotate = rotate;
        } else
            return ReturnCode.ERROR_UNKNOWN;
        return ReturnCode.SUCCESS;
    }

    private ReturnCode checkFilePath(String output) {
        return ReturnCode.SUCCESS;
    }

    /**
     * Switches between front and back camera while the preview is open, pausing a running part
     * first. Only when the camera view reports SUCCESS is VideoParam flipped to match, the light
     * is cleared in VideoParam before going to the front camera, and beauty is switched on.
     * SUCCESS is returned whenever the preview is open.
     */
    @Override
    public ReturnCode changeCamera() {
        if (!isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETAFTERSHOW;
        if (isRecordResume)
            pauseRecord();
        ReturnCode ret = cameraView.changeCamera();
        if (ret == ReturnCode.SUCCESS) {
            if (videoParam.isFrontCamera()) {
                videoParam.setBackCamera();
            } else {
                videoParam.closeLight();
                videoParam.setFrontCamera();
            }
            cameraView.switchBeauty(true);
        }
        return ReturnCode.SUCCESS;
    }

    @Override
    public boolean isFrontCamera() {
        if (videoParam != null)
            return videoParam.isFrontCamera();
        else return false;
    }

    /**
     * Maps the inputs before passing them on: skin to 1 - skin, white to (1 - white) / 2.5 + 0.6,
     * thin to thin / 2. Example: skin 0.3, white 0.5 and thin 0.4 give 0.7, 0.8 and 0.2; for white
     * from 0 to 1 the passed value runs from 1.0 down to 0.6.
     */
    @Override
    public ReturnCode setBeautyParam(float skin, float white, float thin) {
        if (!isShowOpen) {
            return ReturnCode.ERROR_THEARGSSHOULDSETAFTERSHOW;
        }
        cameraView.setBeautyParam(1 - skin, (1 - white) / 2.5f + 0.6f, thin / 2f);
        return ReturnCode.SUCCESS;
    }

    /**
     * The choice is kept in beautyOpen, which onResume reapplies and getBeautyStatus reports.
     */
    @Override
    public ReturnCode switchBeauty(QupaiSwitch beauty) {
        if (!isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETAFTERSHOW;
        if (beauty == QupaiSwitch.CLOSE)
            beautyOpen = false;
        else
            beautyOpen = true;
        cameraView.switchBeauty(beautyOpen);
        return ReturnCode.SUCCESS;
    }

    /**
     * Turning on first checks that the device has a flash, then marks VideoParam lit before asking
     * the camera; a result at or past WARNING_UNKNOWN rolls VideoParam back. Turning off always
     * clears VideoParam and returns the camera's result.
     */
    @Override
    public ReturnCode switchLight(QupaiSwitch light) {
        if (!isShowOpen)
            return ReturnCode.ERROR_THEARGSSHOULDSETAFTERSHOW;
        if (light == QupaiSwitch.OPEN) {
            if (checkFlashlight()) {
                videoParam.openLight();
                ReturnCode ret = cameraView.openLight();
                if (ret.ordinal() >= ReturnCode.WARNING_UNKNOWN.ordinal()) {
                    videoParam.closeLight();
                }
                return ret;
            } else {
                return ReturnCode.ERROR_DEVICEWITHOUTLIGHT;
            }
        } else {
            videoParam.closeLight();
            return cameraView.closeLight();
        }
    }

    /**
     * Sets a static flag on DebugUtil, so it changes logging for every user of DebugUtil, not just
     * this view.
     */
    @Override
    public ReturnCode switchDebug(QupaiSwitch debug) {
        if (debug == QupaiSwitch.OPEN) {
            DebugUtil.debug = true;
        } else {
            DebugUtil.debug = false;
        }
        return ReturnCode.SUCCESS;
    }

    /**
     * Derives the status from the flags alone: within a session RECORDING while a part runs,
     * PAUSEING while the paused part's stop is pending and PAUSE once it has arrived; outside a
     * session isCompletion picks STOPING or STOP.
     */
    @Override
    public QupaiStatus getRecordStatus() {
        if (isRecordStart) {
            // 开始录制
            if (isRecordResume) {
                return QupaiStatus.RECORDING;
                // 录制暂停
            } else {
                // 上一part已合成
                if (isPartCompletion) {
                    return QupaiStatus.PAUSE;
                }
                // 暂停合成中
                else {
                    return QupaiStatus.PAUSEING;
                }
            }
        } else {
            // 停止合成中
            if (isCompletion) {
                return QupaiStatus.STOPING;
            }
            // 已经停止
            else {
                return QupaiStatus.STOP;
            }
        }
    }

    @Override
    public QupaiSwitch getBeautyStatus() {
        return beautyOpen ? QupaiSwitch.OPEN : QupaiSwitch.CLOSE;
    }

    /**
     * 停止录制后的导出类型
     */
    enum StopEvent {
        // 导出视频文件
        CREATEVIDEO,
        // 导出工程json文件
        CREATEJSON
    }

    private int rotateMix(int degrees) {
        return degrees;
    }

    //录制缩放手势
    private ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }

        // Returning true accepts every pinch, so onScale calls follow.
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        // Returning true marks each step handled, so ScaleGestureDetector measures the next factor
        // from this event and zoom receives step-by-step factors rather than one growing total.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (isShowOpen && canZoom) {
                cameraView.zoom(detector.getScaleFactor());
            }
            return true;
        }
    };

    //手动对焦的触屏手势
    private OnTouchListener RecordOnTouchListener = new OnTouchListener() {
        // Every event goes to the scale detector first so pinches keep working; only ACTION_DOWN
        // is handled here, for focus. Returning true consumes the event, which keeps the following
        // move and up events coming to this listener and the detector.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mScaleDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    System.out.println("ACTION_DOWN->" + event.getX());
                    // Focus coordinates are normalised by the parent's size: a tap at (540, 960)
                    // in a 1080 x 1920 parent gives (0.5, 0.5).
                    int w = ((View) RecordView.this.getParent()).getWidth();
                    int h = ((View) RecordView.this.getParent()).getHeight();
                    float x = event.getX();
                    float y = event.getY();
                    if (event.getPointerCount() > 1) {
                        mulPoint = true;
                    } else {
                        mulPoint = false;
                        if (canFoucs && isShowOpen) {
                            try {
                                float foucsX = x / w;
                                float foucsY = y / h;
                                cameraView.manualFocuse(foucsX, foucsY);
                            } catch (Exception e) {
                                // A failed focus call takes the indicator image out of the layout.
                                RecordView.this.removeView(focusView);
                            }
                            if (focusView != null) {
                                focusView.setVisibility(View.VISIBLE);
                                // Centres the indicator on the tap point using its measured size.
                                focusView.setX(x - focusView.getWidth() / 2);
                                focusView.setY(y - focusView.getHeight() / 2);
                                // The animation runs only while this view is visible; its end
                                // listener hides the indicator again.
                                if (getVisibility() == View.VISIBLE && focusAnimation != null)
                                    focusAnimation.start();
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    };

    //手动对焦动画执行完毕的监听
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        // focusView is created in setDefaultFoucsImage before this listener is attached to the
        // animator, so it is set here.
        @Override
        public void onAnimationEnd(Animator animation) {
            focusView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    // 是否停止合成中
    boolean isCompletion = true;
    //录制状态回调
    private Recorder9.OnFeedbackListener onFeedbackListener = new Recorder9.OnFeedbackListener() {
        // Forwards the camera view's start report to the caller's callback.
        @Override
        public void onRecordStart() {
            callback.onStartCallback();
        }

        // A stop from a pause only sets isCompletion to true. A stop once a stop event is set
        // writes the thumbnail and the mp4 to output, then decodes it and reports OnCompletion
        // when decoding succeeds.
        @Override
        public void onRecordStop() {
            // Marking the part finished first lets startRecord proceed and turns PAUSEING into
            // PAUSE in getRecordStatus.
            isPartCompletion = true;
            // 开始停止合成任务
            if (stopEvent != null) {
                // Copied to a final local because the decode listener runs later and an anonymous
                // class can only capture effectively final locals; a later startRecord clearing
                // stopEvent does not affect it.
                final StopEvent event = stopEvent;
                clipManager.createThumbnail();
                clipManager.createMp4(output);
                // OnCompletion is reported only after the decoder signals success on the file
                // written at output.
                MediaBaseDecoder mediaBaseDecoder = new MediaBaseDecoder(clipManager.getFullMp4Path(output));
                mediaBaseDecoder.setDecodeListener(new MediaBaseDecoder.DecodeListener() {
                    @Override
                    public void onDecodedSuccess(MediaBaseDecoder decoder) {

                        switch (event) {
                            case CREATEJSON:
                                break;
                            case CREATEVIDEO:
                                break;
                        }
                        isCompletion = false;
                        callback.OnCompletion();
                    }
                });
                mediaBaseDecoder.start();
            } else {
                // Lets a later stop call from the paused state export at once instead of leaving
                // the export to this listener.
                isCompletion = true;
            }
        }
    };
}

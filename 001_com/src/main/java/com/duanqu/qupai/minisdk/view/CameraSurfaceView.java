/*
 * Camera preview and recording view: it ties the surface's lifecycle to a camera client, a beauty
 * renderer, a surface video source, audio capture and a recorder, all built in the constructor. A
 * caller invokes show() to start preview; if the surface does not exist yet, the call is deferred
 * and replayed from surfaceCreated. The isOpeningCamera flag is raised while the camera opens and
 * cleared by the camera's capture-update callback, and recording, stopping and camera switching
 * are refused while it is up. Zoom, flash, focus and beauty settings are forwarded to the camera
 * client or renderer, and onPause/destroy tear the pieces down.
 */
package com.duanqu.qupai.minisdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duanqu.qupai.android.camera.CameraClient;
import com.duanqu.qupai.android.camera.CameraSurfaceController;
import com.duanqu.qupai.android.camera.Size;
import com.duanqu.qupai.media.ACaptureDevice;
import com.duanqu.qupai.media.AudioCapture;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.record.Recorder9;
import com.duanqu.qupai.minisdk.record.VideoParam;
import com.duanqu.qupai.minisdk.record.VideoSurfaceSource;
import com.duanqu.qupai.minisdk.util.DebugUtil;
import com.duanqu.qupai.render.NativeBeautyRenderer;
import com.duanqu.qupai.utils.MathUtil;

/**
 * AboutCamera
 */
public class CameraSurfaceView extends SurfaceView{

    //check surface create
    boolean surfaceShow = false;
    /**
     * Set when show() runs before the surface exists, so surfaceCreated knows to call show() again
     * and then clears it.
     */
    boolean surfaceCreateCallShow = false;

    private SurfaceHolder holder;
    //camera
    CameraSurfaceController mSurfaceController;
    CameraClient cameraClient ;

    NativeBeautyRenderer _Renderer;
    private Recorder9 _Recorder;
    private VideoSurfaceSource _videoSource;
    private AudioCapture _AudioSource;

    int windowWidth,windowHeight;

    //check
    private float maxViewVideoRatioDiv = 0.1f;

    //video length
    private long maxTimeLength = 80*1000*1000;

    //videoParam
    private VideoParam videoParam;

    //rotote
    private int rotate = 0;

    //zoom
    private final float mMaxZoomLevel = 3.0f;
    private float preZoomLevel = 1.0f;
    /**
     * True from show() until the camera reports onCaptureUpdate; startRecord, stopRecord and
     * changeCamera return ERROR_SETARGTOQUIK while it is set.
     */
    private boolean isOpeningCamera = false ;

    private Recorder9.OnFeedbackListener callback;
    //audio callback

    private final ACaptureDevice.Callback _AudioCallback = new ACaptureDevice.Callback() {

        @Override
        public void onCallback(ACaptureDevice sender, int what) {
        }
    };

    //surface callback
    private final SurfaceHolder.Callback _CameraSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            DebugUtil.logE("qupaisurfaceholder", "surface callback created");
            holder.setKeepScreenOn(true);
            surfaceShow = true;
            // Replays a show() that arrived before the surface was ready; the flag is cleared
            // after the call so a later surface recreation does not restart preview by itself.
            if(surfaceCreateCallShow){
                show();
                surfaceCreateCallShow = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int wi, int he) {
            windowWidth = wi;
            windowHeight = he;
            _Renderer.onWindowSizeChanged(windowWidth, windowHeight);
            // The controller is added lazily here as well as in show(), so whichever runs first
            // after a surface is created attaches it and the other reuses it.
            if(null == mSurfaceController){
                mSurfaceController = cameraClient.addSurface(holder);
                mSurfaceController.setVisible(true);
            }
            mSurfaceController.setResolution(wi, he);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            cameraClient.removeSurface(holder);
            mSurfaceController.setVisible(false);
            // Cleared so the next surfaceChanged or show() attaches a fresh controller for the new
            // surface.
            mSurfaceController = null;
            surfaceShow = false;
        }
    };

    public CameraSurfaceView(Context context, VideoParam param) {
        super(context);
        videoParam = param;
        cameraClient = new CameraClient();
        if(videoParam ==null){
            DebugUtil.logE("qupaidang", "param is null");
        }else{
            DebugUtil.logE("qupaidang", "param.getImageW()"+videoParam.getImageW()+" param.getImageH()"+videoParam.getImageH());
        }
        holder = this.getHolder();
        holder.addCallback(_CameraSurfaceCallback);
        _Renderer = new NativeBeautyRenderer();
        _Recorder = new Recorder9();
        _videoSource = new VideoSurfaceSource();
        _AudioSource = new AudioCapture(null,null,null);
        _AudioSource.setCallback(_AudioCallback);
    }

    /**
     *
     * @param maxTimeLength
     */
    public void setMaxTimeLength(long maxTimeLength) {
        this.maxTimeLength = maxTimeLength;
    }

    /**
     *
     * @return
     */
    public long getMaxTimeLength() {
        return maxTimeLength;
    }


    /**
     * check videoParam
     * @return	0 if the param is valid
     */
    public int checkParam(){
        // Delegates to the parameter object; show() treats any nonzero result as invalid.
        return videoParam.checkParam();
    }
    /**
     * start preview
     * @return : error code : enum ReturnCode
     */
    public RecorderInterface.ReturnCode show(){
        DebugUtil.logE("qupaicamerasurface", "camera surface show");
        // Without a surface, preview cannot start; the request is remembered and a warning
        // returned, and the real work happens when surfaceCreated calls back.
        if(!surfaceShow){
            surfaceCreateCallShow = true;
            return RecorderInterface.ReturnCode.WARNING_UNKNOWN;
        }
        //check videoParam
        int result = checkParam();
        if(result!=0){
            return RecorderInterface.ReturnCode.ERROR_SHOWVIDEOPARAM;
        }
        if(mSurfaceController == null){
            mSurfaceController = cameraClient.addSurface(holder);
            mSurfaceController.setVisible(true);
        }
        // The source rectangle covers the whole output image, for example 0,0 to 480,480 for a
        // 480x480 video.
        Rect rect = new Rect(0, 0, videoParam.getImageW(), videoParam.getImageH());
        _videoSource.init(videoParam.getImageW(), videoParam.getImageH(), rect);

        // Zoom is multiplicative, so it is reset to the neutral factor whenever preview restarts.
        preZoomLevel = 1.0f;

        // display method id
        mSurfaceController.setDisplayMethod(32);
        // decide camera facing
        cameraClient.setContentSize(videoParam.getImageW(), videoParam.getImageH());
        cameraClient.setCallback(new CameraCallback());
        cameraClient.setCameraFacing(videoParam.getCameraId());

        //open camera
        _videoSource.setRenderSource(_Renderer);
        cameraClient.setRendererCallback(_Renderer);
        //check whether imagesize is legal
        RecorderInterface.ReturnCode checkRatioResult = checkShowRatio();
        // Raised before startPreview so the capture-update callback, which clears it, cannot run
        // first and be overwritten.
        isOpeningCamera = true;
        cameraClient.startPreview();
        mSurfaceController.setVisible(true);
        // Audio capture is created here and destroyed in onPause, so each pause and show pair
        // recreates it.
        _AudioSource.create();
        if( checkRatioResult != RecorderInterface.ReturnCode.SUCCESS)
            return checkRatioResult;

        return RecorderInterface.ReturnCode.SUCCESS;
    }

    /**
     * set Callback
     * @param callback:OnFeedbackListener
     */
    public void setCallback(Recorder9.OnFeedbackListener callback){
        this.callback = callback;

        // The listener is handed to the recorder, which is where feedback is produced.
        _Recorder.setFeedbackListener(this.callback);
    }

    /**
     *close camera
     */
    public void onPause(){
        cameraClient.stopPreview();
        _AudioSource.destroy();
    }


    /**
     * destroy
     */
    public void destroy(){
        cameraClient.onDestroy();
        _AudioSource.release();
        _Recorder.onDestroy();
    }

    /**
     * stop Record
     * @return
     */
    public RecorderInterface.ReturnCode stopRecord(){
        if(true == isOpeningCamera)
            return RecorderInterface.ReturnCode.ERROR_SETARGTOQUIK;
        DebugUtil.logE("qupai", "camerasurface stop record");

        // The recorder is stopped before its sources and sink are detached, then all three are
        // cleared so a later startRecord rewires them.
        _Recorder.stopRecord();
        _Recorder.setVideoSource(null);
        _Recorder.setRecorder(null);
        _Recorder.setAudioSource(null);
        return RecorderInterface.ReturnCode.SUCCESS;
    }

    /**
     * checkShowRatio
     * @return
     */
    private RecorderInterface.ReturnCode checkShowRatio(){
        float viewWidth = this.getWidth();
        float viewHeight = this.getHeight();
        float videoWidth = videoParam.getImageW();
        float videoHeight = videoParam.getImageH();

        // Compares height-over-width ratios of view and video; for a 1080x1920 view and a 480x480
        // video, 1.778 - 1.0 = 0.778 exceeds 0.1, giving the mismatch warning. Only a view taller
        // than the video is flagged, because the difference is not taken as an absolute value.
        float viewRatio = viewHeight /viewWidth;
        float videoRatio = videoHeight/videoWidth;

        if(viewRatio - videoRatio > maxViewVideoRatioDiv){
            return RecorderInterface.ReturnCode.WARNING_VIEWVIDEORATIONOTMATCH;
        }
        return RecorderInterface.ReturnCode.SUCCESS;
    }

    /**
     * rotation
     * @param degree
     */
    public void setVideoRotation(int degree){
        rotate = degree;
    }

    /**
     * zoom
     * @param zoomLevel
     * @return
     */
    public RecorderInterface.ReturnCode setZoom(float zoomLevel){

        // The stored level accumulates every factor unclamped and only the applied value is
        // clamped to 1..3; for example factors 2.0 then 2.0 store 4.0 and apply 3.0, and a
        // following 0.5 stores and applies 2.0.
        preZoomLevel = preZoomLevel * zoomLevel;

        float mapLevel = MathUtil.clamp(preZoomLevel, 1.0f, mMaxZoomLevel);

        cameraClient.setZoom(mapLevel);

        DebugUtil.logE("qupaicamera", "zoom" + mapLevel);
        return RecorderInterface.ReturnCode.SUCCESS;
    }

    /**
     * set AudioEncoder
     * @param encoder
     */
    public void setAudioEncoder(String encoder){
        _Recorder.setAudioEncoder(encoder);
    }

    /**
     * camera change
     * @return
     */
    public RecorderInterface.ReturnCode changeCamera(){
        if(true == isOpeningCamera)
            return RecorderInterface.ReturnCode.ERROR_SETARGTOQUIK;
        // A return of -1 from nextCamera means the switch failed and nothing else is changed.
        int result = cameraClient.nextCamera();
        if(result==-1){
            return RecorderInterface.ReturnCode.ERROR_UNKNOWN;
        }
        // With several cameras the flag stays raised until the new camera reports onCaptureUpdate;
        // with only one camera it is cleared at once.
        if (cameraClient.getCameraCount() == 1)
            isOpeningCamera = false;
        else
            isOpeningCamera = true;
        preZoomLevel = 1.0f;
        return RecorderInterface.ReturnCode.SUCCESS;
    }

    /**
     * beauty
     * @param beauty : true or false
     */
    public void switchBeauty(boolean beauty){
        _Renderer.switchBeauty(beauty);
    }

    /**
     * setBeauty param
     * @param smoothen
     * @param lighten
     * @param blur
     */
    public void setBeautyParam(float smoothen,float lighten,float blur){
        _Renderer.setBeautyParam(smoothen,lighten,blur);
    }

    /**
     * close light, applies the light mode of videoParam
     * @return
     */
    public RecorderInterface.ReturnCode closeLight(){
        // Applies whatever light mode videoParam holds, so the mode must be set there first; the
        // client's return value is not checked.
        cameraClient.setFlashMode(videoParam.getLightMode());
        return RecorderInterface.ReturnCode.SUCCESS;
    }

    /**
     * open light, applies the light mode of videoParam
     * @return
     */
    public RecorderInterface.ReturnCode openLight(){

        // A zero return means the flash mode was accepted; any other value is reported as the
        // front camera having no light.
        if (cameraClient.setFlashMode(videoParam.getLightMode()) == 0)
            return RecorderInterface.ReturnCode.SUCCESS;
        else
            return RecorderInterface.ReturnCode.ERROR_FRONTCAMERAWITHOUTLIGHT;

    }

    public RecorderInterface.ReturnCode setFoucs(float x,float y){
        // Focus needs both a live surface and an attached controller, because the controller is
        // passed to autoFocus; otherwise the focus-failed code is returned.
        if(surfaceShow){
            if(mSurfaceController != null){

                cameraClient.autoFocus(x, y, mSurfaceController);
                return RecorderInterface.ReturnCode.SUCCESS;
            }
        }
        return RecorderInterface.ReturnCode.ERROR_INFOCUSFAILED;
    }

    /**
     * startRecord
     * @param output : output path
     */
    public RecorderInterface.ReturnCode startRecord(String output){
        if(true == isOpeningCamera)
            return RecorderInterface.ReturnCode.ERROR_SETARGTOQUIK;
        Rect _SourceRect = new Rect(0, 0, videoParam.getImageW(), videoParam.getImageH());

        // The video source is re-initialised with the current image size on each start, so size
        // changes in videoParam since show() take effect.
        _videoSource.init(videoParam.getImageW(), videoParam.getImageH(), _SourceRect);

        _Recorder.setVideoSource(_videoSource);

        _Recorder.setOutputPath(output, videoParam.getVideoFormat());
        _Recorder.setAudioSource(_AudioSource);

        // The facing value is only used in the log line below, not passed to the recorder.
        int facing = videoParam.isFrontCamera() ? 1 : 0;

        DebugUtil.logI("qupai cameraview", "rotate" + rotate + "facing" + facing + "videoParam.getBps()" + videoParam.getBps() + "videoParam.getFps()" + videoParam.getFps()+"videoParam.getVideoGop()"+videoParam.getVideoGop());
        // Rotation comes from setVideoRotation and defaults to 0; the recorder's own return code
        // is passed back to the caller.
        return _Recorder.startRecord(rotate, 0, videoParam.getBps(), videoParam.getFps(),videoParam.getVideoGop());
    }

    /**
     * Receives camera lifecycle events; only onDeviceAttach configures the device and only
     * onCaptureUpdate changes view state, by clearing isOpeningCamera.
     */
    private class CameraCallback implements CameraClient.Callback{
        @Override
        public void onDeviceAttach(CameraClient client) {
            DebugUtil.logE("qupaidang", "CameraCallback onDeviceAttach100");
            // The check result is ignored; the call runs before the light mode and camera size are
            // read from the parameters.
            videoParam.checkParam();
            client.setFlashMode(videoParam.getLightMode());
            client.getSessionRequest().jpeg_quality = 100;
            client.getSessionRequest().mExposureCompensation = 100;
            // The session is invalidated after the request fields change and again after the
            // preview size is set to the camera size from videoParam.
            client.invalidateCaptureSession();
            client.setPreviewSize(new Size(videoParam.getCameraW(), videoParam.getCameraH()));
            client.invalidateCaptureSession();
            client.getSessionRequest().videoStabilization = false;
        }

        @Override
        public void onSessionAttach(CameraClient client) {
            DebugUtil.logE("qupaidang", "CameraCallback onSessionAttach");
        }


        @Override
        public void onCaptureUpdate(CameraClient client) {
            DebugUtil.logE("qupaidang", "CameraCallback onCaptureUpdate");
            isOpeningCamera = false;
        }

        @Override
        public void onSessionDetach(CameraClient client) {
            DebugUtil.logE("qupaidang", "CameraCallback onSessionDetach");
        }

        @Override
        public void onDeviceDetach(CameraClient client) {
            DebugUtil.logE("qupaidang", "CameraCallback onDeviceDetach");
        }

        @Override
        public void onFrameBack(CameraClient client) {
            DebugUtil.logE("qupaidang", "CameraCallback onDeviceDetach");
        }
    }
}

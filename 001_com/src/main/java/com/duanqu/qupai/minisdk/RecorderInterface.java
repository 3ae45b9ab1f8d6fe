/*
 * Declares the lightweight recorder's camera and recording contract: enums name the camera, an
 * on/off switch, the recording state and the result codes, and the methods set video and camera
 * options, manage parts and drive the record lifecycle. Most setters and control calls answer with
 * a ReturnCode, while a few getters report state, part count, beauty status or duration directly.
 */
package com.duanqu.qupai.minisdk;

/**
 * 轻量版相机相关参数定义和调用方法
 *
 */
public interface RecorderInterface {
    static enum CameraId {
        FRONTCAMERA, BACKCAMERA
    }
    /**
     * Shared on/off value passed to the switch and manual-focus methods and returned by
     * getBeautyStatus.
     */
    static  enum  QupaiSwitch{
        OPEN,CLOSE
    }
    static enum QupaiStatus{
        RECORDING,PAUSEING,PAUSE,STOPING,STOP
    }
    /**
     * Results group by prefix: SUCCESS alone, then the WARNING_ codes, then the ERROR_ codes.
     */
    static  enum ReturnCode {
        SUCCESS,
        WARNING_FPSTOHIGH,WARNING_FPSTOLOW,WARNING_BPSTOLOW,WARNING_BPSTOHIGH,
        WARNING_VIEWVIDEORATIONOTMATCH, WARNING_PAUSEVIDEORECORD, WARNING_UNKNOWN,

        ERROR_THEARGSSHOULDSETBEFORESHOW,ERROR_THEARGSSHOULDSETBEFORESTART,ERROR_THEARGSSHOULDSETAFTERSHOW,
        ERROR_CALLSHOWMULTIPLES, ERROR_CALLSTARTMULTIPLES, ERROR_FRONTCAMERAWITHOUTLIGHT,
        ERROR_DEVICEWITHOUTLIGHT, ERROR_OPENCAMERAFAILED, ERROR_VIDEOENCODEPARAM,ERROR_WAITFORLASTPART,
        ERROR_INFOCUSFAILED, ERROR_SHOWVIDEOPARAM, ERROR_NEGATIVEVIDEOBPS, ERROR_NEGATIVEVIDEOFPS,
        ERROR_NEGATIVEVIDEOGOP, ERROR_RECORDNOTSTART, ERROR_RECORDNOTRESUME, ERROR_RECORDNOTPAUSE,
        ERROR_STARTRECORDWITHOUTSHOW, ERROR_WITHOUTSTART, ERROR_WITHOUTPAUSE, ERROR_SETARGTOQUIK,
        ERROR_FILECREATEFAILED, ERROR_AUTHORTYFAILED, ERROR_LICENSEFAILED, ERROR_UNKNOWN

    }
    /**
     * These queries answer directly, unlike the setters and controls below, which return a
     * ReturnCode.
     */
    int getPartCount();
    QupaiStatus getRecordStatus();
    ReturnCode setVideoSize(int width,int height);
    ReturnCode setFps(int fps);
    ReturnCode setGop(int gop);
    ReturnCode setBps(int video_bps);
    ReturnCode setRotation(int mRotation);
    ReturnCode setTempPath(String TempPath);
    ReturnCode setOutputPath(String jsonPath);
    ReturnCode setFormat(String format);
    boolean isFrontCamera();
    ReturnCode setDefualtCamera(CameraId cameraId);
    ReturnCode setDefaultFoucsImage(int width,int height);
    ReturnCode setManualFocuse(QupaiSwitch switchMf);
    ReturnCode switchZoom(QupaiSwitch statusZoom);
    ReturnCode switchBeauty(QupaiSwitch statusBeauty);
    ReturnCode setBeautyParam(float beauty_grindLevel,
                             float beauty_dermabrasionLevel,
                             float beauty_smoothenLevel);
    ReturnCode changeCamera();
    ReturnCode switchLight(QupaiSwitch statusLight);
    ReturnCode switchDebug(QupaiSwitch statusdebug);
    ReturnCode setPngPath(String path);
    QupaiSwitch getBeautyStatus();
    ReturnCode deletePart(int PartNumber);
    ReturnCode startRecord();
    ReturnCode stopRecordToVideo();
    ReturnCode stopRecordToJson();
    ReturnCode pauseRecord();
    ReturnCode resumeRecord();
    void onDestroy();
    long getDuration();
    ReturnCode onResume();
    ReturnCode onPause();
    ReturnCode selectAudioEncoder(String name);
}

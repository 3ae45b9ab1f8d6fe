package com.cyvolio.xiazaibao.shoulei;

import com.cyvolio.xiazaibao.sdk.XZBDevice;
import com.cyvolio.xiazaibao.sdk.XZBDownloadTaskSet;
import com.cyvolio.xiazaibao.sdk.entities.DownloadTaskResult;

import java.util.List;

/**
 * Told how an XZBShouleiUtil call ends (errorCode 0: done); each caller overrides what it waits
 * for.
 */
public class XZBShouleiCallback {
    public void cb_UpdateDeviceList(int errorCode, int failedNum, XZBDevice[] devices, String errorMsg, Object userData) {
    }

    public void cb_CreateTask(int errorCode, int gcid, XZBDevice.UrlData[] urlList, String errorMsg, Object userData) {
    }

    public void cb_createBtTask(int errorCode, int addedNum, XZBDevice device, String errorMsg, Object userData) {
    }

    public void cb_QueryTaskList(int errorCode, int gcid, XZBDevice device, XZBDownloadTaskSet taskSet, String errorMsg,
            Object userData) {
    }

    public void cb_StartTask(int errorCode, int gcid, XZBDevice device, List<DownloadTaskResult> results, String errorMsg,
            Object userData) {
    }

    public void cb_PauseTask(int errorCode, int gcid, XZBDevice device, List<DownloadTaskResult> results, String errorMsg,
            Object userData) {
    }

    public void cb_DeleteTask(int errorCode, int gcid, XZBDevice device, List<DownloadTaskResult> results, String errorMsg,
            Object userData) {
    }
}

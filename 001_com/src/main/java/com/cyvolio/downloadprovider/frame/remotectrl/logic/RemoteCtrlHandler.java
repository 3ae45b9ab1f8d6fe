package com.cyvolio.downloadprovider.frame.remotectrl.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.IRemoteCtrlListener;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.Result;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultBoxSpace;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultDefault;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultOperateTask;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryTask;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.Response;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBoxSpace;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseListDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseListTasks;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseOperateTask;
import com.cyvolio.downloadprovider.frame.remotectrl.recommend.TaskRecommend;

/**
 * Takes the client's answers (2000: a Response) and the recommendation (2001) on the main thread:
 * a device list refreshes the cache, and each answer goes, as a Result, to the listener that
 * waits for its request id.
 */
class RemoteCtrlHandler extends Handler {
    private final RemoteCtrlHelper helper;

    RemoteCtrlHandler(RemoteCtrlHelper helper) {
        super(Looper.getMainLooper());
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2001) {
            if (msg.obj instanceof TaskRecommend) {
                helper.recommendTask = (TaskRecommend) msg.obj;
            }
            return;
        }
        if (msg.what != 2000 || !(msg.obj instanceof Response)) {
            return;
        }
        Response response = (Response) msg.obj;
        Result result;
        if (response instanceof ResponseListDevice) {
            ResultQueryDevice devices = new ResultQueryDevice();
            devices.mDevs = ((ResponseListDevice) response).mDevices;
            if (response.mRtn == 0) {
                helper.deviceCache.setDevices(devices.mDevs);
            }
            result = devices;
        } else if (response instanceof ResponseListTasks) {
            ResponseListTasks list = (ResponseListTasks) response;
            ResultQueryTask tasks = new ResultQueryTask();
            tasks.mTasks = list.mTasks;
            tasks.mCompleteNum = list.mCompleteNum;
            tasks.mDownloadNum = list.mDownloadNum;
            result = tasks;
        } else if (response instanceof ResponseOperateTask) {
            ResultOperateTask operate = new ResultOperateTask();
            operate.mOptResult = ((ResponseOperateTask) response).mOptResult;
            result = operate;
        } else if (response instanceof ResponseBoxSpace) {
            ResultBoxSpace space = new ResultBoxSpace();
            space.mSpaceMap = ((ResponseBoxSpace) response).mSpaceMap;
            result = space;
        } else {
            result = new ResultDefault();
        }
        result.mPeerid = response.mPeerid;
        IRemoteCtrlListener listener = response.mAttachment == null ? null : helper.getListener(response.mAttachment);
        if (listener != null) {
            helper.removeListener(response.mAttachment);
            listener.complete(response.mRtn, result);
        }
    }
}

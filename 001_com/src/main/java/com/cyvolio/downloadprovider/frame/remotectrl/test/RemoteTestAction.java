package com.cyvolio.downloadprovider.frame.remotectrl.test;

import android.view.View;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.IRemoteCtrlListener;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.Result;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

import java.util.List;

/**
 * One button of the remote-control test screen: runs its call on the first bound device and
 * shows the answer's code (0: done) in a toast.
 */
abstract class RemoteTestAction implements View.OnClickListener, IRemoteCtrlListener {
    final RemoteTest activity;
    private final String label;

    RemoteTestAction(RemoteTest activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    /** Runs the call; device is the first bound device, null when none is known. */
    abstract void run(RemoteCtrlHelper helper, RemoteDevice device);

    @Override
    public void onClick(View v) {
        List<RemoteDevice> devices = RemoteCtrlHelper.getInstance().getCacheDevices();
        run(RemoteCtrlHelper.getInstance(), devices == null || devices.isEmpty() ? null : devices.get(0));
    }

    @Override
    public void complete(int resultCode, Result result) {
        XLToast.showToast(activity, label + ": " + resultCode);
    }

    static String pid(RemoteDevice device) {
        return device == null ? "" : device.mPeerId;
    }

    static String path(RemoteDevice device) {
        return device == null ? null : device.getFirstAddress();
    }

    static RemoteTask task(RemoteControlConfig config) {
        RemoteTask task = new RemoteTask();
        task.mTaskId = config.taskId;
        task.mTaskState = config.status;
        return task;
    }
}

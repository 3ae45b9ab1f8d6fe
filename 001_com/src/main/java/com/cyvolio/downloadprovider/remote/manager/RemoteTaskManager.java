package com.cyvolio.downloadprovider.remote.manager;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.frame.remotectrl.constant.ErrorCode;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.LoginCompletedObserver;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.IRemoteCtrlListener;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.Result;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryTask;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;
import com.cyvolio.downloadprovider.remote.task.RemoteDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The remote screens' (remote.ui) view of remote download: the signed-in user's devices, online
 * and offline, and the tasks of the device a screen attaches to, with the tasks selected on it.
 * Each request goes through RemoteCtrlHelper, whose remote-control page talks to the server; its
 * devices are handed on as remote.task.RemoteDevice (peer id as deviceId, name, online, type as
 * platform). The String tags the screens pass with a request only name it, as a log would.
 */
public class RemoteTaskManager {
    /** Told when a device search ends; result 0 is success. */
    public interface DeviceListener {
        void onDevicesChanged(int result);
    }

    /** Told when the attached device's tasks were fetched again; result 0 is success. */
    public interface TaskListener {
        void onTasksChanged(int result);
    }

    /** How often a request is asked again while the remote-control page still loads. */
    private static final int PAGE_LOAD_RETRIES = 10;
    private static final long PAGE_LOAD_WAIT = 500;

    private static RemoteTaskManager instance;

    private final RemoteCtrlHelper helper = RemoteCtrlHelper.getInstance();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DeviceListener> deviceListeners = new CopyOnWriteArrayList<DeviceListener>();
    private final List<TaskListener> taskListeners = new CopyOnWriteArrayList<TaskListener>();
    private final List<RemoteDevice> onlineDevices = new ArrayList<RemoteDevice>();
    private final List<RemoteDevice> offlineDevices = new ArrayList<RemoteDevice>();
    private final List<RemoteTask> tasks = new ArrayList<RemoteTask>();
    private final Set<Long> selectedIds = new HashSet<Long>();
    private String attachedId;

    public static synchronized RemoteTaskManager getInstance() {
        if (instance == null) {
            instance = new RemoteTaskManager();
        }
        return instance;
    }

    /** Hands the user's sign-in on to the remote control (once a process). */
    public void init() {
        LoginCompletedObserver.observe(helper);
    }

    /** Forgets the devices, the tasks and the listeners; the next getInstance makes a new manager. */
    public void release() {
        deviceListeners.clear();
        taskListeners.clear();
        onlineDevices.clear();
        offlineDevices.clear();
        tasks.clear();
        selectedIds.clear();
        attachedId = null;
        synchronized (RemoteTaskManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void addDeviceListener(DeviceListener listener) {
        deviceListeners.add(listener);
    }

    public void removeDeviceListener(DeviceListener listener) {
        deviceListeners.remove(listener);
    }

    public void addListener(TaskListener listener) {
        taskListeners.add(listener);
    }

    public void removeListener(TaskListener listener) {
        taskListeners.remove(listener);
    }

    public List<RemoteDevice> getOnlineDevices() {
        return onlineDevices;
    }

    public List<RemoteDevice> getOfflineDevices() {
        return offlineDevices;
    }

    /** The first online device, or null. */
    public RemoteDevice getDefaultDevice() {
        return onlineDevices.isEmpty() ? null : onlineDevices.get(0);
    }

    /** Asks for the user's devices; the device listeners hear the end. */
    public void searchDevices(String tag) {
        queryDevices(0);
    }

    /** Asks again, after a wait, a request the page was still loading for. */
    private boolean retryLater(int resultCode, int tries, Runnable again) {
        if (resultCode == ErrorCode.WEBVIEW_NOT_FINISH_LOAD && tries < PAGE_LOAD_RETRIES) {
            handler.postDelayed(again, PAGE_LOAD_WAIT);
            return true;
        }
        return false;
    }

    private void queryDevices(final int tries) {
        helper.queryDevices(new IRemoteCtrlListener() {
            @Override
            public void complete(int resultCode, Result result) {
                if (retryLater(resultCode, tries, new Runnable() {
                    @Override
                    public void run() {
                        queryDevices(tries + 1);
                    }
                })) {
                    return;
                }
                if (resultCode == ErrorCode.RESULT_OK && result instanceof ResultQueryDevice) {
                    onlineDevices.clear();
                    offlineDevices.clear();
                    List<com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice> devices = ((ResultQueryDevice) result).mDevs;
                    for (int i = 0; devices != null && i < devices.size(); i++) {
                        com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice found = devices.get(i);
                        RemoteDevice device = new RemoteDevice(found.mPeerId, -1, null, found.mDeviceName, null, i,
                                found.isOnline(), found.mDeviceType, null);
                        (device.online ? onlineDevices : offlineDevices).add(device);
                    }
                }
                for (DeviceListener listener : deviceListeners) {
                    listener.onDevicesChanged(resultCode);
                }
            }
        });
    }

    /**
     * Makes the device the one whose tasks are shown and asks for them; false (and nothing asked)
     * when it is not among the online devices.
     */
    public boolean attachDevice(String deviceId, String tag) {
        if (deviceId == null || !onlineDevices.contains(new RemoteDevice(deviceId, -1, null, null, null, -1, true, 0, null))) {
            return false;
        }
        attachedId = deviceId;
        tasks.clear();
        selectedIds.clear();
        queryTasks(deviceId, 0);
        return true;
    }

    /** Asks again for the attached device's tasks. */
    public void refreshDevice(String deviceId, String tag) {
        if (deviceId != null && deviceId.equals(attachedId)) {
            queryTasks(deviceId, 0);
        }
    }

    public void detachDevice(String deviceId, String tag) {
        if (deviceId != null && deviceId.equals(attachedId)) {
            attachedId = null;
            tasks.clear();
            selectedIds.clear();
        }
    }

    private void queryTasks(final String deviceId, final int tries) {
        helper.queryTasks(deviceId, new IRemoteCtrlListener() {
            @Override
            public void complete(int resultCode, Result result) {
                if (retryLater(resultCode, tries, new Runnable() {
                    @Override
                    public void run() {
                        queryTasks(deviceId, tries + 1);
                    }
                })) {
                    return;
                }
                if (!deviceId.equals(attachedId)) {
                    return;
                }
                if (resultCode == ErrorCode.RESULT_OK && result instanceof ResultQueryTask) {
                    tasks.clear();
                    Set<Long> ids = new HashSet<Long>();
                    List<RemoteTask> found = ((ResultQueryTask) result).mTasks;
                    for (int i = 0; found != null && i < found.size(); i++) {
                        tasks.add(found.get(i));
                        ids.add(found.get(i).mTaskId);
                    }
                    selectedIds.retainAll(ids);
                }
                for (TaskListener listener : taskListeners) {
                    listener.onTasksChanged(resultCode);
                }
            }
        });
    }

    /** After a task request: the attached device's tasks are asked for again. */
    private IRemoteCtrlListener refreshAfter(final String deviceId) {
        return new IRemoteCtrlListener() {
            @Override
            public void complete(int resultCode, Result result) {
                refreshDevice(deviceId, null);
            }
        };
    }

    /** The attached device's tasks, as last fetched. */
    public List<RemoteTask> getTasks() {
        return tasks;
    }

    public boolean isSelected(RemoteTask task) {
        return selectedIds.contains(task.mTaskId);
    }

    public void toggleSelection(RemoteTask task) {
        if (!selectedIds.remove(task.mTaskId)) {
            selectedIds.add(task.mTaskId);
        }
    }

    public void selectAll() {
        for (RemoteTask task : tasks) {
            selectedIds.add(task.mTaskId);
        }
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    public int getSelectedCount() {
        return getSelectedTasks().size();
    }

    public List<RemoteTask> getSelectedTasks() {
        List<RemoteTask> selected = new ArrayList<RemoteTask>();
        for (RemoteTask task : tasks) {
            if (selectedIds.contains(task.mTaskId)) {
                selected.add(task);
            }
        }
        return selected;
    }

    /** Deletes the tasks (not their files) on the device. */
    public void deleteTasks(String deviceId, List<RemoteTask> toDelete) {
        helper.deleteTask(deviceId, toDelete, false, refreshAfter(deviceId));
    }

    /** Pauses a downloading or waiting task, starts any other that is not finished. */
    public void pauseOrStart(String deviceId, RemoteTask task) {
        if (task.mTaskState == RemoteTask.TASK_STATUS_DOWNLOADING || task.mTaskState == RemoteTask.TASK_STATUS_WAITING) {
            helper.pauseTask(deviceId, task, refreshAfter(deviceId));
        } else if (task.mTaskState != RemoteTask.TASK_STATUS_SUCCESS) {
            helper.startTask(deviceId, task, refreshAfter(deviceId));
        }
    }

    /**
     * Has the device download a link (kind 1) or a torrent file's chosen files (kind 2) into its
     * first download folder; from names where the request came from, as a report would.
     */
    public void createTask(String deviceId, int kind, String url, String name, int[] seeds, String from) {
        com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice device = helper.getDeviceByPid(deviceId);
        String path = device == null ? null : device.getFirstAddress();
        if (kind == 2) {
            helper.createBtTask(deviceId, url, name, path, seeds, refreshAfter(deviceId));
        } else {
            helper.createUrlTask(deviceId, path, Collections.singletonList(new RemoteTaskCreate(url, name)),
                    refreshAfter(deviceId));
        }
    }
}

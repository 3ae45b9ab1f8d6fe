package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.frame.remotectrl.constant.ErrorCode;
import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.LoginCompletedObserver;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.IRemoteCtrlListener;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.Result;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryTask;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;
import com.cyvolio.downloadprovider.frame.remotectrl.view.RemoteDownloadListAdapter;
import com.cyvolio.downloadprovider.frame.remotectrl.view.RemoteTaskItemView;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Remote download: without a device, the signed-in user's bound devices with their task counts
 * (a tap opens a device); with one (start(context, name, peerId)), that device's tasks, whose
 * buttons pause or resume a task, open its high-speed or offline channel, or delete it.
 */
public class RemoteDownloadListActivity extends BaseActivity implements IRemoteCtrlListener,
        RemoteDeviceAdapter.DeviceItemClickListener, RemoteTaskItemView.RemoteTaskViewListener {
    static final String EXTRA_DEVICE_NAME = "device_name";
    static final String EXTRA_PEER_ID = "peer_id";

    /** How often a request is asked again while the remote-control page still loads. */
    private static final int PAGE_LOAD_RETRIES = 10;
    private static final long PAGE_LOAD_WAIT = 500;

    private String peerId;
    private int pageLoadRetries;
    private ListView list;
    private TextView emptyText;
    private RemoteDeviceAdapter deviceAdapter;
    private RemoteDownloadListAdapter taskAdapter;
    private final LinkedList<String> pendingTaskQueries = new LinkedList<String>();

    public static void start(Context context, String devName, String peerId) {
        Intent intent = new Intent(context, RemoteDownloadListActivity.class);
        intent.putExtra(EXTRA_DEVICE_NAME, devName);
        intent.putExtra(EXTRA_PEER_ID, peerId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginCompletedObserver.observe(RemoteCtrlHelper.getInstance());
        setContentView(R.layout.remote_download_list_activity);
        TitleBar titleBar = new TitleBar(this);
        peerId = getIntent().getStringExtra(EXTRA_PEER_ID);
        emptyText = (TextView) findViewById(R.id.remote_download_list_empty);
        list = (ListView) findViewById(R.id.remote_download_list);
        if (peerId == null) {
            titleBar.titleText.setText(R.string.remote_control_title);
            deviceAdapter = new RemoteDeviceAdapter(this);
            deviceAdapter.setClickItemListener(this);
            list.setAdapter(deviceAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RemoteDevice device = deviceAdapter.getItem(position).remoteDevice;
                    if (device != null) {
                        clickItem(device.mDeviceName, device.mPeerId);
                    }
                }
            });
        } else {
            titleBar.titleText.setText(getIntent().getStringExtra(EXTRA_DEVICE_NAME));
            taskAdapter = new RemoteDownloadListAdapter(this);
            taskAdapter.setIRemoteTaskViewListener(this);
            list.setAdapter(taskAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        if (peerId == null) {
            RemoteCtrlHelper.getInstance().queryDevices(this);
        } else {
            RemoteCtrlHelper.getInstance().queryTasks(peerId, this);
        }
    }

    @Override
    public void complete(int resultCode, Result result) {
        if (isFinishing()) {
            return;
        }
        if (resultCode == ErrorCode.WEBVIEW_NOT_FINISH_LOAD && pageLoadRetries++ < PAGE_LOAD_RETRIES) {
            list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            }, PAGE_LOAD_WAIT);
            return;
        }
        if (resultCode != 0) {
            if (deviceAdapter != null && result != null && result.mPeerid != null) {
                // One device's tasks could not be read: go on with the other devices.
                queryNextDeviceTasks();
                return;
            }
            emptyText.setText(R.string.remote_call_failed);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        if (result instanceof ResultQueryDevice) {
            deviceAdapter.setRemoteDeviceList(((ResultQueryDevice) result).mDevs);
            if (((ResultQueryDevice) result).mDevs != null) {
                pendingTaskQueries.clear();
                for (RemoteDevice device : ((ResultQueryDevice) result).mDevs) {
                    pendingTaskQueries.add(device.mPeerId);
                }
                queryNextDeviceTasks();
            }
        } else if (result instanceof ResultQueryTask) {
            if (deviceAdapter != null) {
                deviceAdapter.setRemoteDeviceTaskInfo((ResultQueryTask) result);
                queryNextDeviceTasks();
            } else if (peerId.equals(result.mPeerid)) {
                taskAdapter.updateAllRemoteTaskList(((ResultQueryTask) result).mTasks);
                if (taskAdapter.getCount() == 0) {
                    emptyText.setText(R.string.remote_download_no_task);
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        } else if (taskAdapter != null) {
            // A task was paused, started, deleted or had a channel opened: show its new state.
            reload();
        }
    }

    /** One device at a time: RemoteCtrlHelper keys a request's listener by the millisecond it was sent. */
    private void queryNextDeviceTasks() {
        String next = pendingTaskQueries.poll();
        if (next != null) {
            RemoteCtrlHelper.getInstance().queryTasks(next, this);
        }
    }

    @Override
    public void clickItem(String name, String pid) {
        start(this, name, pid);
    }

    private static RemoteTask toRemoteTask(RemoteControlConfig task) {
        RemoteTask remoteTask = new RemoteTask();
        remoteTask.mTaskId = task.taskId;
        remoteTask.mTaskState = task.status;
        return remoteTask;
    }

    @Override
    public void onTaskOperate(View v, RemoteControlConfig task) {
        RemoteCtrlHelper helper = RemoteCtrlHelper.getInstance();
        if (task.status == RemoteTask.TASK_STATUS_DOWNLOADING || task.status == RemoteTask.TASK_STATUS_WAITING) {
            helper.pauseTask(peerId, toRemoteTask(task), this);
        } else if (task.status != RemoteTask.TASK_STATUS_SUCCESS) {
            helper.startTask(peerId, toRemoteTask(task), this);
        }
    }

    @Override
    public void onTaskClick(View v, RemoteControlConfig task) {
    }

    @Override
    public void onTaskOperateAt(View v, RemoteControlConfig task, int position) {
        onTaskOperate(v, task);
    }

    @Override
    public void onTaskClickAt(View v, RemoteControlConfig task, int position) {
        taskAdapter.setExtendPosition(position);
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskExtendToggle(View v, RemoteControlConfig task) {
        RemoteCtrlHelper helper = RemoteCtrlHelper.getInstance();
        if (v.getId() == R.id.remote_task_extend_bottom_left) {
            helper.openVipChannel(peerId, toRemoteTask(task), this);
        } else if (v.getId() == R.id.remote_task_extend_bottom_middle) {
            helper.openLixianChannel(peerId, toRemoteTask(task), this);
        } else {
            helper.deleteTask(peerId, Collections.singletonList(toRemoteTask(task)), false, this);
        }
    }
}

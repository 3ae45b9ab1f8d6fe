package com.cyvolio.downloadprovider.remote.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;
import com.cyvolio.downloadprovider.frame.remotectrl.view.RemoteTaskItemView;

/**
 * The device's tasks (the manager's), in remote task rows. A row's button pauses or resumes its
 * task; a tap on a row selects it, starting the selection mode, and in that mode selects or
 * unselects it.
 */
final class RemoteTaskAdapter extends BaseAdapter implements RemoteTaskItemView.RemoteTaskViewListener {
	private final RemoteTaskActivity activity;

	RemoteTaskAdapter(RemoteTaskActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.remoteTaskManager.getTasks().size();
	}

	@Override
	public RemoteTask getItem(int position) {
		return activity.remoteTaskManager.getTasks().get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).mTaskId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemoteTaskItemView row = (RemoteTaskItemView) convertView;
		if (row == null) {
			row = (RemoteTaskItemView) LayoutInflater.from(activity).inflate(R.layout.remote_task_item, parent, false);
		}
		RemoteTask task = getItem(position);
		row.bindTask(new RemoteControlConfig(task), activity.remoteTaskManager.isSelected(task), position, true, false);
		row.setRemoteTaskViewListener(this);
		return row;
	}

	private RemoteTask find(RemoteControlConfig config) {
		for (RemoteTask task : activity.remoteTaskManager.getTasks()) {
			if (task.mTaskId == config.taskId) {
				return task;
			}
		}
		return null;
	}

	@Override
	public void onTaskOperate(View v, RemoteControlConfig config) {
		RemoteTask task = find(config);
		if (task == null || activity.busy) {
			return;
		}
		activity.busy = true;
		activity.remoteTaskManager.pauseOrStart(activity.device.deviceId, task);
	}

	@Override
	public void onTaskOperateAt(View v, RemoteControlConfig config, int position) {
		onTaskOperate(v, config);
	}

	@Override
	public void onTaskClick(View v, RemoteControlConfig config) {
		RemoteTask task = find(config);
		if (task == null) {
			return;
		}
		activity.remoteTaskManager.toggleSelection(task);
		if (!activity.isExpanded()) {
			activity.setExpanded(true);
		}
		activity.refreshCountText();
		notifyDataSetChanged();
	}

	@Override
	public void onTaskClickAt(View v, RemoteControlConfig config, int position) {
		onTaskClick(v, config);
	}

	@Override
	public void onTaskExtendToggle(View v, RemoteControlConfig config) {
	}
}

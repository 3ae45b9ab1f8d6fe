/*
 * Backs a list view of remote tasks with its own copy of the task list and draws each row as a
 * RemoteTaskItemView. At most one row, the one at extendPosition, is drawn expanded; -1 means
 * none. Every row gets the same listener.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

import java.util.ArrayList;
import java.util.List;

public class RemoteDownloadListAdapter extends BaseAdapter
{
	private RemoteTaskItemView.RemoteTaskViewListener listener;
	private int extendPosition = -1;
	private Context context;
	private List<RemoteTask> taskList;

	public RemoteDownloadListAdapter(Context context)
	{
		this.context = context;
		this.taskList = new ArrayList<RemoteTask>();
	}

	public int getCount()
	{
		return this.taskList.size();
	}

	public Object getItem(int position)
	{
		return this.taskList.get(position);
	}

	public long getItemId(int position)
	{
		// The position is the id, so ids are not stable across list updates.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		RemoteTask remoteTask = this.taskList.get(position);
		RemoteTaskItemView viewHolder;
		// The layout root of remote_task_item must be a RemoteTaskItemView or this cast fails;
		// recycled rows are reused without inflating.
		if (view == null)
		{
			viewHolder = (RemoteTaskItemView) LayoutInflater.from(this.context).inflate(R.layout.remote_task_item, null);
		} else
		{
			viewHolder = (RemoteTaskItemView) view;
		}
		// Each bind wraps the task in a new RemoteControlConfig. Its last argument is true only
		// for the row at extendPosition.
		viewHolder.bindTask(new RemoteControlConfig(remoteTask), false, position, true, this.extendPosition == position);
		viewHolder.setRemoteTaskViewListener(this.listener);
		return viewHolder;
	}

	/**
	 * Calls no redraw itself, so the new expansion appears only on the next notify or redraw.
	 */
	public void setExtendPosition(int position)
	{
		this.extendPosition = position;
	}

	public void setIRemoteTaskViewListener(RemoteTaskItemView.RemoteTaskViewListener listener)
	{
		this.listener = listener;
	}

	public void updateAllRemoteTaskList(List<RemoteTask> list)
	{
		// A null list keeps the current rows but still triggers a redraw; otherwise the contents
		// are fully replaced.
		if (list != null)
		{
			this.taskList.clear();
			this.taskList.addAll(list);
		}
		notifyDataSetChanged();
	}
}

package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.CountController;
import com.cyvolio.downloadprovider.util.LogUtil;

/**
 * The finished tasks of StatisticDetailActivity (its taskList): name and size, best speed. A tap on
 * a row offers to share that row.
 */
public class TaskDetailAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final StatisticDetailActivity activity;

	public TaskDetailAdapter(Context context, StatisticDetailActivity activity) {
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.taskList == null ? 0 : activity.taskList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.taskList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.stw_task_item, parent, false);
		final CountController.TaskCountInfo task = (CountController.TaskCountInfo) getItem(position);
		((TextView) row.findViewById(R.id.stw_filename)).setText(task.fileName + " ("
				+ LogUtil.formatSize(task.fileSize, 2) + ")");
		String[] speed = LogUtil.formatSpeed(task.maxSpeed, 0);
		((TextView) row.findViewById(R.id.stw_speed_txt)).setText(speed[0] + speed[1]);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.selectedTask = task;
				activity.showShareDlg(v);
			}
		});
		return row;
	}
}

package com.cyvolio.downloadprovider.adhoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.FileItem;
import com.cyvolio.downloadprovider.service.TaskInfo;

/** The send list's rows: a download task or a file of the chosen kind, each with its check box. */
final class SendListAdapter extends BaseAdapter {
	private final Context context;
	private final AdhocSendListActivity activity;

	SendListAdapter(Context context, AdhocSendListActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.sourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.sourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.adhoc_file_item, parent, false);
		ImageView icon = (ImageView) row.findViewById(R.id.adhoc_item_icon);
		TextView name = (TextView) row.findViewById(R.id.adhoc_item_name);
		Object item = getItem(position);
		if (activity.sendType == R.id.downloads) {
			activity.bindTaskView(icon, name, (TaskInfo) item);
		} else {
			AdhocSendListActivity.bindFileItemView(activity, icon, name, (FileItem) item);
			activity.bindFileIcon((FileItem) item, icon);
		}
		AdhocSendListActivity.bindCheckBox(activity, (CheckBox) row.findViewById(R.id.adhoc_item_check), item);
		return row;
	}
}

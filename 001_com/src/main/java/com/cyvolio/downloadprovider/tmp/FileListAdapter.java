package com.cyvolio.downloadprovider.tmp;

import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * The rows of the transfer file list: each file's name, its category and size; in the selection
 * modes a check box shows whether the file is selected.
 */
class FileListAdapter extends BaseAdapter {
	private final PCTransferFileListActivity activity;

	FileListAdapter(PCTransferFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.allFiles.size();
	}

	@Override
	public File getItem(int position) {
		return activity.allFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			holder = new RowHolder();
			holder.checkBox = new CheckBox(activity);
			holder.checkBox.setClickable(false);
			holder.checkBox.setFocusable(false);
			row.addView(holder.checkBox);
			LinearLayout texts = new LinearLayout(activity);
			texts.setOrientation(LinearLayout.VERTICAL);
			holder.name = new TextView(activity);
			holder.info = new TextView(activity);
			texts.addView(holder.name);
			texts.addView(holder.info);
			row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (RowHolder) convertView.getTag();
		}
		File file = getItem(position);
		holder.name.setText(file.getName());
		holder.info.setText(PCTransferFileListActivity.getCategoryName(file.getAbsolutePath()) + "  "
				+ Formatter.formatFileSize(activity, file.length()));
		if (activity.currentMode == 1202) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(activity.selectedFiles.contains(file));
		}
		return convertView;
	}

	static class RowHolder {
		CheckBox checkBox;
		TextView name;
		TextView info;
	}
}

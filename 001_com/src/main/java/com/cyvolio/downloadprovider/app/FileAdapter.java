package com.cyvolio.downloadprovider.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * Shows FileManagerDirView's fileList in its order (onItemClick indexes fileList by position): a
 * folder's name ends with "/", and in select mode a checked row shows its check.
 */
final class FileAdapter extends BaseAdapter {
	final FileManagerDirView dirView;

	FileAdapter(FileManagerDirView dirView) {
		this.dirView = dirView;
	}

	@Override
	public int getCount() {
		return dirView.fileList == null ? 0 : dirView.fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return dirView.fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) convertView;
		if (row == null) {
			row = (CheckedTextView) LayoutInflater.from(dirView.context).inflate(
					android.R.layout.simple_list_item_checked, parent, false);
		}
		FileItem item = (FileItem) getItem(position);
		row.setText(item.isFile || item.category == 10 ? item.name : item.name + "/");
		row.setChecked(dirView.selectMode && item.checked);
		return row;
	}
}

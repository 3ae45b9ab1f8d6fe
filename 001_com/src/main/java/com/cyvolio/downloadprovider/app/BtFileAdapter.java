package com.cyvolio.downloadprovider.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.List;

/**
 * The files of the BT task in BTTaskDetailInfoActivity: name, size and how much is done. In edit
 * mode a tap chooses or unchooses a file (by its mFileIndex); otherwise a finished file opens.
 */
final class BtFileAdapter extends BaseAdapter {
	private final BTTaskDetailInfoActivity activity;
	private List fileList;

	BtFileAdapter(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	List getFileList() {
		return fileList;
	}

	void setFileList(List list) {
		fileList = list;
		notifyDataSetChanged();
	}

	void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fileList == null ? 0 : fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.bt_subfile_list_item, parent, false);
		}
		final BtTaskItemFileInfo file = (BtTaskItemFileInfo) fileList.get(position);
		((TextView) convertView.findViewById(R.id.bt_subfile_list_item_filename)).setText(file.mFileName);
		((TextView) convertView.findViewById(R.id.bt_subfile_list_item_filesize)).setText(LogUtil.formatSize(file.mFileSize));
		int percent = file.mFileSize > 0 ? (int) (file.mDonwloadedFileSize * 100 / file.mFileSize) : 100;
		((TextView) convertView.findViewById(R.id.bt_subfile_list_item_speed)).setText(percent + "%");
		ImageView select = (ImageView) convertView.findViewById(R.id.bt_subfile_list_item_btn_select_icon);
		boolean chosen = activity.selectedIndexes.contains(Integer.valueOf(file.mFileIndex));
		select.setVisibility(activity.isEditMode() ? View.VISIBLE : View.GONE);
		select.setImageResource(chosen ? R.drawable.big_selected : R.drawable.big_unselected);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity.isEditMode()) {
					Integer index = Integer.valueOf(file.mFileIndex);
					if (!activity.selectedIndexes.remove(index)) {
						activity.selectedIndexes.add(index);
					}
					notifyDataSetChanged();
					activity.updateDeleteButton();
				} else if (file.mFileSize == file.mDonwloadedFileSize) {
					activity.showFilePath(file.mFilePath + file.mFileName);
				}
			}
		});
		return convertView;
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.TorrentSeedInfo;
import com.cyvolio.downloadprovider.util.LogUtil;

/** The files of the torrent in BtFileExplorerActivity (its seedList), each chosen or not. */
final class SeedAdapter extends BaseAdapter {
	private final BtFileExplorerActivity activity;

	SeedAdapter(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.seedList == null ? 0 : activity.seedList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.seedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.bt_file_explorer_item, parent, false);
		TorrentSeedInfo seed = (TorrentSeedInfo) getItem(position);
		((TextView) row.findViewById(R.id.bt_file_item_name)).setText(seed.mFilePath + seed.mFileName);
		((TextView) row.findViewById(R.id.bt_file_item_size)).setText(LogUtil.formatSize(seed.mFileSize, 2));
		((CheckBox) row.findViewById(R.id.bt_file_item_check)).setChecked(activity.selectedSeeds.contains(seed));
		return row;
	}
}

package com.cyvolio.downloadprovider.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.url.DownData;

import java.util.List;

/**
 * The sniffer drawer's rows: each link by its file name (else its address), marked when a task of
 * it exists already. A tap on a row goes to the controller's item listener.
 */
class SnifferListAdapter extends BaseAdapter {
	private final SnifferListController controller;
	private final List<DownData> list;

	SnifferListAdapter(SnifferListController controller, List<DownData> list) {
		this.controller = controller;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		final DownData data = list.get(position);
		String name = data.getFileName() != null ? data.getFileName() : data.getDownloadUrl();
		row.setText(data.mark ? name + " (已在下载列表)" : name);
		row.setPadding(24, 24, 24, 24);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (controller.onListItemClickedListener != null) {
					controller.onListItemClickedListener.onListItemClicked(v, position, data);
				}
			}
		});
		return row;
	}
}

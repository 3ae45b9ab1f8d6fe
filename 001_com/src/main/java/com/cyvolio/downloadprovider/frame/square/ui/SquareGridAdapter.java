package com.cyvolio.downloadprovider.frame.square.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;
import com.cyvolio.downloadprovider.util.DensityUtil;

/** The square's channel cells: each channel's icon (by its type) and name; a tap opens it. */
class SquareGridAdapter extends BaseAdapter {
	private final SquareView squareView;

	SquareGridAdapter(SquareView squareView) {
		this.squareView = squareView;
	}

	@Override
	public int getCount() {
		return squareView.channels == null ? 0 : squareView.channels.size();
	}

	@Override
	public SquareResourceChannelInfo getItem(int position) {
		return squareView.channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		SquareResourceChannelInfo channel = getItem(position);
		cell.setId(R.id.item_group_channel);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, DensityUtil.dipToPx(parent.getContext(), 8), 0, DensityUtil.dipToPx(parent.getContext(), 8));
		cell.setCompoundDrawablesWithIntrinsicBounds(0, SquareView.getChannelIcon(channel.mChannelID), 0, 0);
		cell.setText(channel.mChannelName);
		cell.setTag(new SquareChannelTag(channel));
		cell.setOnClickListener(squareView);
		return cell;
	}
}

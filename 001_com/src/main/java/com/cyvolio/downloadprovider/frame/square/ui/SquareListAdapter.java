package com.cyvolio.downloadprovider.frame.square.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.util.DensityUtil;

/** The square's hot groups: each group's icon, name and how many resources it holds; a tap opens it. */
class SquareListAdapter extends BaseAdapter {
	private final SquareView squareView;

	SquareListAdapter(SquareView squareView) {
		this.squareView = squareView;
	}

	@Override
	public int getCount() {
		return squareView.resourceGroups == null ? 0 : squareView.resourceGroups.size();
	}

	@Override
	public GroupInfo getItem(int position) {
		return squareView.resourceGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(parent.getContext());
			row.setGravity(Gravity.CENTER_VERTICAL);
			int padding = DensityUtil.dipToPx(parent.getContext(), 8);
			row.setPadding(padding, padding, padding, padding);
			int size = DensityUtil.dipToPx(parent.getContext(), 40);
			row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
			TextView name = new TextView(parent.getContext());
			name.setPadding(padding, 0, 0, 0);
			row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(new TextView(parent.getContext()));
		}
		GroupInfo group = getItem(position);
		ImageView icon = (ImageView) row.getChildAt(0);
		icon.setImageResource(R.drawable.icon_empty_group);
		if (squareView.imageLoader != null && group.mIconURL != null && group.mIconURL.length() > 0) {
			squareView.imageLoader.displayImage(group.mIconURL, icon, squareView.displayOptions);
		}
		((TextView) row.getChildAt(1)).setText(group.mGroupName);
		((TextView) row.getChildAt(2)).setText(String.valueOf(group.mResourceNum));
		row.setId(R.id.item_group_resource);
		row.setTag(group);
		row.setOnClickListener(squareView);
		return row;
	}
}

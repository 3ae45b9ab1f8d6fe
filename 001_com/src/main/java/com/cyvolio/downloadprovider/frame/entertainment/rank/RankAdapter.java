package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.RoundImageView;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankEntryBox.RankEntryData;

/** The rankings the rank entry page shows so far: picture, title and line of each. */
class RankAdapter extends BaseAdapter {
	private final RankEntryFragment fragment;

	RankAdapter(RankEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.allItems.size();
	}

	@Override
	public RankEntryData getItem(int position) {
		return fragment.allItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_entry_item, parent, false);
		}
		RankEntryData item = getItem(position);
		((TextView) convertView.findViewById(R.id.rank_entry_item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.rank_entry_item_text)).setText(item.text);
		RoundImageView image = (RoundImageView) convertView.findViewById(R.id.rank_entry_item_image);
		if (TextUtils.isEmpty(item.imageUrl)) {
			image.setDefaultImage(ImageView.ScaleType.CENTER_CROP);
		} else {
			fragment.loadImage(item.imageUrl, image);
		}
		return convertView;
	}
}

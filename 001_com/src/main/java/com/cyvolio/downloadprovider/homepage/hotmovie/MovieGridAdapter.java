package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelRes;
import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.util.ArrayList;
import java.util.List;

/** The hot movie screen's rows: a channel's title over its items (poster, name); an item opens its page. */
final class MovieGridAdapter extends BaseAdapter {
	private final HotMovieActivity activity;
	private final List<MovieGroup> groups = new ArrayList<MovieGroup>();

	MovieGridAdapter(HotMovieActivity activity) {
		this.activity = activity;
	}

	void setGroups(List<MovieGroup> list) {
		groups.clear();
		groups.addAll(list);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View row = convertView != null ? convertView : inflater.inflate(R.layout.hotmovie_group_item, parent, false);
		MovieGroup group = groups.get(position);
		((TextView) row.findViewById(R.id.hotmovie_group_title)).setText(group.title);
		LinearLayout itemsView = (LinearLayout) row.findViewById(R.id.hotmovie_group_items);
		itemsView.removeAllViews();
		for (final ChannelRes res : group.items) {
			View item = inflater.inflate(R.layout.hotmovie_group_movie, itemsView, false);
			activity.imageLoader.displayImage(res.mImgUrl, (ImageView) item.findViewById(R.id.hotmovie_group_movie_poster), activity.options);
			((TextView) item.findViewById(R.id.hotmovie_group_movie_name)).setText(res.mName);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, res.mDetailUrl, res.mName);
				}
			});
			itemsView.addView(item);
		}
		return row;
	}
}

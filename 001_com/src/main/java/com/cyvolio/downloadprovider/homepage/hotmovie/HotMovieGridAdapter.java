package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.BaseAdapterWithLoadImg;
import com.cyvolio.downloadprovider.homepage.info.HotMovieInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** One hot movie page's grid: each movie's still, title and words; a tap opens it as it says (HotMovieInfo.open). */
final class HotMovieGridAdapter extends BaseAdapterWithLoadImg {
	private final Activity activity;
	private final List<HotMovieInfo> movies = new ArrayList<HotMovieInfo>();

	HotMovieGridAdapter(Activity activity, DisplayImageOptions options, ImageLoader imageLoader) {
		super(options, imageLoader);
		this.activity = activity;
	}

	void setData(List<HotMovieInfo> list) {
		movies.clear();
		movies.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.hot_movie_grid_item, parent, false);
		final HotMovieInfo movie = movies.get(position);
		loadImg(movie.pic, (ImageView) view.findViewById(R.id.hot_movie_grid_item_img));
		((TextView) view.findViewById(R.id.hot_movie_grid_item_title)).setText(movie.title);
		((TextView) view.findViewById(R.id.hot_movie_grid_item_desc)).setText(movie.desc);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movie.open(activity, null, v);
			}
		});
		return view;
	}
}

/*
 * Pager adapter in which each page is a GridView showing the movies of one HotMovieOnePageInfo.
 * getView inflates a page layout once and reuses it through its tag, rebinding that page's movie
 * list into a HotMovieGridAdapter.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.view.trollpager.TrollViewPagerAdapter;
import com.cyvolio.downloadprovider.homepage.hotmovie.info.HotMovieOnePageInfo;

/**
 * <铁三角pager 适配器>
 *
 */
public class HotMovieTrollPagerAdapter extends TrollViewPagerAdapter<HotMovieOnePageInfo> {

	/**
	 * Holds the most recently created grid adapter; recycled pages read their adapter from the
	 * GridView instead.
	 */
	HotMovieGridAdapter gridAdapter;
	private Activity activity;
	
	public HotMovieTrollPagerAdapter(Activity activity,
			ImageLoader imageLoader, DisplayImageOptions options) {
		super(options, imageLoader);
		this.activity = activity;
	}

	
	/**
	 * Number of movies per page; HotMovieCard uses it to cut the movie list into pages.
	 */
	public static final int ONE_PAGE_COUNT = 4;
	
	@Override
	public int getCount() {
		return trollList.size();
	}

	@Override
	public String getTitle(int position) {
		// Pages have no title.
		return null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HotMovieOnePageInfo pagerInfo = trollList.get(position);
		View view = convertView;
		HotMovieViewHolder holder;
		// A new view gets its own grid adapter; a recycled convertView has its grid data rebound
		// to this position.
		if (convertView == null) {
			view = LayoutInflater.from(BrothersApplication.getInstance()).inflate(R.layout.hot_movie_troll_item, null);
			holder = new HotMovieViewHolder();
			holder.gridView = (GridView)view.findViewById(R.id.hot_movie_troll_item_gv);
			gridAdapter = new HotMovieGridAdapter(activity,imgOptions , imgLoader);
			holder.gridView.setAdapter(gridAdapter);
			gridAdapter.setData(pagerInfo.pagerData);
			view.setTag(holder);
		}
		else{
			holder = (HotMovieViewHolder) convertView.getTag();
			((HotMovieGridAdapter) holder.gridView.getAdapter()).setData(pagerInfo.pagerData);
		}
		return view;
	}
	
	
	
}

/*
 * Carousel adapter whose pages are each a GridView of novels. getView inflates a page once, gives
 * its grid its own HomeBookCardGridViewAdapter, and keeps the grid in a TrollPagerViewHolder tag.
 * Each bind pushes that page's BookTrollRes novels into the grid adapter. updateData replaces the
 * inherited trollList, but only for non-empty input.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.view.trollpager.TrollViewPagerAdapter;

import java.util.List;

public class HomeBookCardTrollPagerAdapter extends TrollViewPagerAdapter<BookTrollRes> {

	private Context context;
	
	public HomeBookCardTrollPagerAdapter(DisplayImageOptions imgOptions, ImageLoader imageLoader,Context context) {
		super(imgOptions, imageLoader);
		this.context = context;
	}

	@Override
	public int getCount() {
		// trollList is inherited from TrollViewPagerAdapter, and updateData fills it.
		return trollList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrollPagerViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.home_book_troll_item, null);
			holder = new TrollPagerViewHolder();
			holder.gridView = (GridView) convertView.findViewById(R.id.home_book_troll_item_gv);
			// Created once per inflated page and kept on the GridView itself, so a recycled page
			// keeps its adapter and only its data changes.
			HomeBookCardGridViewAdapter bookgvAdapter = new HomeBookCardGridViewAdapter(imgOptions, imgLoader, context);
			holder.gridView.setAdapter(bookgvAdapter);
		}else{
			holder = (TrollPagerViewHolder) convertView.getTag();
		}
		BookTrollRes res = trollList.get(position);
		((HomeBookCardGridViewAdapter) holder.gridView.getAdapter()).updateDatas(res.mBookListDatas);
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Null or empty input leaves the current pages in place. No change notification is sent from
	 * this method.
	 */
	public void updateData(List<BookTrollRes> bookTrollRes){
		if(bookTrollRes != null && bookTrollRes.size() > 0){
			trollList.clear();
			trollList.addAll(bookTrollRes);
		}
	}
}

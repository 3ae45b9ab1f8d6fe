package com.cyvolio.downloadprovider.frame.view.trollpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a card's carousel (XLTroll): one item of trollList a page, each made anew by
 * getView.
 */
public abstract class TrollViewPagerAdapter<T> extends PagerAdapter {
	protected final List<T> trollList = new ArrayList<T>();
	protected DisplayImageOptions imgOptions;
	protected ImageLoader imgLoader;

	public TrollViewPagerAdapter(DisplayImageOptions imgOptions, ImageLoader imgLoader) {
		this.imgOptions = imgOptions;
		this.imgLoader = imgLoader;
	}

	public abstract View getView(int position, View convertView, ViewGroup parent);

	/** A page's title; none by default. */
	public String getTitle(int position) {
		return null;
	}

	public void setData(List<T> list) {
		trollList.clear();
		if (list != null) {
			trollList.addAll(list);
		}
		notifyDataSetChanged();
	}

	protected void loadImg(String url, ImageView view) {
		if (imgLoader != null && view != null) {
			imgLoader.displayImage(url, view, imgOptions);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(position, null, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}

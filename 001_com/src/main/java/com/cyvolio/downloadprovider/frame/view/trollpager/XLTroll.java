package com.cyvolio.downloadprovider.frame.view.trollpager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A card's carousel: the pager (R.id.xl_troll_pager) of the card's view shows the adapter's
 * pages, one item each, at the height the card's counter gives for the screen's width.
 */
public class XLTroll<T> {

	/** Gives the pager's height in pixels for a width. */
	public interface HeightCounter {
		int countPagerHeight(int width);
	}

	private final BaseActivity mActivity;
	private final ViewPager mPager;
	private final TrollViewPagerAdapter<T> mAdapter;
	private HeightCounter mHeightCounter;

	public XLTroll(BaseActivity activity, View contentView, ImageLoader imageLoader, DisplayImageOptions options,
			TrollViewPagerAdapter<T> adapter) {
		mActivity = activity;
		mPager = (ViewPager) contentView.findViewById(R.id.xl_troll_pager);
		mAdapter = adapter;
		if (adapter.imgLoader == null) {
			adapter.imgLoader = imageLoader;
			adapter.imgOptions = options;
		}
	}

	public void setPagerHeightCounter(HeightCounter counter) {
		mHeightCounter = counter;
	}

	public void setData(List<T> list) {
		if (mHeightCounter != null) {
			ViewGroup.LayoutParams lp = mPager.getLayoutParams();
			lp.height = mHeightCounter.countPagerHeight(mActivity.getResources().getDisplayMetrics().widthPixels);
			mPager.setLayoutParams(lp);
		}
		mAdapter.setData(list);
		if (mPager.getAdapter() != mAdapter) {
			mPager.setAdapter(mAdapter);
		}
	}
}

/*
 * Home-page card for funny content. The constructors build its title bar once, and each non-null
 * update then creates a new poster adapter and XLTroll carousel over the inflated layout and feeds
 * it a random pick of the items. data arrives as Object and is cast to a list of HomeFunInfo, so
 * callers must pass that type. The adapter takes its image loader and options from the host
 * BaseActivity, while XLTroll gets the ones passed to update.
 */
package com.cyvolio.downloadprovider.homepage.relax;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.view.trollpager.XLTroll;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.info.HomeFunInfo;
import com.cyvolio.downloadprovider.homepage.util.HomePageUtil;
import com.cyvolio.downloadprovider.search.ui.CommonCardTitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快乐一刻的卡片显示界面类
 * 
 */
public class RelaxCardView extends HomeCardView<Object> {

	Context context;
	private View contentView;
	
	public RelaxCardView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public RelaxCardView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public RelaxCardView(Activity context) {
		super(context);
		this.context = context;
		initView();
	}
	
	/**
	 * Adds the items at the indices that HomePageUtil.randomSerial(size, 3) returns, in that
	 * order, and returns them in a new list; a null serial gives an empty list.
	 */
	private static List<HomeFunInfo> pickRandomItems(List<HomeFunInfo> list){
		List<HomeFunInfo> rlist = new ArrayList<HomeFunInfo>();
		int[] serial = HomePageUtil.randomSerial(list.size(), 3);
		if(serial != null){
			for(int i=0; i<serial.length; i++){
				rlist.add(list.get(serial[i]));
			}
		}
		
		return rlist;
	}
	
	private void initView(){
		contentView = LayoutInflater.from(context).inflate(R.layout.home_card_relax, null);
		CommonCardTitleBarView titleBar = new CommonCardTitleBarView(contentView);
		titleBar.mIvResourceImage.setImageResource(R.drawable.home_card_relax_icon);
		titleBar.mTvMiddleText.setText("搞笑");
		// Taps on the title area go to a RelaxTitleClickListener that holds this card.
		titleBar.mViewGroup.setOnClickListener(new RelaxTitleClickListener(this));
		addView(contentView);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void update(Object data, ImageLoader imageLoader,
			DisplayImageOptions options) {
		if(data != null){
			// The context must be a BaseActivity, or this cast throws ClassCastException.
			RelaxCardTrollPagerAdapter adapter = new RelaxCardTrollPagerAdapter(((BaseActivity)getContext()).options, ((BaseActivity)getContext()).imageLoader, getContext());
			XLTroll troll = new XLTroll(((BaseActivity)this.getContext()), contentView, imageLoader, options, adapter);
			troll.setPagerHeightCounter(new RelaxPagerHeightCounter(this));
			// Copies the data into a new list before sampling, so only the picked items reach the
			// carousel.
			List<HomeFunInfo> list = new ArrayList<HomeFunInfo>();
			list.addAll((List<HomeFunInfo>)data);
			List<HomeFunInfo> twoList = pickRandomItems(list);
			troll.setData((List)twoList);
		}
	}
}

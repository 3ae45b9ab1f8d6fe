/*
 * Home-page recommendation card. It inflates a layout with a title bar and four item rows, fills
 * the rows from a HomeRecommendInfo list in update, and opens detail pages when a row is tapped.
 * update stores the list in recommendList, and onClick reads it by row index. A tap that comes
 * before the first non-empty update opens nothing but still reports a statistic. Row one shows an
 * image, a title and a description, rows two and three show only titles and hide when the list is
 * too short, and row four stays hidden.
 */
package com.cyvolio.downloadprovider.homepage.recommend;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.info.HomeRecommendInfo;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.ui.CommonCardTitleBarView;
import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.util.List;

/**
* 精品推荐界面视图
* 
* 
*/
public class HomeCardViewRecommend extends HomeCardView<List<HomeRecommendInfo>> implements View.OnClickListener {
	
	private Activity activity;
	private View contentView;
	private CommonCardTitleBarView titleBar;
	
	//div1
	private ImageView oneImage;
	private TextView oneTitle;
	private TextView oneContent;
	
	//div2
	private TextView twoTitle;
	
	//div3
	private TextView threeTitle;
	
	//div4
	private TextView fourTitle;
	
	private View oneLayout;
	private View twoLayout;
	private View threeLayout;
	private View fourLayout;
	
	/**
	 * Holds the last non-empty list given to update and is null until then; onClick reads entries
	 * 0 to 3 from it and checks the size before each read.
	 */
	private List<HomeRecommendInfo> recommendList;

	public HomeCardViewRecommend(Activity context) {
		super(context);
		this.activity = context;
		initView();
	}

	public HomeCardViewRecommend(Activity context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.activity = context;
		initView();
	}

	public HomeCardViewRecommend(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = context;
		initView();
	}

	private void initView() {
		// The layout is inflated with no parent and attached to this view by the addView call at
		// the end.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_recommend_content, null);
		contentView.findViewById(R.id.homepage_common_title).setOnClickListener(this);
		titleBar = new CommonCardTitleBarView(contentView);
		titleBar.mTvMiddleText.setText(R.string.homepage_hot_recommend);
		titleBar.mIvResourceImage.setImageResource(R.drawable.homepage_hot_recommend);
		titleBar.mTvDivider.setVisibility(View.GONE);
		
		oneImage = (ImageView)contentView.findViewById(R.id.homepage_recommend_one_img);
		oneTitle = (TextView)contentView.findViewById(R.id.homepage_recommend_one_title);
		oneContent = (TextView)contentView.findViewById(R.id.homepage_recommend_one_content);
		
		twoTitle = (TextView)contentView.findViewById(R.id.homepage_recommend_two_title);
		
		threeTitle = (TextView)contentView.findViewById(R.id.homepage_recommend_three_title);
		
		fourTitle = (TextView)contentView.findViewById(R.id.homepage_recommend_four_title);
		
		oneLayout = contentView.findViewById(R.id.homepage_recommend_one_rly);
		oneLayout.setOnClickListener(this);
		twoLayout = contentView.findViewById(R.id.homepage_recommend_two_lly);
		twoLayout.setOnClickListener(this);
		threeLayout = contentView.findViewById(R.id.homepage_recommend_three_lly);
		threeLayout.setOnClickListener(this);
		fourLayout = contentView.findViewById(R.id.homepage_recommend_four_lly);
		// Row four is hidden here and hidden again on every update, so while it stays GONE its
		// listener gets no taps.
		fourLayout.setVisibility(View.GONE);
		fourLayout.setOnClickListener(this);
		
		addView(contentView);
	}

	@Override
	public void onClick(View view) {
		// Each row case opens that entry's detailUrl only if the list is long enough, but reports
		// "resource" even when it is not. For example, before any update recommendList is null, so
		// tapping row one only reports.
		switch (view.getId()) {
		case R.id.homepage_common_title:
			Intent intent = new Intent(activity, HotRecommendActivity.class);
			activity.startActivity(intent);
			StatReporter.reportClickHomeRecommend("more");
			break;
		case R.id.homepage_recommend_one_rly:
			if(null != recommendList && recommendList.size() > 0){
				BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, recommendList.get(0).detailUrl, activity.getResources().getString(R.string.entertainment_detail));
			}
			StatReporter.reportClickHomeRecommend("resource");
			break;
		case R.id.homepage_recommend_two_lly:
			if(null != recommendList && recommendList.size() > 1){
				BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, recommendList.get(1).detailUrl, activity.getResources().getString(R.string.entertainment_detail));
			}
			StatReporter.reportClickHomeRecommend("resource");
			break;
		case R.id.homepage_recommend_three_lly:
			if(null != recommendList && recommendList.size() > 2){
				BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, recommendList.get(2).detailUrl, activity.getResources().getString(R.string.entertainment_detail));
			}
			StatReporter.reportClickHomeRecommend("resource");
			break;
		case R.id.homepage_recommend_four_lly:
			if(null != recommendList && recommendList.size() > 3){
				BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, recommendList.get(3).detailUrl, activity.getResources().getString(R.string.entertainment_detail));
			}
			StatReporter.reportClickHomeRecommend("resource");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void update(List<HomeRecommendInfo> recommendList,
			ImageLoader imageLoader, DisplayImageOptions options) {
		// Null or empty input returns early and leaves the earlier list and views as they were.
		if(null == recommendList || 0 >= recommendList.size()){
			return;
		}
		this.recommendList = recommendList;
		imageLoader.displayImage(recommendList.get(0).pic, oneImage,options);
		oneTitle.setText(recommendList.get(0).title);
		oneContent.setText(recommendList.get(0).desc);
		// For example, with three items rows two and three show the titles of entries 1 and 2, and
		// with one item both rows hide.
		if(recommendList.size() > 1){
			twoTitle.setText(recommendList.get(1).title);
			twoLayout.setVisibility(View.VISIBLE);
		}else{
			twoLayout.setVisibility(View.GONE);
		}
		
		if(recommendList.size() > 2){
			threeTitle.setText(recommendList.get(2).title);
			threeLayout.setVisibility(View.VISIBLE);
		}else{
			threeLayout.setVisibility(View.GONE);
		}
		
		// The fourth title is filled in, but the row is set to GONE in every case.
		if(recommendList.size() > 3){
			fourTitle.setText(recommendList.get(3).title);
		}
		fourLayout.setVisibility(View.GONE);
	}
}

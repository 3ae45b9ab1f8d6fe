/*
 * A factory that the recommendation manager hands to its template; each createView call builds a
 * new HomeCardViewRecommend for the given activity.
 */
package com.cyvolio.downloadprovider.homepage.recommend;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.homepage.info.HomeRecommendInfo;

import java.util.List;

/**
 * 精品推荐卡片工厂类
 * 
 * 
 */
public class HomeCardRecommendFactory implements HomeCardViewFactory {

	@Override
	public HomeCardView<List<HomeRecommendInfo>> createView(Activity activity) {
		return new HomeCardViewRecommend(activity);
	}
}

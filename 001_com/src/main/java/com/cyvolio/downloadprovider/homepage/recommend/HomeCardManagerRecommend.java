/*
 * Manages the home-page recommendation card, whose data is a list of HomeRecommendInfo, and hands
 * the template a HomeCardRecommendFactory so the card view built is a HomeCardViewRecommend.
 * Nothing here fetches data, because queryData, stopQuery and the message switch are all empty.
 */
package com.cyvolio.downloadprovider.homepage.recommend;

import android.os.Message;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.homepage.info.HomeRecommendInfo;

import java.util.List;

/**
 * 首页精品推荐管理类
 *
 */
public class HomeCardManagerRecommend extends HomeCardManagerTemplate<List<HomeRecommendInfo>> {


	public HomeCardManagerRecommend(BaseActivity activity) {
		super(activity);
	}

	public HomeCardManagerRecommend(BaseActivity activity, boolean drawToBitmap) {
		super(activity, drawToBitmap);
	}

	@Override
	public HomeCardViewFactory createCardViewFactory() {
		return new HomeCardRecommendFactory();
	}

	@Override
	public void doHandlerMsg(Message msg) {
		switch (msg.what) {

		}
	}

	@Override
	public void queryData(boolean isCache) {
	}

	@Override
	public void stopQuery() {

	}

	@Override
	public void initDefaultData() {
		// The default data is null; HomeCardViewRecommend.update returns at once on a null list.
		reflushData(null);
	}

	@Override
	public void release() {
		super.release();
	}

}

/*
 * Factory handed to the card template so that it can build the ad-bar card view for an activity
 * whenever the card is created.
 */
package com.cyvolio.downloadprovider.homepage.adbar;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.homepage.info.HomeAdInfo;

import java.util.List;

/**
 * 广告条卡片Factory，用于创建广告条卡片对象。
 *
 */

public class HomeCardAdBarFactory implements HomeCardViewFactory {

	@Override
	public HomeCardView<List<HomeAdInfo>> createView(Activity activity) {
		return new HomeCardViewAdBar(activity);
	}

}

/*
 * Manager for the ad-bar card. Its only real work is supplying HomeCardAdBarFactory so the
 * inherited template can build the view. The query, default-data and stop hooks are empty, and no
 * handler message is acted on, so the template's own behaviour decides what data the card ever
 * gets.
 */
package com.cyvolio.downloadprovider.homepage.adbar;

import android.os.Message;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.homepage.info.HomeAdInfo;

import java.util.List;

/**
 * 广告条卡片Manager，用于创建广告条卡片，并管理卡片数据。
 */
public class HomeCardManagerAdBar extends HomeCardManagerTemplate<List<HomeAdInfo>> {
	
	
	public HomeCardManagerAdBar(BaseActivity activity) {
		super(activity);
	}

	public HomeCardManagerAdBar(BaseActivity activity, boolean needAddViewCache) {
		super(activity, needAddViewCache);
	}

	
	/**
	 * 返回HomeCardViewAdBar的factory，用于生成HomeCardViewAdBar对象
	 */
	@Override
	public HomeCardViewFactory createCardViewFactory() {
		// A new factory is returned on each call, and it keeps no state of its own.
		return new HomeCardAdBarFactory();
	}
	
	@Override
	public void doHandlerMsg(Message msg) {
		// No case labels exist, so every message posted to this manager's handler is ignored.
		switch(msg.what){
		
		}
	}

	@Override
	public void queryData(boolean isPullUpRefresh) {
		
		
	}

	@Override
	public void initDefaultData() {
		
		
	}

	@Override
	public void stopQuery() {

	}
	
	@Override
	public void release() {
		super.release();
	}

}

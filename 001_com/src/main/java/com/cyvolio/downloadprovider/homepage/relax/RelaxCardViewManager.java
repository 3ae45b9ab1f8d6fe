/*
 * Manages the home-page relax card, whose data is typed as Object, and hands the template a
 * RelaxCardViewFactory so the card view built is a RelaxCardView. Every data hook here is empty:
 * there is no query, no stop, no message case and no default data, so nothing in this class
 * supplies data.
 */
package com.cyvolio.downloadprovider.homepage.relax;

import android.os.Message;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

/**
 * 首页快乐一刻管理类
 * 
 */
public class RelaxCardViewManager extends HomeCardManagerTemplate<Object> {

	public RelaxCardViewManager(BaseActivity activity) {
		super(activity);
	}
	
	public RelaxCardViewManager(BaseActivity activity, boolean drawToBitmap) {
		super(activity, drawToBitmap);
	}
	
	@Override
	public HomeCardViewFactory createCardViewFactory() {
		return new RelaxCardViewFactory();
	}

	@Override
	public void doHandlerMsg(Message msg) {
		switch (msg.what) {

		}
	}

	@Override
	public void queryData(boolean cacheOnly) {
	}

	@Override
	public void stopQuery() {

	}

	@Override
	public void initDefaultData() {
		
	}
}

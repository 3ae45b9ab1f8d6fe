/*
 * Manager for the four-entry shortcut card. It supplies HomeCardAdTabFactory to the template. Its
 * only data step is a refresh with null on default-data setup, because the view shows fixed
 * content. The query and stop hooks do nothing, and handler messages are ignored.
 */
package com.cyvolio.downloadprovider.homepage.adtab;

import android.os.Message;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

/**
 * 首页入口按钮卡片Manager，用于创建入口按钮卡片，并管理卡片数据。
 */
public class HomeCardManagerAdTab extends HomeCardManagerTemplate<Object> {
	
	
	public HomeCardManagerAdTab(BaseActivity activity) {
		super(activity);
	}

	public HomeCardManagerAdTab(BaseActivity activity, boolean needAddViewCache) {
		super(activity, needAddViewCache);
	}

	
	/**
	 * 返回HomeCardViewAdTab的factory，用于生成HomeCardViewAdTab对象
	 */
	@Override
	public HomeCardViewFactory createCardViewFactory() {
		// A new factory is returned on each call.
		return new HomeCardAdTabFactory();
	}
	
	@Override
	public void doHandlerMsg(Message msg) {
		// No message code is handled here.
		switch(msg.what){
		
		}
	}

	@Override
	public void queryData(boolean isPullUpRefresh) {
		
	}

	@Override
	public void initDefaultData() {
		// Passing null is enough because HomeCardViewAdTab.update ignores all of its arguments.
		// The call only drives the template's refresh path.
		reflushData(null);
		
	}

	@Override
	public void stopQuery() {

	}
	
	@Override
	public void release() {
		super.release();
	}

}

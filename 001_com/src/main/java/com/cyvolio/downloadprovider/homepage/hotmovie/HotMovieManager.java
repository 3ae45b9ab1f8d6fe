/*
 * Manager for the popular-movie card. Its data hooks are all left empty, so the only behaviour it
 * adds to the base template is supplying the factory that creates HotMovieCard. Content reaches
 * the card solely through the inherited reflushData.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.os.Message;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

/**
 * <热门电影卡片管理器>
 *
 */
@SuppressWarnings("rawtypes")
public class HotMovieManager extends HomeCardManagerTemplate<Object>{
	
	public HotMovieManager(BaseActivity context) {
		super(context);
	}
	
	public HotMovieManager(BaseActivity context, boolean addCardOnInit) {
		super(context, addCardOnInit);
	}
	
	@Override
	public void initDefaultData() {
	}
	
	@Override
	public void queryData(boolean isLoadMore) {
		
	}
	
	@Override
	public void stopQuery() {
		
	}
	
	@Override
	public void doHandlerMsg(Message msg) {
		
	}
	
	@Override
	public HomeCardViewFactory createCardViewFactory() {
		return new HotMovieCard$HotMovieFactory();
	}
}

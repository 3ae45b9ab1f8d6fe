/*
 * Factory that builds a BookCardView for the card template, one new instance per call.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

/**
 * 小说/书籍卡片Factory，用于创建卡片对象。
 */
public class BookCardViewFactory implements HomeCardViewFactory{

	@Override
	public BookCardView createView(Activity activity) {
		return  new BookCardView(activity);
	}
	
}

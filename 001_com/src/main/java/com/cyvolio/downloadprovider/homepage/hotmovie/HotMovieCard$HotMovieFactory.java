/*
 * Factory that HotMovieManager returns to its base class so that initView can build a
 * HotMovieCard.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;

public class HotMovieCard$HotMovieFactory implements HomeCardViewFactory{

	@Override
	public HotMovieCard createView(Activity context) {
		return new HotMovieCard(context);
	}
	
}

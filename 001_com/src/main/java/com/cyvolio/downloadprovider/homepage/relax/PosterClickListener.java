package com.cyvolio.downloadprovider.homepage.relax;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.info.HomeFunInfo;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A relax poster opens its item's page. */
final class PosterClickListener implements View.OnClickListener {
	private final RelaxCardTrollPagerAdapter adapter;
	private final HomeFunInfo info;

	PosterClickListener(RelaxCardTrollPagerAdapter adapter, HomeFunInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		BrowserUtil.getInstance().startDetailPageBrowserActivity(adapter.context, info.mDetailUrl, info.mTitle);
	}
}

package com.cyvolio.downloadprovider.homepage.book;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.info.HotNovelInfo;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A hot novel's cover opens its page. */
final class BookItemClickListener implements View.OnClickListener {
	private final HomeBookCardGridViewAdapter adapter;
	private final HotNovelInfo info;

	BookItemClickListener(HomeBookCardGridViewAdapter adapter, HotNovelInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		BrowserUtil.getInstance().startDetailPageBrowserActivity(adapter.context, info.detailUrl, info.title);
	}
}

package com.cyvolio.downloadprovider.homepage.book;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.info.HotNovelWordInfo;
import com.cyvolio.downloadprovider.homepage.view.TagGroup;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A hot novel word opens its page. */
final class TagItemClickListener implements TagGroup.OnItemClick {
	private final BookCardView card;

	TagItemClickListener(BookCardView card) {
		this.card = card;
	}

	@Override
	public void onTagClick(View view, TagGroup.TagItem item) {
		HotNovelWordInfo word = (HotNovelWordInfo) item;
		BrowserUtil.getInstance().startDetailPageBrowserActivity(card.context, word.url, word.showName);
	}
}

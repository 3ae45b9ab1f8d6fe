package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.view.TagGroup;

/** A hot movie keyword (a channel's category and sort) opens the hot movie screen's channels. */
final class HotMovieTagItemClickListener implements TagGroup.OnItemClick {
	private final HotMovieCard card;

	HotMovieTagItemClickListener(HotMovieCard card) {
		this.card = card;
	}

	@Override
	public void onTagClick(View view, TagGroup.TagItem item) {
		card.mActivity.startActivity(new Intent(card.mActivity, HotMovieActivity.class));
	}
}

package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.content.Intent;
import android.view.View;

/** The hot movie card's title opens the hot movie screen. */
final class HotMovieCardClickListener implements View.OnClickListener {
	private final HotMovieCard card;

	HotMovieCardClickListener(HotMovieCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		card.mActivity.startActivity(new Intent(card.mActivity, HotMovieActivity.class));
	}
}

package com.cyvolio.downloadprovider.homepage.book;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.frame.novel.NovelDisplayStackActivity;

/** The book card's title opens the novel screen. */
final class TitleBarClickListener implements View.OnClickListener {
	private final BookCardView card;

	TitleBarClickListener(BookCardView card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		card.context.startActivity(new Intent(card.context, NovelDisplayStackActivity.class));
	}
}

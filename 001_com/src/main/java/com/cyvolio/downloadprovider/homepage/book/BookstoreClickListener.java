package com.cyvolio.downloadprovider.homepage.book;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.frame.novel.NovelDisplayStackActivity;

/** "My bookstore" opens the novel screen. */
final class BookstoreClickListener implements View.OnClickListener {
	private final BookCardView card;

	BookstoreClickListener(BookCardView card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		card.context.startActivity(new Intent(card.context, NovelDisplayStackActivity.class));
	}
}

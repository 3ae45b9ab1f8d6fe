package com.cyvolio.downloadprovider.homepage.book;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.reader.Book;
import com.cyvolio.downloadprovider.reader.ui.XLReaderActivity;

/** A shelf book's row opens it in the reader, where it was left. */
final class BookmarkClickListener implements View.OnClickListener {
	private final BookCardView card;
	private final Book book;

	BookmarkClickListener(BookCardView card, Book book) {
		this.card = card;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		XLReaderActivity.startReader((Activity) card.context, book.mCover, book.mBid, book.mTitle,
				book.mLatestChapter, book.mUpdateTime, book.mBookType, book.mAuthor);
	}
}

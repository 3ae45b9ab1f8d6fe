package com.cyvolio.downloadprovider.homepage.view.sizer;

import com.cyvolio.downloadprovider.homepage.book.BookTrollSize;
import com.cyvolio.downloadprovider.homepage.view.util.HomePageSizeUtil;

/**
 * Gives a picture's height from its width, at the aspect of one card's size rules; the shared
 * instance follows the book covers' rules (BookTrollSize).
 */
public class ImageSizer {
	private static ImageSizer sInstance;

	protected final HomePageSizeUtil size;

	protected ImageSizer(HomePageSizeUtil size) {
		this.size = size;
	}

	public static synchronized ImageSizer getInstance() {
		if (sInstance == null) {
			sInstance = new ImageSizer(BookTrollSize.newCounter());
		}
		return sInstance;
	}

	public int getImageHeight(int width) {
		return size.countPicHeight(width);
	}
}

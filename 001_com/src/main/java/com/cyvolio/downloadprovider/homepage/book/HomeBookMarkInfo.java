/*
 * Data holder for a book bookmark shown on the home page: the book, its name, a chapter id and the
 * chapter title.
 */
package com.cyvolio.downloadprovider.homepage.book;

import com.cyvolio.downloadprovider.reader.Book;

/**
 * 首页阅读器书签信息
 */
public class HomeBookMarkInfo {
	
	public Book mBook;
	public String mBookName;
	public long mCid;
	public String mChapterTitle;
}

package com.cyvolio.downloadprovider.reader;

/**
 * Position is saved as a chapter id plus a byte offset within that chapter.
 */
public class Bookmark{
	public String mBid;//书籍ID
	public String mChapterTitle;//章节标题
	public long mOffset;//章内偏移
	public long mCid;//章节id
}

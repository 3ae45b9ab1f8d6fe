/*
 * Groups a book id and a chapter id with reference URL entries and a chosen URL.
 */
package com.cyvolio.downloadprovider.reader.model;

import java.util.ArrayList;

public class ChapterSourceModel {
	public String mBid;
	public long mCid;
	public ArrayList<ChapterRefUrlModel> mRefs;
	public String curSellectUrl;
}

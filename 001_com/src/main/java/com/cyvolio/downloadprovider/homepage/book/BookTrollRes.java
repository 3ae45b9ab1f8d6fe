/*
 * One carousel page: the hot novels shown together on a single page.
 */
package com.cyvolio.downloadprovider.homepage.book;

import com.cyvolio.downloadprovider.homepage.info.HotNovelInfo;

import java.util.List;

public class BookTrollRes {

	public List<HotNovelInfo> mBookListDatas;  // 小说轮播图

}

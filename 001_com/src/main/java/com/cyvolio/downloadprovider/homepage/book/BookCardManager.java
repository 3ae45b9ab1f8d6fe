/*
 * Manager for the novel card. initDefaultData reads the reader's bookshelf and builds a
 * HomeBookMarkInfo for each of the first one or two books that have a bookmark. It posts that list
 * to the main handler as RESULT_BACK, and doHandlerMsg passes it to reflushData for the view to
 * show. The same read runs again on every onResume, so the "continue reading" rows follow bookmark
 * changes made in the reader.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.os.Message;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.reader.Book;
import com.cyvolio.downloadprovider.reader.Bookmark;
import com.cyvolio.downloadprovider.reader.XLReaderDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说/书籍Manager，用于创建小说/书籍卡片，并管理Book的数据。
 */
public class BookCardManager extends HomeCardManagerTemplate<Object> {
	
	// 来自阅读器的更新书籍书签
	public static final int RESULT_BACK = 1001;
	
	public BookCardManager(BaseActivity activity, boolean needAddViewCache) {
		super(activity, needAddViewCache);
	}
	
	/**
	 * 返回BookCardView的factory，用于生成BookCardView对象
	 */
	@Override
	public HomeCardViewFactory createCardViewFactory() {
		return new BookCardViewFactory();
	}

	@Override
	public void initDefaultData(){
		// The bookshelf order decides which books appear, since only the first one or two entries
		// are examined.
		List<Book> list = XLReaderDataManager.getInstance().getBookshelf();
		if(list != null && list.size() > 0){
			List<HomeBookMarkInfo> listmarks = new ArrayList<HomeBookMarkInfo>();
			// Caps the examined books at two. For example, 5 books give 2 and 1 book gives 1. The
			// enclosing check already rules out an empty list.
			int bookSize = list.size() >= 2 ? 2 : 1;
			for (int i = 0; i < bookSize; i++) {
				HomeBookMarkInfo homeBookMarkInfo = new HomeBookMarkInfo();
				
				Book book = list.get(i);
				homeBookMarkInfo.mBookName = book.mTitle;
				Bookmark bookmark = XLReaderDataManager.getInstance().getBookmark(book.mBid);
				// Books with no bookmark are skipped without taking their place. So 2 books where
				// only the second has a bookmark give a one-entry list, and the view shows a
				// single row.
				if(bookmark != null){
					homeBookMarkInfo.mCid = bookmark.mCid;
					homeBookMarkInfo.mChapterTitle = bookmark.mChapterTitle;
					homeBookMarkInfo.mBook = book;
					listmarks.add(homeBookMarkInfo);
				}
				
			}
			// The list is delivered through the main handler instead of refreshing here directly,
			// so reflushData runs where doHandlerMsg runs.
			Message message = mMainHandler.obtainMessage(BookCardManager.RESULT_BACK, listmarks);
			message.sendToTarget();
		} else {
			// An empty list is still posted, so the view hides both bookmark rows instead of
			// keeping old ones.
			Message message = mMainHandler.obtainMessage(BookCardManager.RESULT_BACK, new ArrayList<HomeBookMarkInfo>());
			message.sendToTarget();
		}
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reruns the bookshelf read after super.onResume, so each return to the page shows the
		// latest bookmarks.
		initDefaultData();	
	}
	

	@Override
	public void doHandlerMsg(Message msg) {
		switch(msg.what){
			case RESULT_BACK:
				// msg.obj is the List built in initDefaultData, which BookCardView.update
				// recognises by its List type.
				reflushData(msg.obj);
				break;
		}
	}

	
	@Override
	public void queryData(boolean isPullUpRefresh) {

	}


	@Override
	public void stopQuery() {
		
	}
	
}

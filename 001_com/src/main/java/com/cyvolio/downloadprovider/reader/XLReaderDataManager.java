/*
 * Process-wide singleton entry point for reader data. Bookshelf, bookmark and reminder calls go
 * straight to the database helper, chapter text downloads go through the HTTP box, and catalog
 * queries go through a DownloadCatalogBox bound to this manager's Handler. Whole-book loading and
 * chapter cleanup run on threads of their own, with results delivered through the listener
 * interfaces. It also keeps one cached catalog that callers set and read; nothing in this class
 * fills it.
 */
package com.cyvolio.downloadprovider.reader;

import android.os.Handler;

import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.handler.DownloadHttpResponseHandler;
import com.cyvolio.downloadprovider.reader.db.XLReaderDbHelper;
import com.cyvolio.downloadprovider.reader.protocol.DownloadCatalogBox;
import com.cyvolio.downloadprovider.reader.storage.XLReaderStorage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class XLReaderDataManager {
	
	private static final String TAG = XLReaderDataManager.class.getSimpleName();
	
	private static XLReaderDataManager instance;
	private Handler handler;
	private Catalog cacheCatalog;
	
	private XLReaderDataManager(){
		handler = new DataManagerHandler(this);
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized XLReaderDataManager getInstance() {
		if (instance == null) {
			instance = new XLReaderDataManager();
		}
		return instance;
	}
	
	public void addPutBookshelfRemind(String bid){
		XLReaderDbHelper.getInstance().addPutBookshelfRemind(bid);
	}
	
	/**
	 * 在低优先级线程中清理阅读器所有的章节信息
	 */
	public void cleanAllChapters(){
		Thread thread = new CacheCleanThread(this,"chapter-cleaner");
		// Priority 3 is below the default of 5, so cleanup gives way to other threads.
		thread.setPriority(3);
		thread.start();
	}
	
	public void delBookmark(Bookmark bookmark){
		// Only the book id is passed on, so the bookmark's chapter and offset fields play no part.
		XLReaderDbHelper.getInstance().delBookmark(bookmark.mBid);
	}
	
	/**
	 * 下载章节文件
	 */
	public void downloadChapterText(final String bookId, final long cid, final String realUrl, XLReaderDataManager$IGetChapterTextResult callback) {
        final String segPath = XLReaderStorage.getChapterFilePath(bookId, cid);
        ArrayList<Header> header = new ArrayList<Header>();
        // Asks the server for gzip; the body is saved to a path derived from the book id and
        // chapter id.
        BasicHeader acceptEncode = new BasicHeader("Accept-Encoding","gzip");
        header.add(acceptEncode);
        // ChapterTextDownloadHandler gets the callback with the book id, chapter id and file path
        // it reports on.
        HttpBox.getInstance().getDownload(realUrl, null, segPath, null, new ChapterTextDownloadHandler(this, callback, bookId,cid,segPath), null, header, null);
    }
	
	/**
	 * 查询书签
	 */
	public Bookmark getBookmark(String bid){
		return XLReaderDbHelper.getInstance().queryBookmark(bid);
	}
	
	/**
	 * 获得书架
	 */
	public List<Book> getBookshelf(){
		return XLReaderDbHelper.getInstance().queryBookshelf();
	}
	
	/**
	 * 获得当前缓存的目录
	 */
	public Catalog getCacheCatalog() {
		return cacheCatalog;
	}
	
    /**
     * 在新线程中加载书籍，结果通过回调返回
     */
    public void getWholeBook(String bid, XLReaderDataManager$IGetWholeBookResult resultCallback){
    	// Each call starts its own thread, so repeated calls for one book load in parallel.
    	WholeBookThread loadDataThread = new WholeBookThread(bid, resultCallback);
		loadDataThread.start();
    }

	public boolean hasDownloadWhole(String bid) {
		return XLReaderStorage.hasDownloadBook(bid);
	}
	public boolean hasReminded(String bookId) {

		return XLReaderDbHelper.getInstance().hasReminded(bookId);
	}
	
	/**
	 * 查询书是否在书架中
	 */
	public boolean isInBookshelf(String bid){
		return XLReaderDbHelper.getInstance().isBookInSelf(bid);
	}
	
	/**
	 * 放入书架
	 */
	public void putBookshelf(Book book){
		XLReaderDbHelper.getInstance().replaceBook(book);
	
	}
	
	public void removeBook(String bid){
		XLReaderDbHelper.getInstance().delBook(bid);
	}
	
	public void replaceBookmark(Bookmark bookmark){
		XLReaderDbHelper.getInstance().replaceBookmark(bookmark);
	}
	
	public void setCacheCatalog(Catalog catalog){
		this.cacheCatalog = catalog;
	}
	
	public DownloadHttpResponseHandler.DownloadState startDownloadWhole(long length, final String bid, final XLReaderDataManager$IDownloadListener downloadListener){
		// Returned at once, before the catalog query finishes; DownloadProgressCallback gets it
		// along with the listener and expected length.
		final DownloadHttpResponseHandler.DownloadState result = new DownloadHttpResponseHandler.DownloadState(); 

		DownloadCatalogBox box = new DownloadCatalogBox(handler, null);
		XLReaderDataManager$IUpdateChapterCatalogResult callback = new DownloadProgressCallback(this, result, downloadListener, length);
		// The whole-book query passes the real length, while the reduced catalog query passes 0.
		box.queryCatalog(bid, length, Catalog.TYPE_WHOLE, callback);
		return result;
	}
	
	/**
	 * 查询精简版目录，结果通过回调返回
	 */
	public void updateChapterCatalog(String bid, XLReaderDataManager$IUpdateChapterCatalogResult resultCallback){

		DownloadCatalogBox box = new DownloadCatalogBox(handler, null);
		box.queryCatalog(bid, 0, Catalog.TYPE_SLICE, resultCallback);
	}
}

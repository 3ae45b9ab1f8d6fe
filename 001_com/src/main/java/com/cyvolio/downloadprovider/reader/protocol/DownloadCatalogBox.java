package com.cyvolio.downloadprovider.reader.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.Catalog;
import com.cyvolio.downloadprovider.reader.Chapter;
import com.cyvolio.downloadprovider.reader.XLReaderDataManager$IUpdateChapterCatalogResult;
import com.cyvolio.downloadprovider.reader.storage.XLReaderStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the book server for a book's catalog (its chapters, each with the address of its text and
 * the file it is kept in) and hands it to the callback on the handler's thread; null when the
 * server has no such book or can't be reached.
 */
public class DownloadCatalogBox extends BpBox {

	public DownloadCatalogBox(Handler handler, Object userData) {
		super(handler, userData);
	}

	public void queryCatalog(final String bid, final long length, final String type,
			final XLReaderDataManager$IUpdateChapterCatalogResult callback) {
		String url = BookshelfManager.SERVER + "/book/catalog?bookid=" + bid + "&type=" + type;
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new BpJSONParser() {
			@Override
			public Object parseJson(JSONObject json) throws JSONException {
				ArrayList<Chapter> chapters = new ArrayList<Chapter>();
				JSONArray list = json.getJSONArray("chapters");
				for (int i = 0; i < list.length(); i++) {
					Chapter chapter = new Chapter();
					chapter.mCid = list.getJSONObject(i).getLong("id");
					chapter.mTitle = list.getJSONObject(i).optString("name");
					chapter.mDownUrl = BookshelfManager.SERVER + "/book/chapter?bookid=" + bid + "&cid=" + chapter.mCid;
					chapter.mSavePath = XLReaderStorage.getChapterFilePath(bid, chapter.mCid);
					chapters.add(chapter);
				}
				return new Catalog(type, length, chapters);
			}
		});
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader l) {
				setStatus(errCode == 0 ? STATUS_SUCCESS : STATUS_FAILED);
				final Catalog catalog = errCode == 0 ? (Catalog) result : null;
				if (catalog != null) {
					catalog.mUpdateTime = System.currentTimeMillis();
				}
				mListener.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(bid, catalog);
					}
				});
			}
		});
		setBpFuture(loader);
		runBox(this);
	}
}

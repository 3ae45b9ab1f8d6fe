/*
 * Keeps one process-wide list of web suggestions, read from the local database. When that read is
 * null or empty, the list is fetched by MainFrameXmlParserController from DECODE_URL. Fetched
 * results arrive through mSiteHandler, which replaces the list and inserts each entry into the
 * database, so later instances read them locally.
 */
package com.cyvolio.downloadprovider.browser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.model.WebSuggest;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.xml.MainFrameXmlParserController;

import java.util.ArrayList;
import java.util.List;

public class WebSugEngine {
	private static String DECODE_URL = "http://m.suggest.example/nb/web_suggest.cxml";
	private List<WebSuggest> mAllWebSuggest = new ArrayList<WebSuggest>();
	private static WebSugEngine mWebSugEngine;
	private Context mContext;
	ThunderDatabaseProvider dbProvider;
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * first calls getInstance.
	 */
	private Handler mSiteHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainFrameXmlParserController.LOAD_FINISH_WHAT:
				mAllWebSuggest = (List<WebSuggest>) msg.obj;
				if (mAllWebSuggest != null && mAllWebSuggest.size() > 0) {
					int size = mAllWebSuggest.size();
					for (int i = 0; i < size; i++) {
						dbProvider.insertWebSuggest(mAllWebSuggest.get(i)
								.getContentValues());
					}
				}
				break;

			}
		};
	};

	private WebSugEngine(Context cc) {
		mContext = cc;
		dbProvider = new ThunderDatabaseProvider(mContext);
		mAllWebSuggest = getAllWebBySQL();
		if (mAllWebSuggest == null || mAllWebSuggest.size() == 0) {
			MainFrameXmlParserController mfc = new MainFrameXmlParserController();
			mfc.loadTabsInfo(DECODE_URL, 7, mSiteHandler);
		}

	}

	public List<WebSuggest> getmAllWebSuggest() {
		return mAllWebSuggest;
	}

	public void setmAllWebSuggest(List<WebSuggest> mAllWebSuggest) {
		this.mAllWebSuggest = mAllWebSuggest;
	}

	/**
	 * The first caller's context is kept for the singleton's lifetime, and later arguments are
	 * ignored.
	 */
	public static WebSugEngine getInstance(Context cc) {
		if (null == mWebSugEngine) {
			mWebSugEngine = new WebSugEngine(cc);
		}
		return mWebSugEngine;
	}

	private List<WebSuggest> getAllWebBySQL() {
		return dbProvider.queryAllWebSuggests();
	}
}

package com.cyvolio.downloadprovider.search.ui;

import com.cyvolio.downloadprovider.model.SiteHistory;
import com.cyvolio.downloadprovider.search.SearchHotWord;
import com.cyvolio.downloadprovider.search.util.OperateaJsonDataToLocalThread;
import com.cyvolio.downloadprovider.search.util.SearchHotWordUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The hot words offline (on the local thread): the kept answer of the server when there is one,
 * else the packaged words; the words go to the tab's handler (messages 2 and 3).
 */
final class LocalHotDataCallback implements OperateaJsonDataToLocalThread.IGetJsonDataFromLocal {
	private final SearchTabHotView view;

	LocalHotDataCallback(SearchTabHotView view) {
		this.view = view;
	}

	@Override
	public void check(boolean exists) {
		if (exists) {
			SearchTabHotView.loadLocalHotWords(null, OperateaJsonDataToLocalThread.OPERATE_GET_HOT_DATA_FROM_LOCAL, this);
		} else {
			SearchHotWordUtil.getInstance().startThreadForOperateLocalData(SearchHotWordUtil.LOCAL_ASSEST_HOT_DATA_FILE_NAME,
					null, OperateaJsonDataToLocalThread.OPERATE_CHECK_HOT_DATA_FROM_ASSET, SearchHotWordUtil.JSON_DATA_TYPE_SEARCH_HOT, this);
		}
	}

	@Override
	public void getAssetData(List<SearchHotWord> hotWords) {
		view.handler.obtainMessage(SearchTabHotView.MSG_GET_BAIDU_SEARCH_HOT_LOCAL_ASSEST, hotWords).sendToTarget();
	}

	@Override
	public void queryHotData(JSONObject jsonObject) {
		try {
			List<SearchHotWord> words = SearchHotWordUtil.getInstance().parseSearchHotWordJsonData(jsonObject);
			if (words != null) {
				view.handler.obtainMessage(SearchTabHotView.MSG_GET_BAIDU_SEARCH_HOT_LOCAL_DB, words).sendToTarget();
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void queryHotDownloadUrl(List<SiteHistory> urlList) {
	}
}

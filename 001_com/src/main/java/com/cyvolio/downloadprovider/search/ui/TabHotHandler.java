package com.cyvolio.downloadprovider.search.ui;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.search.HistorySearchDataGridViewAdapter;
import com.cyvolio.downloadprovider.search.HistorySearchRecord;
import com.cyvolio.downloadprovider.search.HistorySearchRecordGridData;
import com.cyvolio.downloadprovider.search.SearchHotWord;
import com.cyvolio.downloadprovider.search.util.OperateaJsonDataToLocalThread;
import com.cyvolio.downloadprovider.search.util.SearchHotWordUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The hot tab's messages: 0 the words searched (the grid, hidden when there are none; the trash
 * deletes the words shown); 1 the server's hot words (kept for offline use; on a failure the kept
 * ones are read); 2 and 3 the kept or packaged hot words.
 */
final class TabHotHandler extends HandlerUtil.StaticHandler {
	private final SearchTabHotView view;

	TabHotHandler(SearchTabHotView view) {
		super(null);
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			showRecords((List<HistorySearchRecord>) msg.obj);
			break;
		case SearchTabHotView.MSG_GET_BAIDU_SEARCH_HOT_SERVER:
			List<SearchHotWord> words = null;
			if (msg.obj instanceof JSONObject) {
				try {
					words = SearchHotWordUtil.getInstance().parseSearchHotWordJsonData((JSONObject) msg.obj);
				} catch (JSONException | NumberFormatException e) {
					words = null;
				}
			}
			if (words == null || words.isEmpty()) {
				SearchTabHotView.loadLocalHotWords(null, OperateaJsonDataToLocalThread.OPERATE_CHECK_HOT_DATA_FROM_LOCAL,
						view.localDataCallback);
				return;
			}
			SearchHotWordUtil.getInstance().startThreadForOperateLocalData(null, msg.obj.toString(),
					OperateaJsonDataToLocalThread.OPERATE_SAVE_HOT_DATA_TO_LOCAL, SearchHotWordUtil.JSON_DATA_TYPE_SEARCH_HOT, null);
			showWords(words);
			break;
		case SearchTabHotView.MSG_GET_BAIDU_SEARCH_HOT_LOCAL_DB:
		case SearchTabHotView.MSG_GET_BAIDU_SEARCH_HOT_LOCAL_ASSEST:
			showWords((List<SearchHotWord>) msg.obj);
			break;
		default:
			break;
		}
	}

	private void showWords(List<SearchHotWord> words) {
		view.hotWords = words;
		SearchTabHotView.showHotWordViews(view);
	}

	private void showRecords(List<HistorySearchRecord> records) {
		if (view.historyGrid == null) {
			return;
		}
		boolean none = records == null || records.isEmpty();
		int visibility = none ? View.GONE : View.VISIBLE;
		view.historyGrid.setVisibility(visibility);
		view.historyLayout.setVisibility(visibility);
		view.historyContainer.setVisibility(visibility);
		view.dividerView.setVisibility(visibility);
		if (none) {
			view.selectedKeys = null;
			return;
		}
		view.gridData = new HistorySearchRecordGridData(records);
		view.selectedKeys = view.gridData.getKeys();
		view.historyGridAdapter = new HistorySearchDataGridViewAdapter(view.context, view.gridData);
		view.historyGrid.setAdapter(view.historyGridAdapter);
	}
}

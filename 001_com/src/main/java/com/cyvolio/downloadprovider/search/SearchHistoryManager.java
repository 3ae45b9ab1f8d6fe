package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The words searched, newest first, kept in the "search_history" settings (20 at most). */
public class SearchHistoryManager {
	private static final int MAX = 20;
	private static SearchHistoryManager sInstance;

	public static synchronized SearchHistoryManager getInstance() {
		if (sInstance == null) {
			sInstance = new SearchHistoryManager();
		}
		return sInstance;
	}

	private SharedPreferences prefs() {
		return BrothersApplication.sApplication.getSharedPreferences("search_history", Context.MODE_PRIVATE);
	}

	/** Null when nothing was searched yet. */
	public synchronized List<SearchItem> getHistory() {
		List<SearchItem> list = new ArrayList<SearchItem>();
		try {
			JSONArray array = new JSONArray(prefs().getString("history", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new SearchItem(o.getString("keyword"), o.getInt("type"), o.getLong("time")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list.isEmpty() ? null : list;
	}

	/** A word searched again moves to the top. */
	public synchronized void addHistory(String keyword, long time, int wordType) {
		List<SearchItem> list = getHistory();
		if (list == null) {
			list = new ArrayList<SearchItem>();
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).keyword.equals(keyword)) {
				list.remove(i);
			}
		}
		list.add(0, new SearchItem(keyword, wordType, time));
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < list.size() && i < MAX; i++) {
				SearchItem item = list.get(i);
				array.put(new JSONObject().put("keyword", item.keyword).put("type", item.wordType)
						.put("time", item.time));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		prefs().edit().putString("history", array.toString()).commit();
	}

	/** The big search screen's name for addHistory. */
	public void addRecord(String keyword, long time, int wordType) {
		addHistory(keyword, time, wordType);
	}

	/** The newest records, count at most; null when nothing was searched yet. */
	public synchronized List<SearchHistoryRecord> queryRecords(int count) {
		List<SearchItem> history = getHistory();
		if (history == null) {
			return null;
		}
		List<SearchHistoryRecord> records = new ArrayList<SearchHistoryRecord>();
		for (int i = 0; i < history.size() && i < count; i++) {
			SearchItem item = history.get(i);
			records.add(new SearchHistoryRecord(item.keyword, item.wordType, item.time));
		}
		return records;
	}

	/** The search tab's list: the newest records, count at most; null when nothing was searched yet. */
	public synchronized List<SearchHistoryItem> getRecords(int count) {
		List<SearchHistoryRecord> records = queryRecords(count);
		if (records == null) {
			return null;
		}
		List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();
		for (SearchHistoryRecord r : records) {
			items.add(new SearchHistoryItem(r.keyword, r.wordType, r.time));
		}
		return items;
	}

	/** The hot tab's grid: the newest words, count at most; null when nothing was searched yet. */
	public synchronized List<HistorySearchRecord> querySearchRecord(int count) {
		List<SearchHistoryRecord> records = queryRecords(count);
		if (records == null) {
			return null;
		}
		List<HistorySearchRecord> words = new ArrayList<HistorySearchRecord>();
		for (SearchHistoryRecord r : records) {
			HistorySearchRecord word = new HistorySearchRecord();
			word.content = r.keyword;
			words.add(word);
		}
		return words;
	}

	public synchronized void deleteRecord(String keyword) {
		List<SearchItem> list = getHistory();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; list != null && i < list.size(); i++) {
				SearchItem item = list.get(i);
				if (!item.keyword.equals(keyword)) {
					array.put(new JSONObject().put("keyword", item.keyword).put("type", item.wordType).put("time", item.time));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		prefs().edit().putString("history", array.toString()).commit();
	}
}

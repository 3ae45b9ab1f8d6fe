package com.cyvolio.downloadprovider.search;

import java.util.ArrayList;
import java.util.List;

/** The words searched that the hot tab's history grid shows, newest first. */
public class HistorySearchRecordGridData {
	public final List<HistorySearchRecord> records = new ArrayList<HistorySearchRecord>();

	public HistorySearchRecordGridData(List<HistorySearchRecord> records) {
		if (records != null) {
			this.records.addAll(records);
		}
	}

	/** The words, for deleting them all. */
	public String[] getKeys() {
		String[] keys = new String[records.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = records.get(i).content;
		}
		return keys;
	}
}

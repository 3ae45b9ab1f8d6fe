package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;

/**
 * The hot tab's grid of the words searched: each cell a word; a tap searches it again (it moves to
 * the top of the history).
 */
public class HistorySearchDataGridViewAdapter extends BaseAdapter {
	private final Context context;
	private final HistorySearchRecordGridData data;

	public HistorySearchDataGridViewAdapter(Context context, HistorySearchRecordGridData data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.records.size();
	}

	@Override
	public HistorySearchRecord getItem(int position) {
		return data.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		final String word = getItem(position).content;
		cell.setText(word);
		cell.setPadding(12, 12, 12, 12);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchHistoryManager.getInstance().addRecord(word, System.currentTimeMillis(), -1);
				SearchLauncher.startSearch(context, SearchRequest.getSearchUrl(word, -1), word, "search_history");
			}
		});
		return cell;
	}
}

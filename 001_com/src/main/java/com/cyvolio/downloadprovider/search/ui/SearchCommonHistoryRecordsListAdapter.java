/*
 * Lists saved site history entries. Each row shows a site name and an address, plus a cancel icon
 * whose delete listener is bound to this adapter and the row position. The list can be cleared in
 * place or replaced by a copy of a new list, and both paths notify the attached view. A delete-all
 * callback can be registered but is only stored here.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteHistory;

import java.util.ArrayList;

public class SearchCommonHistoryRecordsListAdapter extends BaseAdapter {

	Context context;
	private int layoutResId;
	ArrayList<SiteHistory> siteHistoryList;
	DeleteAllHistoryRecordsCallback deleteCallback;
	
	/**
	 * The given list is kept by reference, so clearSniffResultList also empties the caller's list.
	 */
	public SearchCommonHistoryRecordsListAdapter(Context context, int layoutResId, ArrayList<SiteHistory> siteHistoryList) {
		super();
		this.context = context;
		this.layoutResId = layoutResId;
		this.siteHistoryList = siteHistoryList;
	}
	
	public void clearSniffResultList(){
		if(siteHistoryList != null){
			siteHistoryList.clear();
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if (siteHistoryList == null) {
			return 0;
		}else {
			return siteHistoryList.size();
		}
	}

	@Override
	public SiteHistory getItem(int position) {
		// Unlike getCount, this has no null check, so it throws if the list is null.
		return siteHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new SearchHistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title_name);
			viewHolder.domainText = (TextView) convertView.findViewById(R.id.tv_domain_name);

			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SearchHistoryViewHolder) convertView.getTag();
		}
		SiteHistory siteHistory = getItem(position);
		viewHolder.titleText.setText(siteHistory.sitename);
		viewHolder.domainText.setText(siteHistory.urladdr);

		// The cancel icon is looked up on every bind rather than cached at inflation. Its listener
		// is replaced each time, so a recycled row deletes the position it currently shows.
		viewHolder.cancelIcon = (ImageView) convertView.findViewById(R.id.iv_cancle_item);
		viewHolder.cancelIcon.setOnClickListener(new DeleteSiteHistoryClickListener(this, position));
		return convertView;
	}

	public void setCallback(DeleteAllHistoryRecordsCallback deleteCallback) {
		this.deleteCallback = deleteCallback;
	}

	public void setSniffResultList(ArrayList<SiteHistory> siteHistoryList2) {
		// Null or empty input is ignored, so this cannot empty the list; clearSniffResultList does
		// that.
		if (siteHistoryList2 == null || siteHistoryList2.isEmpty()) {
			return;
		}
		
		// Shallow clone: later changes to the caller's list don't reach the adapter, but the
		// SiteHistory objects are shared.
		siteHistoryList = (ArrayList<SiteHistory>) siteHistoryList2.clone();
		
		notifyDataSetChanged();
	}

	public interface DeleteAllHistoryRecordsCallback {
		public void onDeleteAllHistoryRecord();
	}

}

/*
 * A variant of the hot-download card for the my-record screen. It swaps in its own layout and row
 * layout, sets a 12sp title, and uses its own header, row and adapter listeners. Its constructors
 * delegate to the parent, whose constructors call the overridden initViews, so this class's setup
 * runs during parent construction; the class declares no fields of its own that this could leave
 * unset. Only the two-argument constructor fetches data, which comes from the parent.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.CollectionUtils;
import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.search.util.AutoListView;
import com.cyvolio.downloadprovider.search.util.HotUrlRepository;

import java.util.ArrayList;
import java.util.List;

public class HotDownloadUrlViewFitMyRecord extends HotDownloadUrlView {

	public HotDownloadUrlViewFitMyRecord(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotDownloadUrlViewFitMyRecord(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void initViews() {
		this.inflater = LayoutInflater.from(this.context);
		this.container = (LinearLayout) this.inflater.inflate(
				R.layout.hot_download_resource_url_list_fit_myrecord, this);
		this.views = new HotUrlHeaderHolder(this.container);
		views.titleView.setText(context.getResources().getString(
				R.string.search_most_download_resource));
		views.titleView.setTextSize(12);
		views.iconView
				.setImageResource(R.drawable.homepage_site);
		this.views.titleView.setText(context.getResources().getString(
				R.string.search_most_download_resource));
		// Unlike the parent, this keeps the divider when extras are off and hides it whenever they
		// are on, whatever the host.
		if (!showExtraItems) {
			views.moreView.setVisibility(View.GONE);
		} else {
			views.dividerView.setVisibility(View.GONE);
			this.views.moreView.setVisibility(View.VISIBLE);
			this.views.titleLayout.setOnClickListener(new MyRecordMoreClickListener(this));
		}
		this.listView = (AutoListView) this.container
				.findViewById(R.id.hot_download_url_list);
		this.listView.setOnItemClickListener(new MyRecordItemClickListener(this));
	}

	/**
	 * Matches the parent's logic except for the row layout and the adapter listener; it also sets
	 * the shared hasHotUrls.
	 */
	@Override
	public final void showUrlList(List<HotUrl> osList) {
		if (CollectionUtils.isEmpty(osList)) {
			hasHotUrls = false;
			hideContainer();
		} else {
			showContainer();
			hasHotUrls = true;
			views.titleLayout.setVisibility(View.VISIBLE);
			Context c = HotDownloadUrlViewFitMyRecord.this.context;
			HotUrlRepository.getInstance();
			ArrayList<HotUrl> list = (ArrayList<HotUrl>) HotUrlRepository.limit(osList, maxItemCount);
			adapter = new HotUrlAdapter(c,
					R.layout.hot_download_resource_url_list_item_fit_myrecord, list);
			adapter.setListener(new MyRecordAdapterListener(this));
			listView.setAdapter(adapter);
		}

	}
}

package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankCategory;

import java.util.List;

/**
 * The category indicator above the rank pages: one tab a category when the indicator is a group
 * (a tab's click turns to its page), else the shown page's category name.
 */
class IndicatorAdapter {
	private final RankActivity activity;
	private final View indicatorView;
	private final ScrollLayout scrollLayout;
	private List<RankCategory> categories;

	IndicatorAdapter(RankActivity activity, View indicatorView, ScrollLayout scrollLayout) {
		this.activity = activity;
		this.indicatorView = indicatorView;
		this.scrollLayout = scrollLayout;
	}

	void setData(List<RankCategory> categories) {
		this.categories = categories;
		if (indicatorView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) indicatorView;
			group.removeAllViews();
			for (int i = 0; i < categories.size(); i++) {
				TextView tab = new TextView(activity);
				tab.setText(categories.get(i).name);
				final int page = i;
				tab.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						scrollLayout.snapToScreen(page);
					}
				});
				group.addView(tab);
			}
		}
	}

	void setSelection(int index) {
		if (categories == null || index < 0 || index >= categories.size()) {
			return;
		}
		if (indicatorView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) indicatorView;
			for (int i = 0; i < group.getChildCount(); i++) {
				group.getChildAt(i).setSelected(i == index);
			}
		} else if (indicatorView instanceof TextView) {
			((TextView) indicatorView).setText(categories.get(index).name);
		}
	}
}

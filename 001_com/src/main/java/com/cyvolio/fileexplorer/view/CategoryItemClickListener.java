/*
 * Handles taps on the home category list: it opens the tapped category through CategoryNavigator,
 * then reports the click with the category's enum ordinal and its current file count.
 */
package com.cyvolio.fileexplorer.view;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.fileexplorer.controller.CategoryNavigator;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.stat.StatReporter;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final MenuListFragment fragment;
	CategoryItemClickListener(MenuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		FileCategoryHelper.CategoryItem item = (FileCategoryHelper.CategoryItem) fragment.categoryAdapter.getItem(position);
		if (item != null) {
			CategoryNavigator.open(this.fragment, 1, item.category);

			// The count stays 0 when the helper has no info for this category yet, so the report
			// is still sent.
			long nCount = 0;
			FileCategoryHelper.CategoryInfo categoryInfo = fragment.categoryHelper
					.getCategoryInfo(item.category);
			if (categoryInfo != null) {
				nCount = categoryInfo.count;
			}

			StatReporter.reportCategoryClick("fm_home", item.category.ordinal(), nCount);
		}
	}

}

/*
 * Links a TabHost with a ViewPager so each tab owns one fragment page and either control moves the
 * other. addTab appends to mTabInfos, the TabHost and the tag maps together, so a tab's index is
 * the same in all of them. Swiping calls onPageSelected, which sets the tab; a tab change calls
 * selectTab, which restyles the tab views and moves the pager, then reports the tab tag through
 * StatReporter. Pages are created on first request in getItem and cached by position.
 */
package com.cyvolio.downloadprovider.frame.relax.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.relax.RelaxFragment.RelaxChangeTabCallback;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.ArrayList;
import java.util.HashMap;

public class RelaxTabAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	private final Context mContext;
	private final TabHost mTabHost;
	private final ViewPager mViewPager;
	private final ArrayList<TabInfo> mTabInfos = new ArrayList<TabInfo>();
	/**
	 * Caches each page so getItem builds a fragment only once per position.
	 */
	private final HashMap<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

	/**
	 * Tag-to-view and tag-to-index maps let changeTabByTabId select a tab by its tag; a repeated
	 * tag overwrites the earlier entry.
	 */
	private HashMap<String, ResourceTabHostView> mTabViews = new HashMap<String, ResourceTabHostView>();
	private HashMap<String, Integer> mTabIndexes = new HashMap<String, Integer>();

	private RelaxChangeTabCallback mTabCallback;
	/**
	 * Next tab index; equals the number of tabs added.
	 */
	private int mTabCount = 0;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		final TabWidget widget = mTabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		// Blocking descendant focus while switching keeps the tab widget's children from taking
		// focus; the old setting is restored after.
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// This raises onTabChanged only if the tab actually changes, whose setCurrentItem then
		// targets the page already shown, so the two listeners do not loop.
		mTabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
	}

	@Override
	public void onTabChanged(String tabId) {
		int position = mTabHost.getCurrentTab();
		String tag = mTabHost.getCurrentTabTag();
		selectTab((ResourceTabHostView) mTabHost.getCurrentTabView(), position);
		
		//上报
		StatReporter.reportRelaxEnterTab(tag);
	}

	/**
	 * The matching tab is found by identity and gets the underline and text colour 4, the rest
	 * colour 2. Every child tab view must be a ResourceTabHostView, or the cast fails.
	 */
	private void selectTab(ResourceTabHostView tabHostView, int position) {
		
		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getTabCount(); i++) {
			ResourceTabHostView child = (ResourceTabHostView) tabWidget.getChildTabViewAt(i);
			if (child == tabHostView) {
				child.setLineVisible(true);
				child.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_4));
			} else {
				child.setLineVisible(false);
				child.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_2));
			}
		}
		mViewPager.setCurrentItem(position);
	}

	/**
	 * The adapter registers itself on both the TabHost and the ViewPager here, so it must exist
	 * before any addTab call.
	 */
	public RelaxTabAdapter(FragmentActivity activity,
			FragmentManager fragmentManager, TabHost tabHost,
			ViewPager viewPager, RelaxChangeTabCallback callback) {
		super(fragmentManager);
		mContext = activity;
		mTabHost = tabHost;
		mViewPager = viewPager;
		mTabCallback = callback;

		mTabHost.setOnTabChangedListener(this);
		mViewPager.setAdapter(this);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setOffscreenPageLimit(0);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args, ResourceTabHostView tabHostView) {
		tabSpec.setContent(new TabContentFactory(mContext));
		String tabTag = tabSpec.getTag();
		TabInfo tabInfo = new TabInfo(tabTag, clazz, args);
		// args must be non-null since it is read here.
		args.getInt("tab");
		mTabInfos.add(tabInfo);
		mTabHost.addTab(tabSpec);
		mTabViews.put(tabTag, tabHostView);
		mTabIndexes.put(tabTag, mTabCount);
		mTabCount++;
		// Lets the pager pick up the new page count.
		notifyDataSetChanged();
	}

	public void changeTabByTabId(String tabId) {
		// Unknown tab ids are ignored.
		if (mTabViews.get(tabId) != null) {
			selectTab(mTabViews.get(tabId), mTabIndexes.get(tabId));
		}
	}

	@Override
	public int getCount() {
		return mTabInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		// A missing page is created from the tab's class name and args, then cached under its
		// position.
		Fragment fragment = mFragments.get(position);
		if (fragment == null) {
			TabInfo tabInfo = mTabInfos.get(position);
			tabInfo.args.getInt("tab");
			fragment = Fragment.instantiate(mContext, tabInfo.clazz.getName(),
					tabInfo.args);
			mFragments.put(position, fragment);
		}
		return fragment;
	}
}

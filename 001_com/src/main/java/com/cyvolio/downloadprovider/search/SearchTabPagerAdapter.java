package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The older big search page's category tabs (ui.BigSearchIndexFragment): each tab is a page of the
 * pager holding its fragment; choosing a tab turns the pager, turning the pager chooses the tab, and
 * the page's listener hears each change.
 */
public class SearchTabPagerAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    private final TabHost.OnTabChangeListener listener;
    private final List<Class<?>> classes = new ArrayList<Class<?>>();
    private final List<Bundle> args = new ArrayList<Bundle>();

    public SearchTabPagerAdapter(FragmentActivity activity, FragmentManager manager, TabHost tabHost, ViewPager viewPager,
                      TabHost.OnTabChangeListener listener) {
        super(manager);
        this.context = activity;
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        this.listener = listener;
        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec spec, Class<?> fragmentClass, Bundle bundle, View indicator) {
        spec.setContent(new TabDummyContentFactory(context));
        classes.add(fragmentClass);
        args.add(bundle);
        tabHost.addTab(spec);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, classes.get(position).getName(), args.get(position));
    }

    @Override
    public void onTabChanged(String tabId) {
        viewPager.setCurrentItem(tabHost.getCurrentTab());
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

package com.cyvolio.tdlive.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cyvolio.tdlive.base.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments, each with its tab in the strip: addTab(title, tag, fragment class, args). */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final SlidingTabLayout tabs;
    private final ViewPager pager;
    private final List<String> titles = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public TabFragmentAdapter(FragmentManager fm, SlidingTabLayout tabs, ViewPager pager) {
        super(fm);
        this.tabs = tabs;
        this.pager = pager;
        pager.setAdapter(this);
        tabs.setViewPager(pager);
    }

    public void addTab(String title, String tag, Class<? extends Fragment> type, Bundle args) {
        Fragment fragment;
        try {
            fragment = type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can't make " + type, e);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        titles.add(title);
        fragments.add(fragment);
        notifyDataSetChanged();
        tabs.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

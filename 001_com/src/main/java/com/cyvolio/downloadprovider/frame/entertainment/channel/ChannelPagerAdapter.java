package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvolio.downloadprovider.frame.BaseFragment;

import java.util.List;

/** The channel category screen's (and page's) pages: one fragment a tab, in tab order. */
public class ChannelPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public ChannelPagerAdapter(FragmentManager manager, List<BaseFragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

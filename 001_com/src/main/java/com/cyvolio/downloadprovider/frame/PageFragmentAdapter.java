package com.cyvolio.downloadprovider.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a BaseViewPagerFragment: page i is made from classes[i] with argumentList[i] as
 * its arguments (an entry may be set before the page is made), titled titles[i].
 */
public class PageFragmentAdapter extends FragmentPagerAdapter {
    private final Class<?>[] classes;
    private final String[] titles;
    public final List<Bundle> argumentList;
    private final SparseArray<BasePageFragment> pages = new SparseArray<BasePageFragment>();

    public PageFragmentAdapter(FragmentManager fm, Class<?>[] classes, String[] titles, List<Bundle> argumentList) {
        super(fm);
        this.classes = classes;
        this.titles = titles;
        this.argumentList = argumentList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            fragment = (Fragment) classes[position].newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("page " + classes[position].getName() + " can't be made", e);
        }
        Bundle args = argumentList != null && position < argumentList.size() ? argumentList.get(position) : null;
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof BasePageFragment) {
            pages.put(position, (BasePageFragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        pages.remove(position);
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }

    /** The page made for position, or null while it is not made. */
    public BasePageFragment getPageFragment(int position) {
        return pages.get(position);
    }
}

package com.cyvolio.downloadprovider.frame;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.view.CustomViewPager;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * A page made of tabbed child pages: the subclass names the pages' classes, titles and
 * arguments, makes its view in createView and hands it to initViews; the view holds a CustomViewPager (view_pager) and a PagerSlidingTabStrip
 * (tab_strip). The page shown is told when it is selected and left, when the user sees it, and
 * when the main tab is clicked again.
 */
public abstract class BaseViewPagerFragment extends BasePageFragment {
    protected CustomViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private int currentPosition = -1;

    protected abstract Class<?>[] getTabClasses();

    protected abstract String[] getTabTitles();

    protected abstract List<Bundle> getTabArguments();

    protected PagerSlidingTabStrip.Mode getTabMode() {
        return PagerSlidingTabStrip.Mode.FIXED_TABS;
    }

    protected int getDefaultTabIndex() {
        return 0;
    }

    /** Finds the pager and the tab row in the page's view and fills them with the tabs. */
    protected void initViews(View rootView) {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_strip);
        pagerAdapter = new PageFragmentAdapter(getChildFragmentManager(), getTabClasses(), getTabTitles(), getTabArguments());
        viewPager.setAdapter(pagerAdapter);
        if (tabStrip != null) {
            tabStrip.setMode(getTabMode());
            String[] titles = getTabTitles();
            LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View tab = inflater.inflate(R.layout.page_tab_item, tabStrip, false);
                ((TextView) tab.findViewById(R.id.tab_title)).setText(titles != null && i < titles.length ? titles[i] : "");
                tabStrip.addTab(tab);
            }
            tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    onTabPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    onTabPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    onTabPageScrollStateChanged(state);
                }
            });
            tabStrip.setViewPager(viewPager);
        }
        int index = getDefaultTabIndex();
        if (index > 0 && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index, false);
        }
    }

    protected void onTabPageScrollStateChanged(int state) {
    }

    protected void onTabPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** The page left is told it is off, the page shown that it is selected. */
    protected void onTabPageSelected(int position) {
        BasePageFragment old = getPageFragment(currentPosition);
        if (old != null && currentPosition != position) {
            old.onPageOff();
        }
        currentPosition = position;
        BasePageFragment page = getPageFragment(position);
        if (page != null && isUserVisible()) {
            page.onPageSelected();
        }
    }

    public void setCurrentTab(int position) {
        if (viewPager != null && position >= 0 && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentPosition() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public BasePageFragment getPageFragment(int position) {
        if (pagerAdapter instanceof PageFragmentAdapter && position >= 0) {
            return ((PageFragmentAdapter) pagerAdapter).getPageFragment(position);
        }
        return null;
    }

    public BasePageFragment getCurrentFragment() {
        return viewPager == null ? null : getPageFragment(viewPager.getCurrentItem());
    }

    public PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    protected Drawable getResouceDrawable(int id) {
        return ContextCompat.getDrawable(getActivity(), id);
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        currentPosition = getCurrentPosition();
        BasePageFragment page = getCurrentFragment();
        if (page != null) {
            page.onPageSelected();
        }
    }

    @Override
    public void onPageOff() {
        super.onPageOff();
        BasePageFragment page = getCurrentFragment();
        if (page != null) {
            page.onPageOff();
        }
    }

    @Override
    public void onMainTabClick(boolean isCurrentTab) {
        super.onMainTabClick(isCurrentTab);
        BasePageFragment page = getCurrentFragment();
        if (page != null) {
            page.onMainTabClick(isCurrentTab);
        }
    }
}

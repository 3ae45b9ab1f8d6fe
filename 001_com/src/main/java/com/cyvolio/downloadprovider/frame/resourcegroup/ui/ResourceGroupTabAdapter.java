/*
 * Keeps a TabHost and a ViewPager in step and supplies the pager's fragments. addTab records each
 * tab's fragment class, arguments and tab view, and gives the tab the next index. Selecting a tab
 * runs onTabChanged and updateTabSelection, which restyles the tab views and moves the pager.
 * Swiping the pager runs onPageSelected, which sets the same tab on the TabHost. Fragments are
 * created lazily per position and cached; the one for the "dyn" tag also gets the tab switch
 * callback.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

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
import com.cyvolio.downloadprovider.frame.resource.ResourceDynListFragment;
import com.cyvolio.downloadprovider.frame.resource.TabSwitchListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceGroupTabAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
    private final TabSwitchListener changeTabCallback;
    private final Context context;
    /**
     * Fragments already created by getItem, keyed by pager position, so each position is
     * instantiated at most once by this adapter.
     */
    private final HashMap<Integer, Fragment> fragmentCache = new HashMap();
    /**
     * The index handed to the next addTab call. Because tabInfos grows in the same order, a tag's
     * index matches its pager position.
     */
    private int nextTabIndex = 0;
    private final TabHost tabHost;
    private HashMap<String, Integer> tabIndices = new HashMap();
    private final ArrayList<TabInfo> tabInfos = new ArrayList();
    private HashMap<String, ResourceTabHostView> tabViews = new HashMap();
    private final ViewPager viewPager;

    /**
     * The tab view equal by reference to the given one gets its line and colour 4, and every other
     * tab is reset to no line and colour 2. The pager is then moved to the given index.
     */
    private void updateTabSelection(ResourceTabHostView ResourceTabHostView, int portfolio) {
        TabWidget tabWidget = this.tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            ResourceTabHostView curTabView = (ResourceTabHostView) tabWidget.getChildTabViewAt(i);
            if (curTabView == ResourceTabHostView) {
                curTabView.setLineVisible(true);
                curTabView.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_4));
            } else {
                curTabView.setLineVisible(false);
                curTabView.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_2));
            }
        }
        this.viewPager.setCurrentItem(portfolio);
    }

    /**
     * Registers itself as tab and page listener and as the pager's adapter. The offscreen limit of
     * 2 keeps up to two pages on each side of the current one alive.
     */
    public ResourceGroupTabAdapter(FragmentActivity activity, FragmentManager fm, TabHost tabHost, ViewPager pager, TabSwitchListener changeCallback) {
        super(fm);
        this.context = activity;
        this.tabHost = tabHost;
        this.viewPager = pager;
        this.tabHost.setOnTabChangedListener(this);
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        this.viewPager.setOffscreenPageLimit(2);
        this.changeTabCallback = changeCallback;
    }

    /**
     * The tab content is a dummy, since the pager shows the real pages. A repeated tag overwrites
     * its view and index, but still adds another TabInfo and pager page.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args, ResourceTabHostView ResourceTabHostView) {
        tabSpec.setContent(new DummyTabContentFactory(this.context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        this.tabInfos.add(info);
        this.tabHost.addTab(tabSpec);
        this.tabViews.put(tag, ResourceTabHostView);
        this.tabIndices.put(tag, Integer.valueOf(this.nextTabIndex));
        this.nextTabIndex++;
        notifyDataSetChanged();
    }

    /**
     * Tags never passed to addTab are ignored.
     */
    public void changeTabByTabId(String tabId) {
        if (this.tabViews.get(tabId) != null) {
            updateTabSelection(this.tabViews.get(tabId), this.tabIndices.get(tabId).intValue());
        }
    }

    public int getCount() {
        return this.tabInfos.size();
    }

    /**
     * Creates the fragment from the TabInfo class name and bundle on first use. For the "dyn" tag
     * the fragment is cast to ResourceDynListFragment, so that tag must be given that class.
     */
    public Fragment getItem(int position) {
        Fragment f = this.fragmentCache.get(Integer.valueOf(position));
        if (f == null) {
            TabInfo info = this.tabInfos.get(position);
            f = Fragment.instantiate(this.context, info.fragmentClass.getName(), info.bundle);
            if (info.tag.equals("dyn")) {
                ((ResourceDynListFragment) f).setListener(this.changeTabCallback);
            }
            this.fragmentCache.put(Integer.valueOf(position), f);
        }
        return f;
    }

    /**
     * FragmentPagerAdapter can return a fragment the FragmentManager already holds without calling
     * getItem. The "dyn" listener is set here too so such fragments also get it.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (this.tabInfos.get(position).tag.equals("dyn")) {
            ((ResourceDynListFragment) item).setListener(this.changeTabCallback);
        }
        return item;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        StringBuilder append = new StringBuilder("position:").append(position).append(" positionOffset:").append(positionOffset).append(" positionOffsetPixels:").append(positionOffsetPixels);
    }

    /**
     * Moves the TabHost to the swiped page, which in turn runs onTabChanged for that tab.
     */
    public void onPageSelected(int position) {
        TabWidget widget = this.tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        // FOCUS_BLOCK_DESCENDANTS stops the tab widget from pulling focus while the
        // tab changes, and the previous setting is restored right after.
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Uses the TabHost's current tab view and index so the highlight and pager follow the tab.
     */
    public void onTabChanged(String tabId) {
        updateTabSelection((ResourceTabHostView) this.tabHost.getCurrentTabView(), this.tabHost.getCurrentTab());
    }
}

/*
 * Keeps a TabHost and a ForbidScrollViewPager in step, with one tab per pager page. addTab records
 * each tab's fragment class, arguments, tab view and position, and getItem builds each page's
 * fragment lazily and caches it by position. When the user swipes, onPageSelected sets the
 * TabHost's current tab. Tab changes reach onTabChanged, which restyles the tab views, moves the
 * pager to the same index and reports a stat for the two known tags. While editMode is true, both
 * listeners and changeTabByTabId do nothing, and the pager's scrolling is switched off.
 */
package com.cyvolio.downloadprovider.search;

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
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.ui.ForbidScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchTabAdapter
  extends FragmentPagerAdapter
  implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener
{
  private final String tag = SearchTabAdapter.class.getSimpleName();
  
  private final SearchTabAdapter$ChangeTabCallback changeTabCallback;
  
  private final Context context;
  private boolean editMode;
  private BigSearchIndexActivity.OnOperHistorySiteListListener operListener;
  /**
   * Entries are appended in addTab order, so list index equals the pager position and the TabHost
   * index.
   */
  private final ArrayList<SearchTabInfo> tabInfos = new ArrayList();
  /**
   * Keyed by pager position; a fragment is instantiated once per position and the same instance is
   * returned on later getItem calls.
   */
  private final HashMap<Integer, Fragment> fragmentCache = new HashMap();
  private HashMap<String, ResourceTabHostView> tabViews = new HashMap();
  /**
   * Maps a tag to the position it was given in addTab; a duplicate tag overwrites the earlier
   * mapping here and in tabViews, while tabInfos keeps both entries.
   */
  private HashMap<String, Integer> tabIndexes = new HashMap();
  private int tabCount = 0;
  
  private final TabHost tabHost;
  private final ForbidScrollViewPager viewPager;
  
  public SearchTabAdapter(FragmentActivity activity, FragmentManager fragmentManager, TabHost tabHost, ForbidScrollViewPager viewPager, SearchTabAdapter$ChangeTabCallback changeTabCallback, BigSearchIndexActivity.OnOperHistorySiteListListener operListener)
  {
    super(fragmentManager);
    this.context = activity;
    this.tabHost = tabHost;
    this.viewPager = viewPager;
    // The adapter registers itself as the tab listener, the pager adapter and the page listener,
    // so one object handles both directions of sync.
    this.tabHost.setOnTabChangedListener(this);
    this.viewPager.setAdapter(this);
    this.viewPager.setOnPageChangeListener(this);
    // Keeps up to two pages on each side of the current one alive, so with a few tabs their
    // fragments are not torn down when swiping.
    this.viewPager.setOffscreenPageLimit(2);
    this.changeTabCallback = changeTabCallback;
    this.operListener = operListener;
  }
  
  /**
   * Underlines the given tab and gives it highlight color 4, gives every other tab color 2 with no
   * underline, then moves the pager to index. Each child of the tab widget must be a
   * ResourceTabHostView or the cast throws.
   */
  private void selectTab(ResourceTabHostView tabView, int index)
  {
    TabWidget tabWidget = this.tabHost.getTabWidget();
    
    for (int i = 0; i < tabWidget.getTabCount(); i++)
    {
      ResourceTabHostView childView = (ResourceTabHostView)tabWidget.getChildTabViewAt(i);
      if (childView == tabView)
      {
        childView.setLineVisible(true);
        childView.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_4));
      }
      else
      {
        childView.setLineVisible(false);
        childView.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_2));
      }
    }
    this.viewPager.setCurrentItem(index);
  }
  
  public void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args, ResourceTabHostView tabView)
  {
    // The pages live in the pager, so each tab spec gets dummy content, because TabHost.addTab
    // requires content on every spec.
    tabSpec.setContent(new TabDummyContentFactory(this.context));
    String tabTag = tabSpec.getTag();
    this.tabInfos.add(new SearchTabInfo(tabTag, fragmentClass, args));
    this.tabHost.addTab(tabSpec);
    this.tabViews.put(tabTag, tabView);
    // The tab gets the current tabCount as its index before the count is incremented; for example,
    // the third tab added gets index 2, matching its slot in tabInfos.
    this.tabIndexes.put(tabTag, Integer.valueOf(this.tabCount));
    this.tabCount = (1 + this.tabCount);
    notifyDataSetChanged();
  }
  
  public void changeTabByTabId(String tabTag)
  {
    // Unknown tags and calls made in edit mode are ignored silently.
    if ((!this.editMode) && (this.tabViews.get(tabTag) != null)) {
      selectTab(this.tabViews.get(tabTag), this.tabIndexes.get(tabTag).intValue());
    }
  }
  
  public int getCount()
  {
    return this.tabInfos.size();
  }
  
  public Fragment getItem(int position)
  {
    // For example, the first request for position 0 instantiates that tab's fragment class with
    // its args. It sets display type hot if the tag is "热门" and history for any other tag,
    // attaches operListener and caches it. The class must extend SearchTabFragment or the cast
    // throws.
    Fragment fragment = this.fragmentCache.get(Integer.valueOf(position));
    if (fragment == null)
    {
      SearchTabInfo tabInfo = this.tabInfos.get(position);
      fragment = Fragment.instantiate(this.context, tabInfo.fragmentClass.getName(), tabInfo.args);
      SearchTabFragment tabFragment = (SearchTabFragment)fragment;
      if (tabInfo.tag.equals("热门")) {
        tabFragment.setDisplayType(SearchDisplayType.hot);
      } else {
        tabFragment.setDisplayType(SearchDisplayType.history);
      }
      ((SearchTabFragment)fragment).setOperListener(this.operListener);
      this.fragmentCache.put(Integer.valueOf(position), fragment);
    }
    return fragment;
  }
  
  public void onPageScrollStateChanged(int state)
  {
  }
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }
  
  public void onPageSelected(int position)
  {
    if (!this.editMode)
    {
      TabWidget tabWidget = this.tabHost.getTabWidget();
      int focusability = tabWidget.getDescendantFocusability();
      // block descendant focus while the tab is switched, then restore it
      tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
      this.tabHost.setCurrentTab(position);
      // The saved value is restored rather than a fixed default, so any focus setting made
      // elsewhere survives the switch.
      tabWidget.setDescendantFocusability(focusability);
    }
  }
  
  public void onTabChanged(String tabId)
  {
    if (!this.editMode)
    {
      // Index and tag are read from the TabHost rather than from tabId, so styling always follows
      // the tab that is actually current.
      int index = this.tabHost.getCurrentTab();
      String currentTag = this.tabHost.getCurrentTabTag();
      selectTab((ResourceTabHostView)this.tabHost.getCurrentTabView(), index);
      // Only the tags "热门" and "浏览历史" are reported, as "hot" and "history"; other tags report
      // nothing.
      if (currentTag.equals("热门")) {
        StatReporter.reportClickSearchTabEnter("hot");
      } else if (currentTag.equals("浏览历史")) {
        StatReporter.reportClickSearchTabEnter("history");
      }
    }
  }
  
  public void setEditMode(boolean editMode)
  {
    this.editMode = editMode;
    // Scrolling is switched off while editing, by suppressing the pager's scrollTo.
    this.viewPager.setCanScroll(!this.editMode);
  }
}

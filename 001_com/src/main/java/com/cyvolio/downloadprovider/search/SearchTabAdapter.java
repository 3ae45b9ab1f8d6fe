package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.ui.ForbidScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages a ViewPager and a TabHost together, each driving the other; while edit mode is on, neither
 * tab taps nor page swipes switch the tab.
 */
public class SearchTabAdapter
  extends FragmentPagerAdapter
  implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener
{
  private final String tag = SearchTabAdapter.class.getSimpleName();
  
  private final SearchTabAdapter$ChangeTabCallback changeTabCallback;
  
  private final Context context;
  private boolean editMode;
  private BigSearchIndexActivity.OnOperHistorySiteListListener operListener;
  private final ArrayList<SearchTabInfo> tabInfos = new ArrayList();
  private final HashMap<Integer, Fragment> fragmentCache = new HashMap();
  private HashMap<String, ResourceTabHostView> tabViews = new HashMap();
  private HashMap<String, Integer> tabIndexes = new HashMap();
  private int tabCount = 0;
  
  private final TabHost tabHost;
  private final ForbidScrollViewPager viewPager;
  
  public SearchTabAdapter(FragmentActivity paramFragmentActivity, FragmentManager paramFragmentManager, TabHost paramTabHost, ForbidScrollViewPager paramForbidScrollViewPager, SearchTabAdapter$ChangeTabCallback paramChangeTabCallback, BigSearchIndexActivity.OnOperHistorySiteListListener paramOnOperHistorySiteListListener)
  {
    super(paramFragmentManager);
    this.context = paramFragmentActivity;
    this.tabHost = paramTabHost;
    this.viewPager = paramForbidScrollViewPager;
    this.tabHost.setOnTabChangedListener(this);
    this.viewPager.setAdapter(this);
    this.viewPager.setOnPageChangeListener(this);
    // Keeps two pages on each side alive, so with few tabs every fragment stays attached after it
    // is first created.
    this.viewPager.setOffscreenPageLimit(2);
    this.changeTabCallback = paramChangeTabCallback;
    this.operListener = paramOnOperHistorySiteListListener;
  }
  
  /**
   * Highlights the given tab view and dims all others by comparing identity, then moves the pager
   * to the matching page.
   */
  private void selectTab(ResourceTabHostView paramResourceTabHostView, int paramInt)
  {
    TabWidget localTabWidget = this.tabHost.getTabWidget();
    
    for (int i = 0; i < localTabWidget.getTabCount(); i++)
    {
      ResourceTabHostView localResourceTabHostView = (ResourceTabHostView)localTabWidget.getChildTabViewAt(i);
      if (localResourceTabHostView == paramResourceTabHostView)
      {
        localResourceTabHostView.setLineVisible(true);
        localResourceTabHostView.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_4));
      }
      else
      {
        localResourceTabHostView.setLineVisible(false);
        localResourceTabHostView.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_2));
      }
    }
    // Setting the pager item fires onPageSelected, which sets the TabHost tab; that in turn fires
    // onTabChanged, which loops back here with the same index.
    this.viewPager.setCurrentItem(paramInt);
  }
  
  /**
   * Tabs are appended in order; the tag maps to the position at which it was added, which must
   * stay in step with the pager index. A repeated tag overwrites its view and index entries but
   * still adds a new page.
   */
  public void addTab(TabHost.TabSpec paramTabSpec, Class<?> paramClass, Bundle paramBundle, ResourceTabHostView paramResourceTabHostView)
  {
    // TabHost requires content for each spec; the real content lives in the pager fragments.
    paramTabSpec.setContent(new TabDummyContentFactory(this.context));
    String str1 = paramTabSpec.getTag();
    SearchTabInfo localSearchTabInfo = new SearchTabInfo(str1, paramClass, paramBundle);
    this.tabInfos.add(localSearchTabInfo);
    this.tabHost.addTab(paramTabSpec);
    this.tabViews.put(str1, paramResourceTabHostView);
    this.tabIndexes.put(str1, Integer.valueOf(this.tabCount));
    this.tabCount = (1 + this.tabCount);
    notifyDataSetChanged();
  }
  
  /**
   * Does nothing in edit mode or for an unknown tag.
   */
  public void changeTabByTabId(String paramString)
  {
    if ((!this.editMode) && (this.tabViews.get(paramString) != null)) {
      selectTab((ResourceTabHostView)this.tabViews.get(paramString), ((Integer)this.tabIndexes.get(paramString)).intValue());
    }
  }
  
  public int getCount()
  {
    return this.tabInfos.size();
  }
  
  /**
   * Fragments are created once per position and cached here, so the same instance is returned on
   * later calls. The class given to addTab must be a SearchTabFragment, or the cast fails.
   */
  public Fragment getItem(int paramInt)
  {
    Fragment localFragment = (Fragment)this.fragmentCache.get(Integer.valueOf(paramInt));
    if (localFragment == null)
    {
      SearchTabInfo localSearchTabInfo = (SearchTabInfo)this.tabInfos.get(paramInt);
      localFragment = Fragment.instantiate(this.context, localSearchTabInfo.fragmentClass.getName(), localSearchTabInfo.args);
      SearchTabFragment localSearchTabFragment = (SearchTabFragment)localFragment;
      // Only the tab tagged "热门" gets the hot type; every other tag is treated as history.
      if (localSearchTabInfo.tag.equals("热门")) {
        localSearchTabFragment.setDisplayType(SearchDisplayType.hot);
      } else {
        localSearchTabFragment.setDisplayType(SearchDisplayType.history);
      }
      ((SearchTabFragment)localFragment).setOperListener(this.operListener);
      this.fragmentCache.put(Integer.valueOf(paramInt), localFragment);
    }
    return localFragment;
  }
  
  public void onPageScrollStateChanged(int paramInt)
  {
    String str = this.tag;
  }
  
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    String str = this.tag;
  }
  
  /**
   * Ignored in edit mode, so the TabHost does not follow a page change while editing.
   */
  public void onPageSelected(int paramInt)
  {
    if (!this.editMode)
    {
      String str = this.tag;
      TabWidget localTabWidget = this.tabHost.getTabWidget();
      int i = localTabWidget.getDescendantFocusability();
      // block descendant focus while the tab is switched, then restore it
      localTabWidget.setDescendantFocusability(393216);
      this.tabHost.setCurrentTab(paramInt);
      localTabWidget.setDescendantFocusability(i);
      Fragment localFragment = (Fragment)this.fragmentCache.get(Integer.valueOf(paramInt));
    }
  }
  
  public void onTabChanged(String paramString)
  {
    if (!this.editMode)
    {
      int i = this.tabHost.getCurrentTab();
      String str = this.tabHost.getCurrentTabTag();
      selectTab((ResourceTabHostView)this.tabHost.getCurrentTabView(), i);
      // Only these two tags are reported; any other tab is switched without a report.
      if (str.equals("热门")) {
        StatReporter.reportClickSearchTabEnter("hot");
      } else if (str.equals("浏览历史")) {
        StatReporter.reportClickSearchTabEnter("history");
      }
    }
  }
  
  /**
   * Also stops pager scrolling, so pages cannot be swiped while editing.
   */
  public void setEditMode(boolean paramBoolean)
  {
    this.editMode = paramBoolean;
    this.viewPager.setCanScroll(!this.editMode);
  }
}

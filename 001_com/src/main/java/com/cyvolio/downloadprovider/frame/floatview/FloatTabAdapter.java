/*
 * Keeps a TabHost and a ViewPager in step. addTab registers a tab on the host and stores its
 * FloatTabHolder, whose content view becomes the pager page at the same index. A swipe calls
 * onPageSelected, which sets the host's tab and so leads to onTabChanged. A tab tap reaches
 * onTabChanged directly, which restyles the indicators and moves the pager when it lags. Indexes
 * in tabEntries must match tab indexes in the host, so tabs are only appended.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.ArrayList;

public class FloatTabAdapter extends PagerAdapter
implements ViewPager.OnPageChangeListener , TabHost.OnTabChangeListener {
    private static final String TAG = FloatTabAdapter.class.getSimpleName();

    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager ;

    private final ArrayList<TabEntry> tabEntries = new ArrayList<TabEntry>();

    private final ChangeTabCallback  changeTabCallback;

    public interface ChangeTabCallback {
        void changeToTab(String tag);
    }

    public FloatTabAdapter(Context ctx,TabHost host,ViewPager viewPager,ChangeTabCallback changeTabCallback){
        this.context = ctx;
        this.tabHost = host;
        this.viewPager = viewPager;
        this.tabHost.setOnTabChangedListener(this);
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        // Keeps two pages on each side alive, so the web views are not detached on nearby swipes.
        this.viewPager.setOffscreenPageLimit(2);
        this.changeTabCallback = changeTabCallback;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public int getCount() {
        return tabEntries.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The page object is the holder's content view itself, which is why isViewFromObject
        // compares by identity.
        FloatTabHolder tabHolder = tabEntries.get(position).holder;
        if(tabHolder.getTabView() != null){
            ((ViewPager) container).addView(tabHolder.getTabView());
            return tabHolder.getTabView();
        }

        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public void addTab(TabHost.TabSpec tabSpec,FloatTabHolder tabHolder,Bundle bundle,FloatTabBottomView tabIndicator){
        // The tab's visible content is supplied by TabContentFactory; the real page content comes
        // from the pager.
        tabSpec.setContent(new TabContentFactory(context));
        tabHost.addTab(tabSpec);

        String tag = tabSpec.getTag();
        TabEntry tabEntry = new TabEntry(tag, tabHolder, bundle);
        tabEntries.add(tabEntry);
        // Appending the entry after the host tab keeps tabEntries indexes aligned with host tab
        // indexes.
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //change indicator and show content
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onTabChanged(String tabId) {


        int position = tabHost.getCurrentTab();

        String currentTag = tabHost.getCurrentTabTag();
        FloatTabBottomView currentView = (FloatTabBottomView) tabHost.getCurrentTabView();

        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            FloatTabBottomView view = (FloatTabBottomView) tabWidget.getChildTabViewAt(i);
            if(view == currentView){
                view.setLineVisible(true);
                view.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_4));
            }else{
                view.setLineVisible(false);
                view.setTabTextColor(BrothersApplication.sApplication.getResources().getColor(R.color.global_text_color_2));
            }
        }

        // After a swipe the pager is already at this position, so the statistic is only reported
        // when the change came from tapping a tab.
        if(viewPager.getCurrentItem() != position){
            viewPager.setCurrentItem(position);
            StatReporter.reportFloatClickEvent("13501", currentTag+"Click");
        }
        if(changeTabCallback !=null){
            // The callback receives the tab index as a string, not the tab tag.
            changeTabCallback.changeToTab(String.valueOf(position));
        }
    }
}

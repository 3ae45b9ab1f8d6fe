/*
 * Hosts two tabs, collection and history, in a view pager driven by a sliding tab strip. Each tab
 * is a DLCenterCollectionWebFragment, created with data type 1 or 2. onCreate inflates one tab
 * indicator per title and builds the fragments in the same order as the titles. It then binds the
 * adapter, the tab strip and the page listener. start launches the activity, and loadCollection
 * hands a LoadCollectionTask for the collection fragment to TaskExecutor.
 */
package com.cyvolio.downloadprovider.download.collection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.collection.fragment.DLCenterCollectionWebFragment;
import com.cyvolio.downloadprovider.download.collection.fragment.LoadCollectionTask;
import com.cyvolio.downloadprovider.frame.view.CustomViewPager;
import com.cyvolio.downloadprovider.web.browser.WebViewPreloader;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;
import com.cyvolio.xllib.android.XLIntent;

import java.util.ArrayList;
import java.util.List;

public class CollectionHistoryActivity extends BaseActivity {

    /**
     * The titles read collection and history; onCreate adds the fragments in this same order.
     */
    static String[] tabTitles = new String[]{"收藏","历史"};
    private CustomViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ImageView backButton;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Capacity 2 matches the two titles; onCreate fills it with one TextView per tab.
     */
    private List<TextView> tabTitleViews = new ArrayList<>(2);

    private FragmentPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());

    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    private DLCenterCollectionWebFragment collectionFragment;
    public DLCenterCollectionWebFragment historyFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_and_history);
        backButton = (ImageView) findViewById(R.id.back);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab);

        LayoutInflater inflater = LayoutInflater.from(this);

        // 设置tab view
        for (int i = 0; i < tabTitles.length; i++) {
            View tabIndicator = inflater.inflate(R.layout.tab_spec_view, null);
            final TextView tabTitle = (TextView) tabIndicator.findViewById(R.id.tab_title);
            tabTitleViews.add(tabTitle);
            tabTitle.setText(tabTitles[i]);
            tabStrip.addTab(tabIndicator);
        }

        // The fragment stores these values as dataType; its loadWebsites keeps items only for
        // types 0 and 2.
        collectionFragment = DLCenterCollectionWebFragment.newInstance(1);
        historyFragment = DLCenterCollectionWebFragment.newInstance(2);
        fragments.add(collectionFragment);
        fragments.add(historyFragment);

        // The adapter must be set on the pager before the tab strip binds to that pager.
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);

        backButton.setOnClickListener(new BackClickListener(this));

        WebViewPreloader.preload();
    }


    /**
     * Static entry point that builds an XLIntent for this activity and starts it from the given
     * context.
     */
    public static void start(Context context) {
        Intent intent = new XLIntent(context, CollectionHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 加载收藏数据
     */
    public final void loadCollection() {
        // Does nothing until onCreate has created the fragment; otherwise the load is handed to
        // TaskExecutor.
        if (collectionFragment != null) {
            TaskExecutor.execute(new LoadCollectionTask(collectionFragment));
        }
    }

}

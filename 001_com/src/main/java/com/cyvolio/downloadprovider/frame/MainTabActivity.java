package com.cyvolio.downloadprovider.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * The main screen: one page per tab, the tab bar at the bottom. The tabs are named as the callers
 * name them: "thunder" (ThunderFragment), "dynamic" (DynamicFragment), "download"
 * (DownloadListFragment) and "user" (UserFragment). start / launch / startToTab / startWithTab /
 * switchToTab / b bring the screen to the front on the named tab and hand it the extras; a page
 * is built the first time its tab is shown and kept while the screen lives.
 */
public class MainTabActivity extends ThunderTask {

    /** Sees the screen's touch events before they are dispatched; true consumes one. */
    public interface TabClickListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    public static final String TAB_THUNDER = "thunder";
    public static final String TAB_DYNAMIC = "dynamic";
    public static final String TAB_DOWNLOAD = "download";
    public static final String TAB_USER = "user";

    public static final String EXTRA_TAB = "main_tab";
    public static final String EXTRA_TAB_EXTRAS = "main_tab_extras";

    private static final String TAG = "MainTabActivity";

    static final String[] TABS = {TAB_THUNDER, TAB_DYNAMIC, TAB_DOWNLOAD, TAB_USER};
    static final String[] TAB_TITLES = {"\u9996\u9875", "\u52a8\u6001", "\u4e0b\u8f7d", "\u6211\u7684"};
    static final String[] TAB_FRAGMENTS = {
            "com.cyvolio.downloadprovider.frame.thunder.ui.ThunderFragment",
            "com.cyvolio.downloadprovider.dynamic.DynamicFragment",
            "com.cyvolio.downloadprovider.task.DownloadListFragment",
            "com.cyvolio.downloadprovider.frame.user.UserFragment"};

    private static int sAliveCount = 0;

    private int containerId;
    private final TextView[] tabViews = new TextView[TABS.length];
    private String currentTab;
    private TabClickListener tabClickListener;

    // ---- how the callers reach the screen ----

    public static void start(Context context) {
        start(context, null, null);
    }

    public static void start(Context context, String tab, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (tab != null) {
            intent.putExtra(EXTRA_TAB, tab);
        }
        if (extras != null) {
            intent.putExtra(EXTRA_TAB_EXTRAS, extras);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String tab, Bundle extras) {
        start(context, tab, extras);
    }

    public static void startToTab(Context context, String tab, Bundle extras) {
        start(context, tab, extras);
    }

    public static void startWithTab(Context context, String tab, Bundle extras) {
        start(context, tab, extras);
    }

    /** The page of the main screen that another version's screens name (MainFragmentActivity's). */
    public static void startWithTab(Context context, MainTab tab) {
        start(context, tab.tab, null);
    }

    public static void startHome(Context context) {
        start(context, TAB_THUNDER, null);
    }

    public static void switchToTab(Context context, String tab, Bundle extras) {
        start(context, tab, extras);
    }

    public static void b(Context context, String tab, Bundle extras) {
        start(context, tab, extras);
    }

    /** Whether the main screen is alive (created and not yet destroyed). */
    public static boolean isActive() {
        return sAliveCount > 0;
    }

    // ---- the screen ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAliveCount++;
        float d = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.rgb(0xF7, 0xF7, 0xF7));
        for (int i = 0; i < TABS.length; i++) {
            final String tab = TABS[i];
            TextView tv = new TextView(this);
            tv.setText(TAB_TITLES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTag(tab);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            tabViews[i] = tv;
            bar.addView(tv, new LinearLayout.LayoutParams(0, (int) (52 * d), 1f));
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        String tab = savedInstanceState != null ? savedInstanceState.getString(EXTRA_TAB) : null;
        if (tab == null) {
            tab = getIntent().getStringExtra(EXTRA_TAB);
        }
        switchTab(tab, getIntent().getBundleExtra(EXTRA_TAB_EXTRAS));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String tab = intent.getStringExtra(EXTRA_TAB);
        if (tab != null) {
            switchTab(tab, intent.getBundleExtra(EXTRA_TAB_EXTRAS));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        sAliveCount--;
        super.onDestroy();
    }

    private void onTabClick(String tab) {
        boolean wasCurrent = tab.equals(currentTab);
        switchTab(tab, null);
        Fragment f = getSupportFragmentManager().findFragmentByTag(tab);
        if (f instanceof BasePageFragment) {
            ((BasePageFragment) f).onMainTabClick(wasCurrent);
        }
    }

    static int indexOf(String tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the named tab (the first one for an unknown name), handing its page the extras. */
    public void switchTab(String tab, Bundle extras) {
        int index = indexOf(tab);
        if (index < 0) {
            index = 0;
        }
        tab = TABS[index];
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment page = fm.findFragmentByTag(tab);
        if (page == null) {
            page = createPage(index, extras);
            ft.add(containerId, page, tab);
        } else {
            if (extras != null && page instanceof BaseFragment) {
                ((BaseFragment) page).setExtras(extras);
            }
            ft.show(page);
        }
        for (String other : TABS) {
            Fragment f = fm.findFragmentByTag(other);
            if (f != null && f != page) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(i == index ? Color.rgb(0x1E, 0x90, 0xFF) : Color.GRAY);
        }
    }

    private Fragment createPage(int index, Bundle extras) {
        Fragment page;
        try {
            page = Fragment.instantiate(this, TAB_FRAGMENTS[index], extras);
        } catch (Fragment.InstantiationException e) {
            // The tab's page is not part of this build: the tab shows an empty page.
            Log.w(TAG, "tab page missing: " + TAB_FRAGMENTS[index]);
            page = new BaseFragment();
        }
        if (extras != null && page instanceof BaseFragment) {
            ((BaseFragment) page).setExtras(extras);
        }
        return page;
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentPage() {
        return currentTab == null ? null : getSupportFragmentManager().findFragmentByTag(currentTab);
    }

    public boolean isDownloadTabShowing() {
        return TAB_DOWNLOAD.equals(currentTab);
    }

    public void setTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tabClickListener != null && tabClickListener.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        Fragment f = getCurrentPage();
        if (f instanceof BaseFragment && ((BaseFragment) f).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

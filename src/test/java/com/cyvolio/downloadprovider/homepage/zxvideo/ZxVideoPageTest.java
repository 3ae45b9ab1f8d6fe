package com.cyvolio.downloadprovider.homepage.zxvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseViewPagerFragment;
import com.cyvolio.downloadprovider.frame.view.CustomViewPager;
import com.cyvolio.video.home.fragment.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/**
 * The video page of a home tabs' pager: selected the first time, it loads the video home's page
 * into itself (the server's channels show); outside a pager it shows its error view.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxVideoPageTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A pager of tabs as the home tab holds its pages (this version has no such home tab). */
    public static class Tabs extends BaseViewPagerFragment {
        @Override
        protected Class<?>[] getTabClasses() {
            return new Class<?>[]{ZxVideoFragment.class};
        }

        @Override
        protected String[] getTabTitles() {
            return new String[]{"视频"};
        }

        @Override
        protected List<Bundle> getTabArguments() {
            return Collections.singletonList(null);
        }

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            CustomViewPager pager = new CustomViewPager(inflater.getContext());
            pager.setId(R.id.view_pager);
            root.addView(pager);
            initViews(root);
            return root;
        }
    }

    @Test
    public void selectedInThePagerItLoadsTheVideoHome() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("videoHomeCards", new JSONArray().put(new JSONObject().put("id", "101").put("name", "Series")
                .put("jumpType", "category").put("data", new JSONArray()
                        .put(new JSONObject().put("xlId", "tv-1").put("workName", "Mountains")))));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Tabs tabs = new Tabs();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ZxVideoFragment page = (ZxVideoFragment) tabs.getPageFragment(0);
        tabs.onPageSelected();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment child = page.getChildFragmentManager().findFragmentById(R.id.fl_xzvideo_container);
        assertTrue(child instanceof HomeFragment);
        assertEquals(0, child.getArguments().getInt("position"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.ev_xzvideo).getVisibility());

        View screen = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<String>();
        long end = System.currentTimeMillis() + 20000;
        while (!shown.contains("Mountains") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 1600);
            shown.clear();
            texts(page.getView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Series") && shown.contains("Mountains"));
    }

    @Test
    public void outsideAPagerItShowsTheErrorView() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ZxVideoFragment page = new ZxVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onPageSelected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ev_xzvideo).getVisibility());
        assertEquals(null, page.getChildFragmentManager().findFragmentById(R.id.fl_xzvideo_container));
    }
}

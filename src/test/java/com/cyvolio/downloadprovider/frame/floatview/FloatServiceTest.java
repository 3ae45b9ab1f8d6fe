package com.cyvolio.downloadprovider.frame.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The float service shows its float window while the float setting is on; a tap on it opens the
 * float content with the hot page, whose setting switch turns the float window off. The float
 * tabs' pager shows each added tab's page, each tab has its category's label, and the relax query
 * sends its paging anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void showsTheFloatWindowWhichOpensTheHotPageAndCanBeSwitchedOff() {
        ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create();
        final FloatService service = controller.get();
        try {
            await(service::isFloatShown);
            assertTrue(service.isFloatShown());
            assertEquals(1, windows().size());
            View floatView = windows().get(0);
            assertTrue(floatView instanceof ImageView);

            tap(floatView);
            assertEquals(2, windows().size());
            FloatContentLayout content = (FloatContentLayout) windows().get(1);
            ThunderWebView page = (ThunderWebView) content.findViewById(R.id.float_relax_content);
            assertEquals("http://m.helper.example/v2/search/recom_desktop.html", shadowOf(page.webView).getLastLoadedUrl());

            content.findViewById(R.id.float_relax_setting_check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(FloatPreferences.get(FloatPreferences.PREFIX_RELAX_FLOAT).wantToShow());
            assertFalse(service.isFloatShown());
            assertTrue(windows().isEmpty());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void theShownFloatTurnsSemiTransparentAfterAWhile() {
        ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create();
        final FloatService service = controller.get();
        try {
            await(service::isFloatShown);
            ImageView floatView = (ImageView) windows().get(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(R.drawable.float_icon_alpha, shadowOf(floatView.getDrawable()).getCreatedFromResId());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aTabAddedAfterThePagerIsSetShowsItsPage() {
        Context ctx = RuntimeEnvironment.getApplication();
        TabHost host = new TabHost(ctx, null);
        TabWidget tabs = new TabWidget(ctx);
        tabs.setId(android.R.id.tabs);
        host.addView(tabs);
        FrameLayout tabContent = new FrameLayout(ctx);
        tabContent.setId(android.R.id.tabcontent);
        host.addView(tabContent);
        host.setup();
        ViewPager pager = new ViewPager(ctx);
        FloatTabAdapter adapter = new FloatTabAdapter(ctx, host, pager, null);
        FloatTabHolder holder = new FloatTabHolder(ctx);
        holder.setCurrentCategotry(FloatTabHolder.CATEGORY_HOT, null);
        adapter.addTab(host.newTabSpec("hot").setIndicator(holder.getBottomView()), holder, holder.getBundle(), holder.getBottomView());
        Robolectric.setupActivity(Activity.class).setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(holder.getTabView(), pager.getChildAt(0));
    }

    @Test
    public void eachCategoryTabShowsItsOwnLabel() {
        FloatTabHolder holder = new FloatTabHolder(RuntimeEnvironment.getApplication());
        holder.setCurrentCategotry(FloatTabHolder.CATEGORY_TELEPLAY, null);
        TextView label = holder.getBottomView().findViewById(R.id.channel_category_text_item);
        assertEquals("电视剧", label.getText().toString());
    }

    @Test
    public void theRelaxQuerySendsTheAnchorIdAndTimeUnderTheirNames() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        try {
            RelaxFloatHelper.queryRelax(false, 10, 42L, 1400000000L, 1, new Handler(Looper.getMainLooper()));
            await(() -> server.list("requests").length() > 0);
            JSONObject params = server.list("requests").getJSONObject(0).getJSONObject("params");
            assertEquals("42", params.getString("top_id"));
            assertEquals("1400000000", params.getString("top_time"));
        } finally {
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            server.stop();
        }
    }
}

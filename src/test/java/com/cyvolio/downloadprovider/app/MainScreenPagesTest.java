package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StubServer;

/** The older pages shown in the main screen (MainActivity), their parent: a site tap or a typed address opens the browser; the resource box search list's closing row clears the stored sites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.NoSdkSandbox.class, StartApp.GroupPages.class})
public class MainScreenPagesTest {
    private StubServer server;

    /** The stand-in recommends one site, which the resource box's first visit takes as the user's site. */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("recommendSites", new JSONArray().put(new JSONObject().put("n", "Films").put("s", "http://films.example/")
                .put("d", "").put("l", "").put("c", 1).put("st", 0).put("t", 0)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    /** The page as MainActivity.showPage opens it from a screen outside the main screen. */
    private static Activity show(Class<? extends Activity> page) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.showPage(from, page);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(page, main.getCurrentActivity().getClass());
        return main.getCurrentActivity();
    }

    private static void assertBrowserOpens(Activity page, String url) {
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewBtBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    /** Waits (in real time) for the grid's cells: the stand-in's answer or the stored sites. */
    private static GridView cells(View root, int id, int count) throws InterruptedException {
        GridView grid = (GridView) root.findViewById(id);
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getCount() < count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return grid;
    }

    @Test
    public void aSiteTappedOnThePageIndexOpensInTheBrowser() throws Exception {
        SiteManager.getInstance(RuntimeEnvironment.getApplication()).addSite(new SiteItem("Films", "", "http://films.example/", 1, 0, 0).getRecord());
        PageIndexActivity index = (PageIndexActivity) show(PageIndexActivity.class);
        GridView grid = cells(index.navigateGrid, R.id.navigate_gridView, 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertBrowserOpens(index, "http://films.example/");
    }

    @Test
    public void aSiteTappedInTheResourceBoxOpensInTheBrowser() throws Exception {
        // the site view takes the recommended site first; the resource box lists it once
        show(ResourceBoxMySiteViewActivity.class);
        for (int i = 0; i < 100 && SiteDatabase.getInstance(RuntimeEnvironment.getApplication()).getAllSites().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ResourceBoxActivity box = (ResourceBoxActivity) show(ResourceBoxActivity.class);
        // "add sites" first, then the stand-in's recommended site
        GridView grid = cells(box.getWindow().getDecorView(), R.id.collect_gridview, 2);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        assertBrowserOpens(box, "http://films.example/");
    }

    @Test
    public void theResourceBoxSearchListsClosingRowClearsTheStoredSites() throws Exception {
        SiteManager.getInstance(RuntimeEnvironment.getApplication()).addSite(new SiteItem("Films", "", "http://films.example/", 1, 0, 0).getRecord());
        ResourceBoxActivity box = (ResourceBoxActivity) show(ResourceBoxActivity.class);
        box.searchEditText.setText("films");
        shadowOf(Looper.getMainLooper()).idle();
        // the found site, then the closing row (清除记录)
        ListView list = (ListView) box.findViewById(R.id.complete_listview);
        View clear = list.getChildAt(1);
        assertEquals(box.getString(R.string.sites_clear_stored), ((TextView) clear).getText().toString());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, clear.getLeft() + 1, clear.getTop() + 1, 0));
        assertTrue(SiteDatabase.getInstance(box).getAllSites().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void anAddressTypedInTheResourceBoxOpensInTheBrowser() {
        ResourceBoxActivity box = (ResourceBoxActivity) show(ResourceBoxActivity.class);
        box.searchEditText.setText("films.example");
        box.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertBrowserOpens(box, "films.example");
    }
}

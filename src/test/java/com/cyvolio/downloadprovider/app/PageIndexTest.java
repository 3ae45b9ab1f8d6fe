package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The older home's page index: the server's tab titles, the stored sites on its first page, a tab showing its page. */
@RunWith(RobolectricTestRunner.class)
public class PageIndexTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void thePageIndexShowsItsTabsAndTheStoredSites() throws Exception {
        server = StubServer.start(0, null);
        server.put("pageIndexTabs", new JSONArray().put("Sites").put("Picks").put("Games").put("Films"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        Application app = RuntimeEnvironment.getApplication();
        SiteManager.getInstance(app).addSite(new SiteItem("Films", "", "http://films.example/", 1, 0, 0).getRecord());

        PageIndexActivity screen = Robolectric.buildActivity(PageIndexActivity.class).setup().get();
        GridView grid = (GridView) screen.navigateGrid.findViewById(R.id.navigate_gridView);
        for (int i = 0; i < 200 && (grid.getAdapter().getCount() == 0 || !"Sites".contentEquals(screen.tabOne.getText())); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("Sites", screen.tabOne.getText().toString());
        assertEquals("Films", screen.tabFour.getText().toString());
        assertEquals(4, screen.scrollLayout.getChildCount());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.navigateGrid.emptyLayout.getVisibility());

        screen.tabThree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.scrollLayout.getCurrentPage());
        assertTrue(screen.scrollLayout.getChildAt(2) == screen.gameView);
        assertEquals(1, screen.tabThree.getBackground().getLevel());
        assertEquals(0, screen.tabOne.getBackground().getLevel());
    }
}
